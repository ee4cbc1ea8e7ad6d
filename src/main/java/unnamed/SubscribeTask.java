package unnamed;

public final class SubscribeTask extends CompletionSource {
    public final TaskScheduler mapper;
    public final CompletionSource source;

    public SubscribeTask(CompletionSource source, TaskScheduler mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(ResultObserver observer) {
        // The observer gets the parent before scheduling, so it can dispose before the work runs.
        MappingObserver parent = new MappingObserver(observer, this.source);
        observer.onSubscribe(parent);
        DisposableResource d = this.mapper.schedule(parent);
        DisposableSlot slot = parent.task;
        // The scheduled handle goes into the parent's slot, so disposing the parent also cancels
        // the scheduled work.
        if (slot != null) {
            DisposableRefs.replace(slot, d);
            return;
        }
        throw null;
    }
}

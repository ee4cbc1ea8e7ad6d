/*
 * Subscribes to the wrapped completion source through a scheduler. The observer receives the
 * parent first, and then the parent is handed to the scheduler to run.
 */
package unnamed;

public final class SubscribeOnCompletable extends CompletionSource {
    public final TaskScheduler scheduler;
    public final CompletionSource source;

    public SubscribeOnCompletable(CompletionSource source, TaskScheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(ResultObserver observer) {
        MappingObserver parent = new MappingObserver(observer, this.source);
        observer.onSubscribe(parent);
        DisposableResource d = this.scheduler.schedule(parent);
        DisposableSlot slot = parent.task;
        if (slot != null) {
            // Stores the scheduler's handle in the parent's task slot, replacing whatever the slot
            // held.
            DisposableRefs.replace(slot, d);
            return;
        }
        throw null;
    }
}

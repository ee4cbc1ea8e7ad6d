package unnamed;

/**
 * Subscribes the observer to the source when run.
 */
public final class SubscribeTask2<T> implements Runnable {
    public final Observer<? super T> observer;
    public final ObservableSource<T> source;

    public SubscribeTask2(Observer<? super T> observer, ObservableSource<T> source) {
        this.observer = observer;
        this.source = source;
    }

    @Override
    public void run() {
        // Subscription side effects run on whichever thread executes this task.
        source.subscribe(observer);
    }
}

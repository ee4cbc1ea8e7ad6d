/*
 * Defers a subscription to whichever thread runs this task, and each call to run subscribes the
 * same observer again.
 */
package unnamed;

/**
 * Subscribes the observer to the source when run.
 */
public final class SubscribeTask<T> implements Runnable {
    public final Observer<? super T> observer;
    public final ObservableSource<T> source;

    public SubscribeTask(Observer<? super T> observer, ObservableSource<T> source) {
        this.observer = observer;
        this.source = source;
    }

    @Override
    public void run() {
        source.subscribe(observer);
    }
}

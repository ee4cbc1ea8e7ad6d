/*
 * Waits for another source to complete before subscribing the single observer to the flowable
 * source; errors from the awaited source go straight downstream.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class DelaySubscriptionObserver<T> extends AtomicReference<Disposable>
        implements ResultObserver, Disposable {

    public final SingleObserver<? super T> observer;

    public final BaseFlowable<T> source;

    public DelaySubscriptionObserver(SingleObserver<? super T> actual, BaseFlowable<T> source) {
        this.observer = actual;
        this.source = source;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The downstream gets this object as its disposable only when the helper accepts d.
        if (DisposableHelper.set(this, d)) {
            observer.onSubscribe(this);
        }
    }

    @Override
    public void onError(Throwable e) {
        observer.onError(e);
    }

    @Override
    public void onComplete() {
        // Completion is the trigger: the real source is subscribed now, through an inner observer
        // that keeps a link back to this one.
        source.subscribeActual(new InnerObserver<T>(this, observer));
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }
}

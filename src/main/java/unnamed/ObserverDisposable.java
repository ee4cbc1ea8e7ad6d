/*
 * Passes each observer signal straight to the downstream observer and keeps the upstream
 * disposable in its own set-once reference. Disposing clears both that upstream reference and this
 * object's own reference value.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ObserverDisposable<T> extends AtomicReference<DisposableResource> implements ValueObserver<T>, DisposableResource {
    public final ValueObserver<? super T> downstream;
    public final AtomicReference<DisposableResource> upstreamRef;

    public ObserverDisposable(ValueObserver<? super T> downstream) {
        this.downstream = downstream;
        this.upstreamRef = new AtomicReference<>();
    }

    @Override
    public void onError(Throwable error) {
        this.downstream.onError(error);
    }

    @Override
    public void onComplete() {
        this.downstream.onComplete();
    }

    @Override
    public void onSubscribe(DisposableResource disposable) {
        // The upstream goes into upstreamRef, not into this object's own reference, and dispose
        // clears the two separately.
        DisposableRefs.setOnce(this.upstreamRef, disposable);
    }

    @Override
    public void onNext(T t) {
        this.downstream.onNext(t);
    }

    @Override
    public void dispose() {
        DisposableRefs.dispose(this.upstreamRef);
        DisposableRefs.dispose(this);
    }
}

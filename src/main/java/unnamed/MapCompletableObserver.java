/*
 * Observer that maps a success value to a completable and subscribes itself to it, forwarding that
 * completable's completion or error downstream. The current disposable is kept in this object, so
 * disposing stops whichever stage is active. An upstream error or empty completion goes straight
 * downstream without mapping.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class MapCompletableObserver<T> extends AtomicReference<DisposableHandle>
        implements MaybeResultObserver<T>, ResultObserver, DisposableHandle {

    public final ResultObserver downstream;

    public final Mapper<? super T, ? extends CompletableBase> mapper;

    public MapCompletableObserver(ResultObserver downstream, Mapper<? super T, ? extends CompletableBase> mapper) {
        this.downstream = downstream;
        this.mapper = mapper;
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }

    @Override
    public void onSubscribe(DisposableHandle d) {
        // replace, not setOnce: the inner completable later subscribes with this same observer.
        DisposableRefs.replace(this, d);
    }

    public boolean isDisposed() {
        return DisposableRefs.isDisposed(get());
    }

    @Override
    public void dispose() {
        DisposableRefs.dispose(this);
    }

    @Override
    public void onSuccess(final T t) {
        final CompletableBase c;

        try {
            // A throwing mapper or a null result is sent downstream as onError, after any fatal
            // error is rethrown.
            c = Preconditions.requireNonNull(mapper.apply(t), "The mapper returned a null CompletableSource");
        } catch (Throwable e) {
            ErrorUtils.throwIfFatal(e);
            downstream.onError(e);
            return;
        }

        // Skips subscribing if disposal happened while the mapper ran.
        if (!isDisposed()) {
            c.subscribe(this);
        }
    }
}

/*
 * Observer that maps the single value it receives to a flowable and subscribes an inner observer
 * to it, passing itself and the downstream. Its upstream Disposable lives in its own
 * AtomicReference slot, so dispose and isDisposed act on that slot; upstream errors go straight to
 * the downstream.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class FlatMapSingleObserver<T, R>
        extends AtomicReference<Disposable>
        implements SingleObserver<T>, Disposable {

    public final SingleObserver<? super R> downstream;

    public final Mapper<? super T, ? extends BaseFlowable<? extends R>> mapper;

    public FlatMapSingleObserver(SingleObserver<? super R> actual, Mapper<? super T,
            ? extends BaseFlowable<? extends R>> mapper) {
        this.downstream = actual;
        this.mapper = mapper;
    }

    @Override
    public void onError(Throwable  e) {
        downstream.onError(e);
    }

    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }

    @Override
    public void onSubscribe(Disposable s) {
        // When setOnce returns false, the downstream is not told about this subscription.
        if (DisposableHelper.setOnce(this, s)) {
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public void onSuccess(T value) {
        BaseFlowable<? extends R> flowable;

        try {
            // A throwable from the mapper, the null check or the cast goes to handleFatal and then
            // to downstream.onError, and nothing is subscribed.
            Object mapped = mapper.apply(value);
            Preconditions.requireNonNull(mapped, "The single returned by the mapper is null");
            flowable = (BaseFlowable<? extends R>) mapped;
        } catch (Throwable ex) {
            ErrorHandler.handleFatal(ex);
            downstream.onError(ex);
            return;
        }

        // If dispose ran while the mapper was working, the mapped flowable is never subscribed and
        // the downstream gets no further signal.
        if (!isDisposed()) {
            flowable.subscribe(new InnerSingleObserver<R>(this, downstream));
        }
    }
}

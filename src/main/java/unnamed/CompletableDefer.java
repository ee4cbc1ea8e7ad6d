/*
 * Completable that calls the supplier again for every subscriber and subscribes that observer to
 * the returned completable, so the actual source is chosen at subscription time.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CompletableDefer extends CompletableBase {

    public final Callable<? extends CompletableBase> completableSupplier;

    public CompletableDefer(Callable<? extends CompletableBase> completableSupplier) {
        this.completableSupplier = completableSupplier;
    }

    @Override
    public void subscribeActual(ResultObserver observer) {
        CompletableBase c;
        try {
            c = Preconditions.requireNonNull(completableSupplier.call(), "The completableSupplier returned a null CompletableSource");
        } catch (Throwable e) {
            // Fatal errors are rethrown first; other failures, including a null result, reach the
            // observer as onSubscribe with a no-op disposable followed by onError.
            ErrorUtils.throwIfFatal(e);
            observer.onSubscribe(NoOpDisposable.INSTANCE);
            observer.onError(e);
            return;
        }
        c.subscribe(observer);
    }
}

/*
 * Completable that runs its Action synchronously during subscription and reports completion or the
 * thrown error, unless the observer has disposed first.
 */
package unnamed;

public final class RunnableCompletable extends CompletableBase {
    public final Action action;

    public RunnableCompletable(Action action) {
        this.action = action;
    }

    @Override public void subscribeObserver(ResultObserver observer) {
        Disposable d = ErrorHandler.emptyDisposable();
        // onSubscribe comes before the action runs, so the observer can dispose before the outcome
        // is delivered.
        observer.onSubscribe(d);
        try {
            action.run();
        } catch (Throwable ex) {
            // Fatal errors are rethrown here and are not passed to onError.
            ErrorHandler.throwIfFatal(ex);
            // If the observer disposed, the error is dropped. The cast requires emptyDisposable to
            // return an AtomicDisposable.
            if (!((AtomicDisposable)d).isDisposed()) {
                observer.onError(ex);
            }
            return;
        }
        if (!((AtomicDisposable)d).isDisposed()) {
            observer.onComplete();
        }
    }
}

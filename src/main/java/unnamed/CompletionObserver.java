/*
 * Wraps a downstream completable observer so the callbacks held by parent run around each signal.
 * onSubscribe runs before the subscription is forwarded. The onComplete or onError callback, then
 * onAfterTerminate, run before the terminal signal, and onFinally runs after it; onDispose runs on
 * disposal. A failing callback is turned into an error for downstream or reported. upstream set to
 * DISPOSED marks a failed subscribe callback, after which terminal signals are dropped.
 */
package unnamed;

public final class CompletionObserver implements ResultObserver, Disposable {

        public Disposable upstream;

        public final CompletablePeek parent;

        public final ResultObserver downstream;

        public CompletionObserver(CompletablePeek parent, ResultObserver observer) {
            this.parent = parent;
            downstream = observer;
        }

        @Override
        public void onSubscribe(final Disposable d) {
            try {
                parent.onSubscribe.accept(d);
            } catch (Throwable ex) {
                ErrorUtils.throwIfFatal(ex);
                d.dispose();
                this.upstream = DisposableHelper.DISPOSED;
                EmptyDisposable.error(ex, downstream);
                return;
            }
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onComplete() {
            if (upstream == DisposableHelper.DISPOSED) {
                return;
            }

            try {
                // If either callback throws, downstream gets that error instead of completion and
                // onFinally is skipped.
                parent.onComplete.run();
                parent.onAfterTerminate.run();
            } catch (Throwable ex) {
                ErrorUtils.throwIfFatal(ex);
                downstream.onError(ex);
                return;
            }

            downstream.onComplete();

            try {
                parent.onFinally.run();
            } catch (Throwable e) {
                ErrorUtils.throwIfFatal(e);
                ErrorUtils.reportError(e);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (upstream == DisposableHelper.DISPOSED) {
                // Downstream already got an error from the failed subscribe callback, so this one
                // is only reported.
                ErrorUtils.reportError(e);
                return;
            }
            try {
                parent.onError.accept(e);
                parent.onAfterTerminate.run();
            } catch (Throwable ex) {
                ErrorUtils.throwIfFatal(ex);
                // Downstream receives both the original error and the callback failure together.
                e = new CompositeException(e, ex);
            }

            downstream.onError(e);

            try {
                parent.onFinally.run();
            } catch (Throwable ex) {
                ErrorUtils.throwIfFatal(ex);
                ErrorUtils.reportError(ex);
            }
        }


        @Override
        public void dispose() {
            try {
                parent.onDispose.run();
            } catch (Throwable e) {
                ErrorUtils.throwIfFatal(e);
                ErrorUtils.reportError(e);
            }
            upstream.dispose();
        }
    }

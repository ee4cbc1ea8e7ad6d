/*
 * Subscribes to source from run(), so the subscription happens on whichever thread runs this task,
 * and passes success or error straight to downstream. The upstream disposable lives in this
 * AtomicReference, set once, and dispose clears it along with the sequential disposable.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SubscribeOnObserver<T> extends AtomicReference<Disposable> implements SingleObserver<T>, Disposable, Runnable {

        public final SingleObserver<? super T> downstream;

        public final Single<? extends T> source;

        public final SequentialDisposable sequential;

        public SubscribeOnObserver(SingleObserver<? super T> actual, Single<? extends T> source) {
            this.downstream = actual;
            this.source = source;
            this.sequential = new SequentialDisposable();
        }

        @Override
        public void onSubscribe(Disposable d) {
            DisposableHelper.setOnce(this, d);
        }

        @Override
        public void onSuccess(T value) {
            downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
            DisposableHelper.dispose(sequential);
        }

        @Override
        public void run() {
            // Subscribing this, not downstream, lets dispose reach the upstream subscription.
            source.subscribe(this);
        }
    }

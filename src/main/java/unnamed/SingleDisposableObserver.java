/*
 * Pairs a downstream observer with its PublishSubject and removes itself from that subject when
 * disposed.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleDisposableObserver<T> extends AtomicBoolean implements Disposable {

    public final Observer<? super T> downstream;

    public final PublishSubject<T> parent;

    public SingleDisposableObserver(Observer<? super T> downstream, PublishSubject<T> parent) {
        this.downstream = downstream;
        this.parent = parent;
    }

    @Override
    public void dispose() {
        // The flag flips only once, so repeated or concurrent dispose calls remove from the parent
        // just one time.
        if (compareAndSet(false, true)) {
            parent.remove(this);
        }
    }
}

/*
 * Multicasts each item to the observers subscribed at that moment. The observers live in a
 * copy-on-write array inside an AtomicReference, which add and remove replace through
 * compare-and-set retry loops. Termination swaps in the TERMINATED sentinel, and after that a new
 * subscriber gets the stored error or completion at once.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A PublishSubject broadcasts items to currently subscribed observers.
 * <p>
 * When terminating the Subject, the latest Subscriber(s) will receive an onError or onComplete as well.
 * Subscribers arriving after the termination will receive their termination events immediately.
 *
 * @param <T> the value type
 */
public final class PublishSubject<T> extends Subject<T> {

    /**
     * TERMINATED and EMPTY are both zero-length but separate arrays and are compared by identity,
     * which tells an ended subject apart from one with no subscribers.
     */
    @SuppressWarnings("rawtypes")
    public static final SingleDisposableObserver[] TERMINATED = new SingleDisposableObserver[0];
    @SuppressWarnings("rawtypes")
    public static final SingleDisposableObserver[] EMPTY = new SingleDisposableObserver[0];

    public final AtomicReference<SingleDisposableObserver<T>[]> subscribers;
    /**
     * Written before the array is swapped to TERMINATED, so a subscriber that sees TERMINATED
     * through the atomic read also sees this value. Null there means completion.
     */
    public Throwable error;

    /**
     * Constructs a PublishSubject.
     */
    @SuppressWarnings("unchecked")
    public PublishSubject() {
        subscribers = new AtomicReference<SingleDisposableObserver<T>[]>(EMPTY);
    }

    @Override
    public void onSubscribe(Disposable s) {
        // An upstream that arrives after termination is disposed, since no further events will be
        // forwarded.
        if (subscribers.get() == TERMINATED) {
            s.dispose();
        }
    }

    @Override
    public void onNext(T t) {
        Preconditions.requireNonNull(t, "onNext called with null. Null values are generally not allowed in 2.x operators and sources.");
        // Iterates the snapshot taken at this call, so subscribers added meanwhile miss this item;
        // observers whose flag is set are skipped.
        for (SingleDisposableObserver<T> bs : subscribers.get()) {
            if (!bs.get()) {
                bs.downstream.onNext(t);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        Preconditions.requireNonNull(t, "onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        // A second error cannot be delivered, so it goes to the global handler instead of being
        // dropped.
        if (subscribers.get() == TERMINATED) {
            ErrorHandler.reportUndeliverable(t);
            return;
        }
        error = t;

        // getAndSet hands the old array to exactly one terminating caller. A racing onError or
        // onComplete then iterates the empty TERMINATED array.
        for (SingleDisposableObserver<T> bs : subscribers.getAndSet(TERMINATED)) {
            if (bs.get()) {
                ErrorHandler.reportUndeliverable(t);
            } else {
                bs.downstream.onError(t);
            }
        }
    }

    @Override
    public void onComplete() {
        if (subscribers.get() == TERMINATED) {
            return;
        }

        for (SingleDisposableObserver<T> bs : subscribers.getAndSet(TERMINATED)) {
            if (!bs.get()) {
                bs.downstream.onComplete();
            }
        }
    }

    @Override
    public void subscribeActual(Observer<? super T> actual) {
        SingleDisposableObserver<T> ps = new SingleDisposableObserver<T>(actual, this);
        // onSubscribe runs before the add, so the observer can set its flag during it; the check
        // after adding then removes it again.
        actual.onSubscribe(ps);
        // atomically add the subscriber unless the subject has already terminated
        boolean added;
        for (; ; ) {
            SingleDisposableObserver<T>[] a = subscribers.get();
            if (a == TERMINATED) {
                added = false;
                break;
            }

            int n = a.length;
            // Each add copies into a new array one slot longer, so two subscribers become three
            // with ps last. A failed compareAndSet retries with the fresh array.
            @SuppressWarnings("unchecked") SingleDisposableObserver<T>[] b = new SingleDisposableObserver[n + 1];
            System.arraycopy(a, 0, b, 0, n);
            b[n] = ps;

            if (subscribers.compareAndSet(a, b)) {
                added = true;
                break;
            }
        }
        if (added) {
            if (ps.get()) {
                remove(ps);
            }
        } else {
            Throwable ex = error;
            if (ex != null) {
                actual.onError(ex);
            } else {
                actual.onComplete();
            }
        }
    }

    /**
     * Atomically removes the given subscriber if it is subscribed to the subject.
     *
     * @param ps the subscriber to remove
     */
    @SuppressWarnings("unchecked")
    public void remove(SingleDisposableObserver<T> ps) {
        for (; ; ) {
            SingleDisposableObserver<T>[] a = subscribers.get();
            if (a == TERMINATED || a == EMPTY) {
                return;
            }

            int n = a.length;
            int j = -1;
            for (int i = 0; i < n; i++) {
                if (a[i] == ps) {
                    j = i;
                    break;
                }
            }

            if (j < 0) {
                return;
            }

            SingleDisposableObserver<T>[] b;

            // The last removal reuses EMPTY. Otherwise, removing B from [A, B, C] gives j = 1,
            // copies A, then copies C into slot 1, giving [A, C].
            if (n == 1) {
                b = EMPTY;
            } else {
                b = new SingleDisposableObserver[n - 1];
                System.arraycopy(a, 0, b, 0, j);
                System.arraycopy(a, j + 1, b, j, n - j - 1);
            }
            if (subscribers.compareAndSet(a, b)) {
                return;
            }
        }
    }
}

/*
 * Subscribes to one inner source of a flat-map and feeds its values to the shared parent, whose
 * atomic counter serializes emission. A value goes straight downstream when this thread claims the
 * parent, request remains and this inner has nothing queued; otherwise it is queued in a per-inner
 * queue, created on demand, and the parent's drain loop emits it. Upstream requests are
 * replenished in batches of a quarter of the buffer.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class FlatMapInnerSubscriber<T, U> extends AtomicReference<Subscription>
        implements FlowableSubscriber<U>, Disposable {

    public final FlatMapSubscriber<T, U> parent;

    public final long index;

    public final int bufferSize;

    public final int limit;

    public volatile SimpleQueue<U> queue;

    public long produced;

    public volatile boolean done;

    public int fusionMode;

    public FlatMapInnerSubscriber(FlatMapSubscriber<T, U> parent, long index) {
        this.index = index;
        this.parent = parent;
        this.bufferSize = parent.bufferSize;
        // Replenish threshold: with bufferSize 128, limit is 32, so requests go upstream after
        // every 32 consumed items.
        this.limit = bufferSize >> 2;
    }

    @Override
    public void onSubscribe(Subscription s) {
        if (SubscriptionHelper.setOnce(this, s)) {
            if (s instanceof FusedSubscription) {
                FusedSubscription<U> qs = (FusedSubscription<U>) s;

                // mode 1 is synchronous fusion, mode 2 asynchronous fusion
                int m = qs.requestFusion(7);
                // Synchronous fusion: the queue already holds every value and no more signals
                // arrive, so it is marked done and drained with no request.
                if (m == 1) {
                    fusionMode = m;
                    queue = qs;
                    done = true;
                    parent.drain();
                    return;
                }
                // Asynchronous fusion: the source fills the fused queue itself, and onNext only
                // signals that values are ready, so it just drains.
                if (m == 2) {
                    fusionMode = m;
                    queue = qs;
                }
            }
            // Reached in async-fused and unfused modes; the first request is the full buffer size.
            s.request(bufferSize);
        }
    }

    @Override
    public void onNext(U t) {
        if (fusionMode != 2) {
            FlatMapSubscriber<T, U> p = parent;
            // Moving the parent's counter from 0 to 1 lets only this thread emit while it holds
            // the claim.
            if (p.get() == 0 && p.compareAndSet(0, 1)) {
                long r = p.requested.get();
                SimpleQueue<U> q = queue;
                // Direct emission needs outstanding request and no queued values from this inner,
                // so earlier values are never overtaken.
                if (r != 0L && (q == null || q.isEmpty())) {
                    p.downstream.onNext(t);
                    // An unbounded request of Long.MAX_VALUE is never decremented.
                    if (r != Long.MAX_VALUE) {
                        p.requested.decrementAndGet();
                    }
                    requestMore(1);
                } else {
                    if (q == null) {
                        q = queue;
                        if (q == null) {
                            q = new SpscArrayQueue<>(p.bufferSize);
                            queue = q;
                        }
                    }
                    // A full queue means the source sent more than was requested; this is reported
                    // to the parent as an error.
                    if (!q.offer(t)) {
                        p.onError(new MissingBackpressureException("Inner queue full?!"));
                        return;
                    }
                }
                // Releases the claim; if other threads raised the counter meanwhile, the drain
                // loop runs to handle their work.
                if (p.decrementAndGet() == 0) {
                    return;
                }
            } else {
                SimpleQueue<U> q = queue;
                if (q == null) {
                    q = new SpscArrayQueue<>(p.bufferSize);
                    queue = q;
                }
                if (!q.offer(t)) {
                    p.onError(new MissingBackpressureException("Inner queue full?!"));
                    return;
                }
                // Only the thread that moves the counter from 0 goes on to drain; the others leave
                // their value queued for it.
                if (p.getAndIncrement() != 0) {
                    return;
                }
            }
            p.drainLoop();
        } else {
            parent.drain();
        }
    }

    @Override
    public void onError(Throwable t) {
        // Marks the subscription as cancelled without calling cancel, since the source has already
        // terminated.
        lazySet(SubscriptionHelper.CANCELLED);
        FlatMapSubscriber<T, U> p = parent;
        // The error goes to the parent only if its error holder accepts it; otherwise it is
        // reported to ErrorHandler.
        if (ExceptionHelper.addThrowable(p.error, t)) {
            done = true;
            // Without delayed errors, the main source and every inner, this one included, are
            // cancelled at once.
            if (!p.delayErrors) {
                p.upstream.cancel();
                @SuppressWarnings("unchecked")
                FlatMapInnerSubscriber<?, ?>[] inners = p.subscribers.getAndSet(FlatMapSubscriber.CANCELLED);
                for (FlatMapInnerSubscriber<?, ?> inner : inners) {
                    inner.dispose();
                }
            }
            p.drain();
        } else {
            ErrorHandler.reportError(t);
        }
    }

    @Override
    public void onComplete() {
        done = true;
        parent.drain();
    }

    @Override
    public void dispose() {
        SubscriptionHelper.cancel(this);
    }

    public void requestMore(long n) {
        if (fusionMode != 1) {
            // Counts consumed items and requests the total once it reaches limit: with limit 32
            // and 31 produced, one more gives 32, so 32 are requested and the count resets.
            // Synchronous fusion never requests.
            long p = produced + n;
            if (p >= limit) {
                produced = 0;
                get().request(p);
            } else {
                produced = p;
            }
        }
    }
}

/*
 * Keeps a queue of executors that each carry an expiration time, and when a time unit is given
 * starts a one-thread scheduled pool that runs this object as its sweep. Each sweep walks the
 * queue from the head and stops at the first unexpired entry, so entries behind it wait for a
 * later sweep even if they have expired. An expired entry is disposed only if the tracker also
 * held it.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Periodically removes and disposes pending entries whose expiry time has passed.
 */
public final class ExpiryScheduler implements Runnable {

    public final long timeoutNanos;

    public final ConcurrentLinkedQueue<NamedScheduledExecutor> pending;

    public final CompositeDisposable tracker;

    public final ScheduledExecutorService executor;

    public final Future<?> sweepTask;

    public final ThreadFactory threadFactory;

    public ExpiryScheduler(long timeout, TimeUnit unit, ThreadFactory threadFactory) {
        // A null unit gives a timeout of zero, and below it leaves both the executor and the sweep
        // task null, so no sweep is ever scheduled.
        this.timeoutNanos = unit != null ? unit.toNanos(timeout) : 0;
        this.pending = new ConcurrentLinkedQueue<NamedScheduledExecutor>();
        this.tracker = new CompositeDisposable();
        this.threadFactory = threadFactory;
        ScheduledExecutorService exec = null;
        Future<?> f = null;
        if (unit != null) {
            exec = Executors.newScheduledThreadPool(1, PooledScheduler.EVICTOR_THREAD_FACTORY);
            // The initial delay and the period both equal the timeout; for 60 seconds that is
            // 60,000,000,000 ns measured from the end of one sweep to the start of the next.
            f = exec.scheduleWithFixedDelay(this, timeoutNanos, timeoutNanos, TimeUnit.NANOSECONDS);
        }
        this.executor = exec;
        this.sweepTask = f;
    }

    @Override
    public void run() {
        if (!pending.isEmpty()) {
            // One clock reading serves the whole pass, so an entry that expires during the pass is
            // left for the next one.
            long now = System.nanoTime();

            for (NamedScheduledExecutor e : pending) {
                if (e.expirationTime <= now) {
                    // remove succeeds for one caller only, so an entry is disposed at most once,
                    // and only when tracker.delete returns true.
                    if (pending.remove(e)) {
                        if (tracker.delete(e)) {
                            e.dispose();
                        }
                    }
                } else {
                    break;
                }
            }
        }
    }
}

/*
 * Scheduler backed by one ScheduledExecutorService held in an AtomicReference and created at
 * construction from a shared thread factory. Workers and direct tasks all use the executor in that
 * reference. SHUTDOWN is a zero-thread pool that is already shut down.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleScheduler extends Scheduler {
    public final AtomicReference<ScheduledExecutorService> executor;

    public static final ScheduledExecutorService SHUTDOWN;
    static {
        SHUTDOWN = Executors.newScheduledThreadPool(0);
        SHUTDOWN.shutdown();
    }

    public static final NamedThreadFactory SINGLE_THREAD_FACTORY;
    static {
        // The rx2.single-priority system property is clamped to the valid priority range: 20
        // becomes 10 and 0 becomes 1; unset gives normal priority.
        int priority = Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY,
                Integer.getInteger("rx2.single-priority", Thread.NORM_PRIORITY)));

        SINGLE_THREAD_FACTORY = new NamedThreadFactory("RxSingleScheduler", priority, true);
    }

    public SingleScheduler() {
        AtomicReference<ScheduledExecutorService> er = new AtomicReference<ScheduledExecutorService>();
        executor = er;
        er.lazySet(ExecutorFactory.create(SINGLE_THREAD_FACTORY));
    }

    @Override
    public Worker createWorker() {
        return new ScheduledWorker(executor.get());
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        Preconditions.requireNonNull(run, "run is null");
        final ScheduledTask task = new ScheduledTask(run);
        try {
            // A delay of zero or less submits at once instead of scheduling; a rejected submission
            // is reported and yields an empty disposable.
            task.setFuture(delay <= 0
                    ? executor.get().submit(task)
                    : executor.get().schedule(task, delay, unit));
            return task;
        } catch (RejectedExecutionException ex) {
            ErrorUtils.reportError(ex);
            return EmptyDisposable.INSTANCE;
        }
    }
}

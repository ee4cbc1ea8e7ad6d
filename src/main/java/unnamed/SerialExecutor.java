/*
 * Runs submitted tasks one at a time, even when they target different executors. A call while idle
 * sets the busy flag and submits a SerialTask; calls while busy are queued with their executor.
 * The busy flag clears only in scheduleNext, which must run after each task ends to start the next
 * queued one.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicReference;

// Queues submitted tasks so that only one of them runs at a time.
public class SerialExecutor {
    // Pending tasks, guarded by lock
    public final Queue<QueuedTask> tasks = new ArrayDeque<QueuedTask>();
    public final AtomicReference<Thread> runningThread = new AtomicReference<>();

    public final Object lock = new Object();

    // Guarded by lock
    public boolean isExecuting;

    public void execute(Executor executor, Runnable command) {
        // The decision is made under the lock, but the submit happens outside it, so a slow or
        // inline executor never runs while holding the lock.
        boolean started = false;

        synchronized (lock) {
            if (isExecuting) {
                tasks.add(new QueuedTask(executor, command, null));
            } else {
                started = true;
                isExecuting = true;
            }
        }

        if (started) {
            SerialTask task = new SerialTask(this, command);

            // On rejection, the next queued task is started, so isExecuting does not stay true
            // with nothing running.
            try {
                executor.execute(task);
            } catch (RejectedExecutionException e) {
                // cleanup and do nothing
                scheduleNext();
            }
        }
    }

    public final void scheduleNext() {

        QueuedTask task;

        synchronized (lock) {
            if (tasks.isEmpty()) {
                // Clearing the flag inside the same lock that execute checks means a new task
                // either queues or starts, never both.
                isExecuting = false;
                return;
            }

            task = tasks.remove();
        }

        // Submitted outside the lock, like the first task in execute.
        runTask(task.executor, task.runnable);
    }

    public final void runTask(Executor executor, Runnable command) {

        SerialTask task = new SerialTask(this, command);

        try {
            // A rejected task is dropped and the chain moves on, the same as in execute.
            executor.execute(task);
        } catch (RejectedExecutionException e) {
            // cleanup and do nothing
            scheduleNext();
        }
    }
}

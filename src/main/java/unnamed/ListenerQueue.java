package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

/**
 * An abstraction for queueing up lightweight listeners to be called later.
 *
 * @param <TResult> the type of the result the listeners expect.
 */
public final class ListenerQueue<TResult> {

    public final Object mLock = new Object();
    @GuardedBy("mLock")
    public Queue<TaskCompletionListener<TResult>> mQueue;
    @GuardedBy("mLock")
    public boolean mRunning;

    /**
     * Enqueues a listener in the queue to be run later.
     */
    public final void enqueue(TaskCompletionListener<TResult> listener) {
        synchronized (mLock) {
            if (mQueue == null) {
                mQueue = new ArrayDeque<>();
            }

            mQueue.add(listener);
        }
    }

    /**
     * Runs all enqueued listeners with the given result.
     */
    public final void drain(TaskResult<TResult> result) {
        synchronized (mLock) {
            // Drain does not re-enter. A call made while another drain is running returns at once,
            // and the running loop also handles listeners that were enqueued in the meantime.
            if (mQueue == null || mRunning) {
                return;
            }

            mRunning = true;
        }

        while (true) {
            TaskCompletionListener<TResult> listener;
            synchronized (mLock) {
                listener = mQueue.poll();
                if (listener == null) {
                    mRunning = false;
                    return;
                }
            }

            // The listener is called outside the lock, so it can enqueue without blocking. Every
            // listener receives the result of the drain that is running.
            listener.onComplete(result);
        }
    }
}

/*
 * Wraps a task for a SerialExecutor. It records the current thread as the executor's runner while
 * the task runs, then clears that record and asks the executor to schedule its next task.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_common.zzan;

public final class OwnedRunnable implements Runnable {
    public final SerialExecutor owner;
    public final Runnable delegate;

    public OwnedRunnable(SerialExecutor serialExecutor, Runnable runnable) {
        this.owner = serialExecutor;
        this.delegate = runnable;
    }

    @Override
    public final void run() {
        SerialExecutor serialExecutor = this.owner;
        Runnable runnable = this.delegate;
        // getAndSet stores this thread and yields the previous runner. checkState receives true
        // only when no thread was recorded, so an overlapping run of the same executor reaches
        // checkState with false.
        BarcodeUtils.checkState(((Thread) serialExecutor.runningThread.getAndSet(Thread.currentThread())) == null);
        try {
            runnable.run();
        } catch (Throwable e) {
            // a failing cleanup must not hide the task's own failure
            try {
                serialExecutor.runningThread.set(null);
                serialExecutor.scheduleNext();
            } catch (Throwable e1) {
                zzan.zza(e, e1);
            }
            // The task's own throwable is rethrown after cleanup, so the executor still advances
            // to its next task when one fails.
            throw e;
        }
        serialExecutor.runningThread.set(null);
        serialExecutor.scheduleNext();
    }
}

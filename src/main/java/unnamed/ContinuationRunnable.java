/*
 * Runs a continuation callback on an earlier task and chains the task it returns into the runner's
 * result. A thrown exception or a null return completes the result with an exception; otherwise
 * the runner listens for success, failure and cancellation of the returned task.
 */
package unnamed;

public final class ContinuationRunnable implements Runnable {
    public final ContinueWithTaskListener runner;

    public final PendingTask continuation;

    public ContinuationRunnable(ContinueWithTaskListener runner, PendingTask continuation) {
        this.runner = runner;
        this.continuation = continuation;
    }

    @Override
    public final void run() {
        PendingTask then;
        try {
            // A return value that is not a PendingTask makes this cast throw ClassCastException,
            // which the general catch below sets on the result.
            then = (PendingTask) this.runner.callback.then(this.continuation);
        } catch (RuntimeExecutionException e) {
            // A RuntimeExecutionException whose cause is an Exception reports that cause; otherwise the
            // wrapper itself is set.
            if (e.getCause() instanceof Exception) {
                this.runner.result.setException((Exception) e.getCause());
            } else {
                this.runner.result.setException(e);
            }
            return;
        } catch (Exception e) {
            this.runner.result.setException(e);
            return;
        }
        if (then == null) {
            this.runner.result.setException(new NullPointerException("Continuation returned null"));
            return;
        }
        then.addOnSuccessListener(TaskExecutors.IMMEDIATE, this.runner);
        then.addOnFailureListener(TaskExecutors.IMMEDIATE, this.runner);
        then.addOnCanceledListener(TaskExecutors.IMMEDIATE, this.runner);
    }
}

package unnamed;

/**
 * Passes the stored time to the target when run.
 */
public final class HandleTimeTask implements Runnable {
    public final TimerController target;
    public final long time;

    /**
     * Build one task per time value; running it again passes the same time.
     */
    public HandleTimeTask(TimerController target, long time) {
        this.target = target;
        this.time = time;
    }

    @Override
    public final void run() {
        // time is fixed at construction, not read when the task runs.
        target.handleTime(this.time);
    }
}

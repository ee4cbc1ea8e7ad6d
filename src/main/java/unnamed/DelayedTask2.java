package unnamed;

/**
 * Passes the stored time to the target when run.
 */
public final class DelayedTask2 implements Runnable {
    public final TimerController target;
    public final long time;

    public DelayedTask2(TimerController target, long time) {
        this.target = target;
        this.time = time;
    }

    @Override
    public final void run() {
        // time is fixed at construction, not read when the task runs.
        target.handleTime(this.time);
    }
}

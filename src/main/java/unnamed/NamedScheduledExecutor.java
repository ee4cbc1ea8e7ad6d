package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Scheduled executor that keeps a running task count.
 */
public final class NamedScheduledExecutor extends ScheduledExecutorBase {

    public long taskCounter = 0L;

    public NamedScheduledExecutor(ThreadFactory threadFactory) {
        super(threadFactory);
    }

}

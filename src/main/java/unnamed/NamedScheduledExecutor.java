package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Scheduled executor that keeps the time (System.nanoTime) it expires at.
 */
public final class NamedScheduledExecutor extends ScheduledExecutorBase {

    public long expirationTime = 0L;

    public NamedScheduledExecutor(ThreadFactory threadFactory) {
        super(threadFactory);
    }

}

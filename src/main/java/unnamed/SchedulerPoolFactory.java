package unnamed;

import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Creates single-threaded ScheduledExecutorServices and, when enabled, registers them for periodic purging.
 */
public abstract class SchedulerPoolFactory {
    /**
     * Manages the scheduled purging of the associated ScheduledExecutorServices.
     */
    public static final AtomicReference<ScheduledExecutorService> PURGE_THREAD = new AtomicReference<>();
    /**
     * The set of running ScheduledExecutorServices.
     */
    public static final Map<ScheduledThreadPoolExecutor, Object> POOLS =
            new ConcurrentHashMap<>();

    /**
     * Indicates the periodic purging of the ExecutorService is enabled.
     */
    public static final boolean PURGE_ENABLED;
    /**
     * Indicates the purge period of the ExecutorServices of the pool.
     */
    public static final int PURGE_PERIOD_SECONDS;

    static {
        // Every setting here is read once, when the class loads, so later changes to system
        // properties have no effect.
        Properties properties = System.getProperties();

        boolean purgeEnable = true;

        // Purging is on by default. Only an explicit "rx2.purge-enabled" property changes that,
        // and any value other than "true" (case ignored) turns it off.
        if (properties.containsKey("rx2.purge-enabled")) {
            purgeEnable = Boolean.parseBoolean(properties.getProperty("rx2.purge-enabled"));
        }

        int purgePeriod = 1;
        // The period is read only when purging is on. A value that is not an integer falls back to
        // 1 second.
        if (purgeEnable && properties.containsKey("rx2.purge-period-seconds")) {
            try {
                purgePeriod = Integer.parseInt(properties.getProperty("rx2.purge-period-seconds"));
            } catch (NumberFormatException ex) {
                purgePeriod = 1;
            }
        }

        PURGE_ENABLED = purgeEnable;
        PURGE_PERIOD_SECONDS = purgePeriod;

        if (purgeEnable) {
            // Exactly one purge executor ends up in PURGE_THREAD. A thread that loses the compareAndSet shuts
            // down its own executor and loops back to find the winner's.
            for (; ; ) {
                ScheduledExecutorService exec = PURGE_THREAD.get();
                if (exec != null) {
                    break;
                }

                exec = Executors.newScheduledThreadPool(1, new NamedThreadFactory("RxSchedulerPurge"));

                if (PURGE_THREAD.compareAndSet(null, exec)) {
                    // The first delay equals the period, so with the default of 1 the first purge
                    // runs after 1 s and then every second.
                    exec.scheduleAtFixedRate(new PurgeTask(),
                            PURGE_PERIOD_SECONDS, PURGE_PERIOD_SECONDS, TimeUnit.SECONDS);

                    break;
                } else {
                    // lost the race, shut down and try again
                    exec.shutdownNow();
                }
            }
        }
    }
    /**
     * Creates a ScheduledExecutorService with the given factory.
     *
     * @param factory the thread factory used by the executor
     * @return the ScheduledExecutorService instance
     */
    public static ScheduledExecutorService create(ThreadFactory factory) {
        ScheduledExecutorService exec = Executors.newScheduledThreadPool(1, factory);

        // Executors are recorded in POOLS only while purging is on, and only when they are
        // ScheduledThreadPoolExecutor instances. Each key maps to itself.
        if (PURGE_ENABLED && exec instanceof ScheduledThreadPoolExecutor) {
            ScheduledThreadPoolExecutor e = (ScheduledThreadPoolExecutor) exec;
            POOLS.put(e, exec);
        }

        return exec;
    }
}

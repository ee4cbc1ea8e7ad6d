package unnamed;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.exceptions.Exceptions;

/**
 * Holds the scheduler that results are observed on before views are updated.
 */
public abstract class DefaultSchedulers {

    /**
     * Resolved once when the class is loaded.
     */
    public static final Scheduler scheduler;
    static {
        // A null DEFAULT fails class initialization. Once the class has loaded, scheduler is never
        // null.
        Scheduler defaultScheduler;
        try {
            defaultScheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
            if (defaultScheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable ex) {
            throw Exceptions.propagate(ex);
        }
        scheduler = defaultScheduler;
    }

    public static Scheduler getScheduler() {
        Scheduler current = scheduler;
        if (current == null) {
            throw new NullPointerException("scheduler == null");
        }
        return current;
    }
}

package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/** Multi-instance invalidation client; multi-instance invalidation is off in this app, so it does nothing. */
public class InvalidationService {
    /**
     * All arguments are ignored, and constructing it has no effect.
     */
    public InvalidationService(Context context, String name, InvalidationTracker tracker, Executor executor) {
    }
}

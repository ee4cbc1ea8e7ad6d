// Stand-in for Play services Tasks' static helpers (not served here).
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.Executor;

public final class AsyncTasks {
    private AsyncTasks() {
    }

    /** Runs callable on executor; the result completes with its value or its exception. */
    public static <T> AsyncResult<T> call(Executor executor, Callable<T> callable) {
        return new AsyncResultImpl<>(CompletableFuture.supplyAsync(() -> {
            try {
                return callable.call();
            } catch (Exception e) {
                throw new CompletionException(e);
            }
        }, executor));
    }

    public static <T> AsyncResult<T> forResult(T value) {
        return new AsyncResultImpl<>(CompletableFuture.completedFuture(value));
    }
}

// Stand-in for Play services Tasks' task implementation (not served here): adds the result listeners.
package unnamed;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.Executor;

public class AsyncResultImpl<T> extends AsyncResult<T> {
    public AsyncResultImpl(CompletableFuture<T> future) {
        super(future);
    }

    public AsyncResultImpl<T> addOnSuccessListener(Executor executor, SuccessListener<? super T> listener) {
        future.thenAcceptAsync(listener::onSuccess, executor);
        return this;
    }

    public AsyncResultImpl<T> addOnFailureListener(Executor executor, FailureListener listener) {
        future.whenCompleteAsync((value, error) -> {
            // A cancelled future also reaches onFailure here; Play services Tasks send
            // cancellation to OnCanceledListener instead.
            if (error != null) {
                Throwable cause = error instanceof CompletionException ? error.getCause() : error;
                listener.onFailure(cause instanceof Exception ? (Exception) cause : new Exception(cause));
            }
        }, executor);
        return this;
    }
}

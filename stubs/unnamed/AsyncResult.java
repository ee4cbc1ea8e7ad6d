// Stand-in for Play services Tasks' Task (not served here): a result that completes later, over CompletableFuture.
package unnamed;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/** Stand-in for the Tasks API's task, with the calls the remote-config fetch chain makes. */
public abstract class AsyncResult<T> {
    public final CompletableFuture<T> future;

    AsyncResult(CompletableFuture<T> future) {
        this.future = future;
    }

    public <R> AsyncResult<R> continueWithTask(Executor executor, Continuation<T, R> continuation) {
        return new AsyncResultImpl<>(future.handleAsync((value, error) -> continuation.then(this), executor)
                .thenCompose(next -> next.future));
    }

    public <R> AsyncResult<R> onSuccessTask(SuccessContinuation<? super T, R> continuation) {
        return new AsyncResultImpl<>(future.thenCompose(value -> continuation.then(value).future));
    }

    public <R> AsyncResult<R> onSuccessTaskOn(Executor executor, SuccessContinuation<? super T, R> continuation) {
        return new AsyncResultImpl<>(future.thenComposeAsync(value -> continuation.then(value).future, executor));
    }

    public interface Continuation<T, R> {
        AsyncResult<R> then(AsyncResult<T> task);
    }

    public interface SuccessContinuation<T, R> {
        AsyncResult<R> then(T value);
    }
}

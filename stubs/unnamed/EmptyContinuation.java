// Stand-in for Firebase Remote Config's continuation that drops the fetch result (not served here).
package unnamed;

public final class EmptyContinuation implements AsyncResult.SuccessContinuation<Object, Void> {
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @Override
    public AsyncResult<Void> then(Object value) {
        return AsyncTasks.forResult(null);
    }
}

// Stand-in for Play services Tasks.forResult (not served here): an already finished result.
package unnamed;

/** Stand-in for Firebase's Tasks.forResult: an already finished result, as AsyncTasks.forResult makes it. */
public final class TaskResults {
    private TaskResults() {
    }

    public static <T> AsyncResult<T> forResult(T result) {
        return AsyncTasks.forResult(result);
    }
}

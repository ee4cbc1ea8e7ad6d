// Stand-in for Play services Tasks.forResult (not served here): an already finished result.
package unnamed;

/** Stand-in for Firebase's Tasks.forResult: an already finished result. */
public final class TaskResults {
    private TaskResults() {
    }

    public static <T> T forResult(T result) {
        return result;
    }
}

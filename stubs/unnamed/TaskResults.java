package unnamed;

/** Stand-in for Firebase's Tasks.forResult: an already finished result. */
public final class TaskResults {
    private TaskResults() {
    }

    public static <T> T forResult(T result) {
        return result;
    }
}

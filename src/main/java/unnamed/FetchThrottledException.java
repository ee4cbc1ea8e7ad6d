package unnamed;

/**
 * Thrown when a fetch was throttled.
 */
public class FetchThrottledException extends FetchException {

    /**
     * Creates an instance with the given {@code message}.
     */
    public FetchThrottledException(String message, long code) {
        // The code argument is accepted but never stored.
        super(message);
    }

    public FetchThrottledException(long code) {
        super("Fetch was throttled.");
    }
}

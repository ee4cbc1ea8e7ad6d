package unnamed;

/** Wraps an encoder failure; not an IllegalArgumentException, so the size retries see it. */
public class QrImageException extends RuntimeException {
    /**
     * Keep the cause set so the encoder failure stays in the logged trace.
     */
    public QrImageException(String message, Throwable cause) {
        super(message, cause);
    }
}

package unnamed;

/**
 * A checked exception carrying a message and the cause underneath it.
 */
public class PreviewSizeException extends Exception {
    public PreviewSizeException(String message, Throwable cause) {
        super(message, cause);
    }
}

/*
 * Checked exception whose constructors pass the message through
 * BarcodeUtils.requireNonEmptyMessage before handing it to Exception.
 */
package unnamed;

public class EmptyMessageException extends Exception {
    public EmptyMessageException(String s, int code) {
        super(BarcodeUtils.requireNonEmptyMessage(s, "Provided message must not be empty."));
    }



    public EmptyMessageException(String message, int code, Throwable cause) {
        super(BarcodeUtils.requireNonEmptyMessage(message, "Provided message must not be empty."),
                cause);
    }
}

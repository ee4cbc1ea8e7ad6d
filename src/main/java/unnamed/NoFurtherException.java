/*
 * Marker throwable with a fixed message that records no stack trace.
 */
package unnamed;

public final class NoFurtherException extends Throwable {

    public NoFurtherException() {
        super("No further exceptions");
    }


    @Override
    public Throwable fillInStackTrace() {
        return this;
    }
}

/*
 * Checked exception for scan failures, created empty, with a message or wrapping a cause.
 */
package unnamed;

public final class ScanException extends Exception
{
    public ScanException() {
    }
    
    public ScanException(final String s) {
        super(s);
    }
    
    public ScanException(final Throwable t) {
        super(t);
    }
}

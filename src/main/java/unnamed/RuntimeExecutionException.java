/*
 * An unchecked exception that carries another throwable as its cause.
 */
package unnamed;

public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable e) {
        super(e);
    }
}

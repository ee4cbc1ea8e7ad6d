/*
 * A call that maps an input to a result and may throw E.
 */
package unnamed;

public interface Transport<I, R, E extends Throwable> {
    R apply(I input) throws E;
}

/*
 * Pairs a result with an error, both untyped, for a single return.
 */
package unnamed;

public class ResultHolder {
    public final Object result;
    public final Object error;

    public ResultHolder(Object result, Object error) {
        this.result = result;
        this.error = error;
    }
}

/*
 * Declares a generic type with input and output type parameters and no methods.
 */
package unnamed;

public interface Transformer<I, R> {
}

package unnamed;

/**
 * Supplies a value of type V without taking arguments.
 */
public interface ValueSupplier<V> {
    /**
     * Gets a result.
     *
     * @return a result
     */
    V get();
}

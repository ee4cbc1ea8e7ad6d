/*
 * Wraps a value that may be null; absence means holding null.
 */
package unnamed;

/** A value that may be absent. */
public class OptionalValue<T> {
    /**
     * A shared absent value; isPresent is false and get returns null.
     */
    public static final OptionalValue EMPTY = new OptionalValue<>(null);

    private final T value;

    public OptionalValue(T value) {
        this.value = value;
    }

    public boolean isPresent() {
        return value != null;
    }

    /**
     * Returns null when absent rather than throwing, so check isPresent first.
     */
    public T get() {
        return value;
    }
}

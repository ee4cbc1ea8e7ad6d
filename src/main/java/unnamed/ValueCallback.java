package unnamed;

/**
 * Receives one value (camera parameters to configure, an ad load outcome).
 */
public interface ValueCallback<T> {
    /**
     * There is no separate error path; any outcome must travel as the value.
     */
    void accept(T value);
}

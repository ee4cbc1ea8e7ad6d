/*
 * Immutable pairing of a k30 value with a ResponseListener, both fixed at construction.
 */
package unnamed;

public final class ConnectionPair {
    public final k30 clientSettings;
    public final ResponseListener callback;

    public ConnectionPair(k30 clientSettings,
                          ResponseListener callback) {
        this.clientSettings = clientSettings;
        this.callback = callback;
    }
}

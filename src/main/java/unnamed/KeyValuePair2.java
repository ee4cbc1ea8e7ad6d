package unnamed;

/**
 * Utility class to hold a key and value.
 */
public class KeyValuePair2 {
    /**
     * The key.
     */
    public final String key;

    /**
     * The value.
     */
    public final String value;

    /**
     * Creates a pair out of a key and a value.
     */
    public KeyValuePair2(String key, String value) {
        // Either string may be null; nothing here checks it.
        this.key = key;
        this.value = value;
    }
}

package unnamed;

/**
 * Simple key value pair holder
 */
public class KeyValuePair {

    public final String key;

    public final String value;

    /**
     * Either value may be null; nothing is checked.
     */
    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

}

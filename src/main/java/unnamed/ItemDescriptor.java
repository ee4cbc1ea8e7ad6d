package unnamed;

/**
 * Holds a key, a label and a WifiSecurity config as one item.
 */
public class ItemDescriptor {
    public final String key;
    public final String label;
    public final WifiSecurity config;

    public ItemDescriptor(String key, String label, WifiSecurity config) {
        this.key = key;
        this.label = label;
        this.config = config;
    }
}

// Stand-in for Firebase Remote Config's settings builder (not served here).
package unnamed;

public class ConfigSettingsBuilder {
    public long minimumFetchInterval = Defaults.INTERVAL;
}

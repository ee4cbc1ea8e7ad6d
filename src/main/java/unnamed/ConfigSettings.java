/*
 * Settings holding a 60-second timeout and the builder's minimum fetch interval as default
 * interval.
 */
package unnamed;

public class ConfigSettings {
    public long timeoutSeconds = 60;
    public long defaultInterval = Defaults.INTERVAL;

    public ConfigSettings(ConfigSettingsBuilder builder, Object unused) {
        defaultInterval = builder.minimumFetchInterval;
    }
}

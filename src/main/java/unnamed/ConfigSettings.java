package unnamed;

/**
 * Remote config settings as the builder set them.
 */
public class ConfigSettings {
    public final long timeoutSeconds;
    public final long minimumFetchInterval;

    public ConfigSettings(ConfigSettingsBuilder builder, Object unused) {
        timeoutSeconds = builder.timeoutSeconds;
        minimumFetchInterval = builder.minimumFetchInterval;
    }
}

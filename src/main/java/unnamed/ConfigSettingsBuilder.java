package unnamed;

public class ConfigSettingsBuilder {
    /**
     * The timeout defaults to 60 seconds; the interval default comes from ConfigFetcher.DEFAULT_MINIMUM_FETCH_INTERVAL.
     */
    public long timeoutSeconds = 60;
    public long minimumFetchInterval = ConfigFetcher.DEFAULT_MINIMUM_FETCH_INTERVAL;
}

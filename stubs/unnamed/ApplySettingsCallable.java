// Stand-in for Firebase Remote Config's task that stores new settings (not served here).
package unnamed;

import java.util.concurrent.Callable;

public class ApplySettingsCallable implements Callable<Void> {
    public final RemoteConfigClient client;
    public final ConfigSettings settings;

    public ApplySettingsCallable(RemoteConfigClient client, ConfigSettings settings) {
        this.client = client;
        this.settings = settings;
    }

    @Override
    public Void call() {
        client.fetchHandler.metadata.preferences.edit()
                .putLong("fetch_timeout_in_seconds", settings.timeoutSeconds)
                .putLong("minimum_fetch_interval_in_seconds", settings.defaultInterval)
                .commit();
        return null;
    }
}

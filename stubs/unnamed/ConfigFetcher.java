// Stand-in for Firebase Remote Config's fetch handler (no server here): it keeps the fetch metadata and the
// activated configs; a fetch only records its time, since there is nothing to fetch from.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Executor;

public class ConfigFetcher {
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL = Defaults.INTERVAL;

    public final Metadata metadata;
    public final RemoteConfigClient.ConfigCache activatedConfigs = new RemoteConfigClient.ConfigCache();
    public final Executor executor;

    public ConfigFetcher(Context context, Executor executor) {
        this.metadata = new Metadata(context.getSharedPreferences("frc_metadata", Context.MODE_PRIVATE));
        this.executor = executor;
    }

    /** Fetches when the last fetch is older than minimumFetchInterval seconds; answers whether it fetched. */
    public static AsyncResult<Boolean> fetchIfCacheExpired(ConfigFetcher fetcher, long minimumFetchInterval,
            AsyncResult<?> activated) {
        long now = System.currentTimeMillis();
        SharedPreferences preferences = fetcher.metadata.preferences;
        boolean expired = now - preferences.getLong("last_fetch_time_in_millis", 0L) >= minimumFetchInterval * 1000L;
        if (expired) {
            preferences.edit().putLong("last_fetch_time_in_millis", now).apply();
        }
        return AsyncTasks.forResult(expired);
    }

    public static class Metadata {
        public final SharedPreferences preferences;

        public Metadata(SharedPreferences preferences) {
            this.preferences = preferences;
        }
    }
}

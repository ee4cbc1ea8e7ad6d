// Stand-in for Firebase Remote Config (not served here): answers from the defaults loaded at app start.
package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Firebase Remote Config (not served here; nothing is fetched). It answers from the
 * defaults the app loads at start (res/xml/default_configs.xml, put into defaultsCache).
 */
public class RemoteConfigClient {
    public final Context context;
    public final ConfigCache defaultsCache = new ConfigCache();
    public final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "remote-config");
        thread.setDaemon(true);
        return thread;
    });

    public final ConfigFetcher fetchHandler;

    public RemoteConfigClient(Context context) {
        this.context = context;
        this.fetchHandler = new ConfigFetcher(context, executor);
    }

    public static RemoteConfigClient getInstance() {
        return FirebaseApp.getInstance().components.get(DefaultAppComponent.class).getDefault();
    }

    /** The default for key as a boolean; false when there is none (as Firebase answers). */
    public boolean getBoolean(String key) {
        // This stub reads only the defaults, while Firebase Remote Config looks in the activated
        // configs first and falls back to the defaults.
        ConfigContainer defaults = defaultsCache.current;
        String value = defaults == null ? null : defaults.configsJson.optString(key, null);
        return value != null && value.matches("(?i)1|true|t|yes|y|on");
    }

    /** Holds the loaded defaults. */
    public static class ConfigCache {
        public volatile ConfigContainer current;

        public AsyncResult<ConfigContainer> get() {
            return AsyncTasks.forResult(current);
        }

        public ConfigCache put(ConfigContainer container) {
            current = container;
            return this;
        }

        public ConfigCache addOnFailureListener(ConfigFailureListener listener) {
            // an in-memory put does not fail
            return this;
        }
    }
}

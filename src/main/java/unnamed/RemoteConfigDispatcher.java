/*
 * Reads typed values from a config task's JSON, waiting a bounded time for the task, and forwards
 * config updates to registered listeners on an executor. Each listener turns a personalization
 * entry into an analytics event. Lookups that fail for any reason, whether a missing container, a
 * missing key or a type mismatch, return null rather than throwing.
 */
package unnamed;

import android.os.Bundle;

import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigDispatcher {
    static {
        Charset.forName("UTF-8");
    }

    /**
     * Matched case-insensitively; the whole string must equal one of the listed tokens.
     */
    public static final Pattern TRUE_PATTERN = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    /**
     * The empty alternative makes an empty string count as false; "OFF" and "n" also match,
     * case-insensitively.
     */
    public static final Pattern FALSE_PATTERN = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);
    /**
     * Guarded by synchronizing on the set itself, as dispatchUpdate does.
     */
    public final Set<ListenerEntry<String, ConfigContainer>> listeners = new HashSet();
    public final Executor executor;
    public final ConfigTask primaryStore;
    public final ConfigTask fallbackStore;

    public RemoteConfigDispatcher(Executor executor, ConfigTask primaryStore, ConfigTask fallbackStore) {
        this.executor = executor;
        this.primaryStore = primaryStore;
        this.fallbackStore = fallbackStore;
    }

    // Returns the cached container if it loaded successfully, else waits up to five seconds for it.
    public static ConfigContainer awaitResult(ConfigTask task) {
        ConfigContainer tmp = null;
        // The cached task is checked under the task's own lock so its state and result are read
        // consistently.
        synchronized (task) {
            if (task.cachedTask != null && task.cachedTask.isSuccessful()) {
                return task.cachedTask.getResult();
            }
        }
        try {
            // Interruption, failure or timeout all leave the result null.
            tmp = ConfigTask.awaitTask(task.getTask(), 5L, TimeUnit.SECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
        }
        return tmp;
    }

    public static Long getLong(ConfigTask cache, String key) {
        ConfigContainer result = awaitResult(cache);
        if (result == null) {
            return null;
        }
        try {
            // org.json's getLong also accepts numeric strings, so "42" yields 42; a missing or
            // non-numeric value returns null.
            return Long.valueOf(result.configsJson.getLong(key));
        } catch (JSONException e) {
            return null;
        }
    }

    public static String getString(ConfigTask cache, String key) {
        ConfigContainer result = awaitResult(cache);
        if (result == null) {
            return null;
        }
        try {
            // A missing key returns null rather than an exception.
            return result.configsJson.getString(key);
        } catch (JSONException e) {
            return null;
        }
    }

    public static void notifyListener(ListenerEntry entry, String namespace, ConfigContainer configContainer) {
        AnalyticsLogger analyticsConnector = entry.listener;
        AnalyticsConnector connector = (AnalyticsConnector) analyticsConnector.connector;
        JSONObject experiments = configContainer.personalizationMetadata;
        // An event is logged only when both objects are non-empty and the metadata has an entry
        // under the given key; with metadata {"k":{"personalizationId":"p1"}} and configs
        // {"k":"v"}, the event carries _fpid=p1 and _fpct=v.
        if (experiments.length() >= 1 && configContainer.configsJson.length() >= 1) {
            JSONObject experiment = experiments.optJSONObject(namespace);
            if (experiment != null) {
                Bundle args = new Bundle();
                args.putString("_fpid", experiment.optString("personalizationId"));
                // optString returns an empty string when the key is absent from the configs.
                args.putString("_fpct", configContainer.configsJson.optString(namespace));
                connector.logEvent("fp", "_fpc", args);
            }
        }
    }

    // The formatted message is not used.
    public static void warnTypeMismatch(String key, String type) {
        String.format("No value of type '%s' exists for parameter key '%s'.", type, key);
    }

    public final void dispatchUpdate(String namespace, ConfigContainer container) {
        // A null container notifies no one.
        if (container == null) {
            return;
        }
        synchronized (this.listeners) {
            for (final ListenerEntry<String, ConfigContainer> listenerEntry : this.listeners) {
                // Each listener is notified on the executor, so the lock is held only while
                // scheduling and dispatchUpdate returns without waiting for listeners.
                this.executor.execute(() -> notifyListener(listenerEntry, namespace, container));
            }
        }
    }
}

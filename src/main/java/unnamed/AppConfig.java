package unnamed;

import android.app.Activity;

/**
 * The main screen's remote config, stored counters and ads consent.
 */
public class AppConfig {
    public final RemoteConfigClient remoteConfig;
    public final PreferenceHelper prefs;

    public AppConfig(Activity activity) {
        remoteConfig = RemoteConfigClient.getInstance();
        prefs = PreferenceHelper.getInstance(activity);
    }

    public void onFetchSuccess(Boolean activated) {
        // Only logs; the activation result changes nothing here.
        Logger.INSTANCE.info("remote config fetched, activated: %s", activated);
    }

    public static void onFetchFailure(Exception e) {
        Logger.INSTANCE.warn(e, "remote config fetch failed");
    }

    /** The consent stand-in (no consent service here) answers personal ads. */
    public void checkAdsConsent(ValueCallback<Boolean> callback) {
        // The callback runs at once on the caller's thread, before this method returns.
        callback.accept(Boolean.TRUE);
    }
}

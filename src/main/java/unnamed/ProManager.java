/*
 * Stores the Pro flag in the default preferences, names the single product sold, and reads a
 * remote switch for showing the Pro option.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Collection;
import java.util.Collections;

/**
 * The Pro state: the stored flag, the product ids sold, and the remote switch that shows the Pro
 * row.
 */
public class ProManager {
    public static final String PRO_PRODUCT_ID = "pro_version";

    public final SharedPreferences prefs;
    public final RemoteConfigClient remoteConfig;

    public ProManager(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        remoteConfig = RemoteConfigClient.getInstance();
    }

    public boolean isPro() {
        // False until setPro(true) has been called on this device.
        return prefs.getBoolean("IS_PRO", false);
    }

    public void setPro(boolean pro) {
        // apply writes to disk in the background; readers in this process see the new value at
        // once.
        prefs.edit().putBoolean("IS_PRO", pro).apply();
    }

    public Collection<String> getProductIds() {
        return Collections.singletonList(PRO_PRODUCT_ID);
    }

    public void loadShowProOption(ValueCallback<Boolean> callback) {
        // The callback runs at once, on the caller's thread, with whatever value the remote config
        // client holds now.
        callback.accept(remoteConfig.getBoolean("show_pro_option"));
    }
}

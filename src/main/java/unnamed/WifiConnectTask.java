/*
 * Adds and joins the Wi-Fi network from one WifiConfig off the main thread, then reports an int
 * outcome on it. doInBackground turns Wi-Fi on if needed, builds a WifiConfiguration for the
 * security kind, adds and enables it, and returns CONNECTING, WIFI_OFF or FAILED. onPostExecute
 * hands that to the callback held weakly in callbackRef, which must be set before the task ends.
 * getMessageRes maps an outcome to a string resource.
 */
package unnamed;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;

import com.syravex.vision.qrcode.reader.R;

import java.lang.ref.WeakReference;

/**
 * Joins the Wi-Fi network of a scanned code (below Android 10, where apps may still add networks)
 * and reports the outcome to the callback.
 */
public class WifiConnectTask extends AsyncTask<WifiConfig, Void, Integer> {
    public static final int CONNECTING = 0;
    public static final int WIFI_OFF = 1;
    public static final int FAILED = 2;

    public final WifiManager wifiManager;
    public WeakReference<WifiConnectCallback> callbackRef;

    public WifiConnectTask(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    /**
     * Any value other than CONNECTING or WIFI_OFF, FAILED included, maps to the generic error
     * string.
     */
    public static int getMessageRes(int result) {
        return result == CONNECTING ? R.string.wifi_connecting
                : result == WIFI_OFF ? R.string.wifi_please_turn_on : R.string.error;
    }

    @Override
    protected Integer doInBackground(WifiConfig... params) {
        // Only the first config is used; execute with no argument throws here.
        WifiConfig wifi = params[0];
        // setWifiEnabled is only tried when Wi-Fi is off; if it returns false the task stops with
        // WIFI_OFF.
        if (!wifiManager.isWifiEnabled() && !wifiManager.setWifiEnabled(true)) {
            return WIFI_OFF;
        }
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = quote(wifi.ssid);
        if (wifi.security == WifiSecurity.WEP) {
            config.wepKeys[0] = quote(wifi.password);
            config.wepTxKeyIndex = 0;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
        } else if (wifi.security == WifiSecurity.WPA) {
            config.preSharedKey = quote(wifi.password);
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        int networkId = wifiManager.addNetwork(config);
        // addNetwork gives -1 when the network cannot be added; true asks the system to disable
        // other networks so this one is picked.
        if (networkId == -1 || !wifiManager.enableNetwork(networkId, true)) {
            return FAILED;
        }
        wifiManager.reconnect();
        return CONNECTING;
    }

    @Override
    protected void onPostExecute(Integer result) {
        // An unset or collected callback drops the result.
        WifiConnectCallback callback = callbackRef != null ? callbackRef.get() : null;
        if (callback != null) {
            callback.onWifiConnectResult(result);
        }
    }

    private static String quote(String value) {
        // Null becomes an empty quoted string.
        return "\"" + (value == null ? "" : value) + "\"";
    }
}

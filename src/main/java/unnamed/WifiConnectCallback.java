package unnamed;

/**
 * Told when a WifiConnectTask has finished (one of the WifiConnectTask results).
 */
public interface WifiConnectCallback {
    /**
     * Delivered on the main thread; the result is CONNECTING, WIFI_OFF or FAILED.
     */
    void onWifiConnectResult(int result);
}

/*
 * When there is no connected network, registers a NetworkAvailabilityCallback built around this
 * watcher so the app learns when Wi-Fi or cellular becomes available. A non-null networkCallback
 * marks the registered state: register does nothing while it is set, and unregister clears it so
 * register can run again.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;

public class NetworkWatcher {

    public final ConnectivityManager connectivityManager;
    public final NetworkChangeListener listener;
    public final Handler mainHandler;
    public final Context context;

    public ConnectivityManager.NetworkCallback networkCallback;

    public NetworkWatcher(Context context,
                          NetworkChangeListener listener) {
        this.connectivityManager =
                (ConnectivityManager) context
                        .getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
        this.context = context;
        this.listener = listener;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @SuppressWarnings("deprecation")
    public void register() {
        if (networkCallback != null) return;

        ConnectivityManager cm =
                (ConnectivityManager)
                        context.getApplicationContext()
                                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // Checks the active network through a fresh service lookup. If a network is already
        // connected, no callback is registered, so this watcher reports nothing about that
        // existing connection.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return;
        }

        // A request with several transport types matches a network that has any one of them.
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build();

        networkCallback = new NetworkAvailabilityCallback(this);
        connectivityManager.registerNetworkCallback(request, networkCallback);
    }

    public void unregister() {
        if (networkCallback == null) return;

        try {
            // Any exception from unregistering is discarded, and the field is cleared either way.
            connectivityManager.unregisterNetworkCallback(networkCallback);
        } catch (Exception ignored) {
        }

        networkCallback = null;
    }
}

/*
 * Shows a scanned Wi-Fi barcode's network name and password and offers a connect button. When
 * manual setup is required, the button copies the password and opens the system network picker.
 * Otherwise it disables itself and starts a background task that holds this view only through a
 * weak reference. onWifiConnectResult re-enables the button and shows a message, and detaching
 * from the window clears the task's reference.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.TextView;

import com.syravex.vision.qrcode.reader.R;
import com.syravex.vision.shared.utils.NavigationUtils;

import java.lang.ref.WeakReference;

public class WifiBarcodeView extends DataItemView<ScanResult> implements WifiConnectCallback {
    public TextView ssidView;
    public TextView passwordView;
    public Button connectButton;
    public WifiConnectTask wifiTask;

    public WifiBarcodeView(Context context) {
        super(context);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        ssidView = findViewById(R.id.tvSSID);
        passwordView = findViewById(R.id.tvPassword);
        connectButton = findViewById(R.id.btnConnect);
        connectButton.setOnClickListener(v -> {
            // Taps before bind, or on a barcode without Wi-Fi details, do nothing.
            if (getData() != null && ((ScanResult) getData()).wifi != null) {
                if (AppUtils.requiresManualWifiSetup()) {
                    // copy the password and let the user pick the network in the system picker
                    openWifiSettings(((ScanResult) getData()).wifi);
                } else {
                    // Keeps a second connection task from starting until onWifiConnectResult turns
                    // the button back on.
                    connectButton.setEnabled(false);
                    connectWifi(((ScanResult) getData()).wifi);
                }
            }
        });
    }

    @Override
    public void bind(Object obj) {
        ScanResult dto = (ScanResult) obj;
        // data is assigned even when wifi is null; in that case the click handler ignores taps and
        // the text views keep their previous text.
        data = dto;
        if (dto.wifi != null) {
            // The SSID and the password; openWifiSettings uses them in
            // the same roles.
            ssidView.setText(dto.wifi.ssid);
            passwordView.setText(dto.wifi.password);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.view_barcode_wifi;
    }

    public final void connectWifi(WifiConfig wifiData) {
        WifiManager wifi = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiTask = new WifiConnectTask(wifi);
        wifiTask.callbackRef = new WeakReference<>(this);
        // THREAD_POOL_EXECUTOR runs the task in parallel rather than queueing it on the default
        // serial executor.
        wifiTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, wifiData);
    }

    @Override
    public int getBarcodeImageViewId() {
        return R.id.ivBarcodeImage;
    }

    public final void openWifiSettings(WifiConfig wifiParams) {
        Context context = getContext();
        NavigationUtils.copyToClipboardWithToast(context, wifiParams.password, false);
        context.startActivity(new Intent("android.net.wifi.PICK_WIFI_NETWORK"));
        DialogHelper.showMessage(context, context.getString(R.string.paste_wifi_password_format, wifiParams.ssid));
    }

    @Override
    public void onWifiConnectResult(int result) {
        connectButton.setEnabled(true);
        DialogHelper.showMessage(getContext(), getContext().getString(WifiConnectTask.getMessageRes(result)));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (wifiTask != null) {
            WeakReference<WifiConnectCallback> callbackRef = wifiTask.callbackRef;
            if (callbackRef != null) {
                // Once this reference is cleared, a task that finishes after detach can no longer
                // reach this view through it.
                callbackRef.clear();
            }
        }
    }
}

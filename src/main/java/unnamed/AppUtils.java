package unnamed;

import android.os.Build;

public abstract class AppUtils {

    /**
     * From Android 10 apps can no longer add a network (WifiManager.addNetwork), so the user picks
     * it in the system picker.
     */
    public static boolean requiresManualWifiSetup() {
        // Q is API level 29.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}

/*
 * Tells whether the device runs Android O (API 26) or later.
 */
package unnamed;

import android.os.Build;

public abstract class SdkVersions {
    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}

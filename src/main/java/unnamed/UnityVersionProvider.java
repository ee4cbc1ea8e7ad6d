/*
 * Reads a Unity version string from an app string resource on the first call and caches it,
 * including a null result.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

public class UnityVersionProvider {

    public final Context context;


    public String unityVersion;


    public boolean initialized = false;

    public UnityVersionProvider(Context context) {
        this.context = context;
    }


    public String getUnityVersion() {
        if (!initialized) {
            int id =
                    ResourceLookup.getResourceId(
                            context,
                            "com.google.firebase.crashlytics.unity_version",
                            "string");
            // A resource id of 0 means the name was not found, so the version stays null;
            // initialized is still set, so the lookup is not retried.
            if (id != 0) {
                Resources resources = context.getResources();
                unityVersion = resources.getString(id);
            } else {
                unityVersion = null;
            }
            initialized = true;
        }

        return unityVersion != null ? unityVersion : null;
    }
}

/*
 * Loads shared preferences once through zze.zza with a SharedPreferencesLoader and caches them in
 * a static field.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.internal.flags.zze;

/**
 * Lazily loads and caches the shared preferences.
 */
public abstract class SharedPreferencesHolder {
    public static SharedPreferences preferences;

    public static SharedPreferences getPreferences(final Context context)
        throws Exception {
        // Locking on SharedPreferences.class lets concurrent first calls load only once; if
        // loading throws, the field stays null and the next call retries.
        synchronized (SharedPreferences.class) {
            if (preferences == null) {
                preferences = zze.zza(new SharedPreferencesLoader(context));
            }
            // Once cached, the context passed on later calls is not used.
            return preferences;
        }
    }
}

/*
 * Opens the app's private "app_preferences" file from the application context, so no activity is
 * held.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences file (rating prompt KEY_RATING_OPT_OUT / KEY_RATING_LAST_SHOWN, open_count).
 */
public class PreferenceHelper {

    public final SharedPreferences preferences;

    public PreferenceHelper(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public static PreferenceHelper getInstance(Context context) {
        // A new helper per call, but the platform hands back the same preferences object for the
        // same file name.
        return new PreferenceHelper(context);
    }
}

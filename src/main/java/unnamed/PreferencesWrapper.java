package unnamed;

import android.content.SharedPreferences;

/**
 * Holds the app's default SharedPreferences; the scanner, the settings screen and NavigationUtils
 * read the same keys through it.
 */
public class PreferencesWrapper {
    public final SharedPreferences sharedPreferences;

    public PreferencesWrapper(SharedPreferences sharedPreferences) {
        // Nothing checks that this is the default file, so pass the same instance everywhere.
        this.sharedPreferences = sharedPreferences;
    }
}

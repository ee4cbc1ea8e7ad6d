package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.preference.PreferenceManager;

/**
 * Scanner and app settings over the default SharedPreferences.
 */
public class ScannerSettings extends PreferencesWrapper {
    public static final boolean DEFAULT_SHOW_SCANNING_EFFECT = true;
    // The remote-config default for the cropper, set by MainActivity.setupViews.
    public static boolean defaultCrop;
    public static boolean defaultCropLoaded;
    public static boolean defaultCropApplied;

    // the settings screen's name for sharedPreferences
    public final SharedPreferences prefs;

    public ScannerSettings(Context context) {
        // Uses the application context, so the settings hold no Activity.
        super(PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()));
        prefs = sharedPreferences;
    }

    /** Plain "WxH", as CameraPreview parses CAMERA_PREVIEW_SIZE. */
    public static String sizeToString(Camera.Size size) {
        return size.width + "x" + size.height;
    }

    public boolean isCropEnabled() {
        // When the user never chose, defaultCrop decides, and it reads false until set.
        return prefs.getBoolean("USE_CROPPER", defaultCrop);
    }

    public void setCropEnabled(boolean enabled) {
        prefs.edit().putBoolean("USE_CROPPER", enabled).apply();
    }

    /** SCANNER_THREADS, kept within 1..3. */
    public int getScannerThreads() {
        // A stored 0 gives 1, a stored 5 gives 3, and a missing key gives 1.
        return Math.max(1, Math.min(3, prefs.getInt("SCANNER_THREADS", 1)));
    }

    public boolean isAutoFocusEnabled() {
        return prefs.getBoolean("AUTO_FOCUS", true);
    }

    public boolean isAutoSearchWeb() {
        return prefs.getBoolean("AUTO_SEARCH_WEB", false);
    }

    public SearchEngine getSearchEngine() {
        // An out-of-range stored index makes fromIndex return null, which falls back to GOOGLE.
        SearchEngine engine = SearchEngine.fromIndex(prefs.getInt("SEARCH_ENGINE", 0));
        return engine != null ? engine : SearchEngine.GOOGLE;
    }

    public void setSearchEngine(SearchEngine engine) {
        // The ordinal is stored, so the order of SearchEngine constants fixes what saved values
        // mean.
        prefs.edit().putInt("SEARCH_ENGINE", engine.ordinal()).apply();
    }

    /** APPEARANCE_MODE 1 is the dark mode the settings screen stores. */
    public boolean isLightMode(Context context) {
        // From Q on the system mode is followed.
        if (BarcodeUtils.isQOrLater()) {
            // On Q and later APPEARANCE_MODE is ignored, and only the night flag of the
            // configuration counts.
            return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                    != Configuration.UI_MODE_NIGHT_YES;
        }
        // The default 0, and any value other than 1, counts as light.
        return prefs.getInt("APPEARANCE_MODE", 0) != 1;
    }
}

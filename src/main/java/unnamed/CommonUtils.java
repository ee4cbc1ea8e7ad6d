/*
 * Static helpers that read this app's version code from the package manager and turn a Locale into
 * its BCP 47 language tag.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.Locale;

public abstract class CommonUtils {

    public static final TaggedLogger LOG = new TaggedLogger("CommonUtils","");

    public static String getAppVersionCode(Context context) {
        try {
            // Looks up package info for the app's own package name with flags 0, and returns
            // versionCode as a decimal string.
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            TaggedLogger logger = LOG;
            String str = String.valueOf(e);
            // The first argument equals the joined message's exact length, since the literal is 48
            // characters. A missing package is logged at error level, with the logger prefix
            // prepended when it is set, and yields an empty string instead of an exception.
            String message = Strings.concat(str.length() + 48, "Exception thrown when trying to get app version ", str);
            if (logger.isLoggable(Log.ERROR)) {
                String prefix = logger.prefix;
                Log.e("CommonUtils", prefix != null ? prefix.concat(message) : message);
            }
            return "";
        }
    }

    public static String getLanguageTag(Locale locale) {
        return locale.toLanguageTag();
    }

}

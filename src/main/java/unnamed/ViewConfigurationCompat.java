/*
 * Computes vertical and horizontal scroll factors, using the hidden ViewConfiguration method only
 * where it was resolved, else the theme's list item height.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

public abstract class ViewConfigurationCompat {
    /**
     * Resolved only on API 25 (N_MR1); on other versions it stays null.
     */
    public static Method scaledScrollFactorMethod;

    static {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            try {
                // A missing or inaccessible method leaves the field null, which triggers the
                // fallback.
                scaledScrollFactorMethod =
                        ViewConfiguration.class.getDeclaredMethod("getScaledScrollFactor");
            } catch (Exception e) {
            }
        }
    }

    public static float getScaledScrollFactor(ViewConfiguration config, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            // On API 26 and up the field is never resolved, so these versions reach the fallback.
            if (scaledScrollFactorMethod != null) {
                try {
                    // A reflection failure here is swallowed and also falls through to the
                    // fallback.
                    return (int) scaledScrollFactorMethod.invoke(config);
                } catch (Exception e) {
                }
            }
        }

        // Fall back to the theme's preferred list item height.
        TypedValue outValue = new TypedValue();
        if (context.getTheme()
                .resolveAttribute(android.R.attr.listPreferredItemHeight, outValue, true)) {
            return outValue.getDimension(context.getResources().getDisplayMetrics());
        } else {
            // An unresolved attribute gives a factor of 0.
            return 0;
        }
    }

    /**
     * Uses the public horizontal factor on API 26 and up; below that it returns the same value as
     * getScaledScrollFactor().
     */
    public static float getScaledHorizontalScrollFactor(ViewConfiguration config, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return config.getScaledHorizontalScrollFactor();
        } else {
            return getScaledScrollFactor(config, context);
        }
    }
}

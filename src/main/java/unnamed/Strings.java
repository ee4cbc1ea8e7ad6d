/*
 * Holds static helpers that build strings by plain appends, and one that stores a boolean
 * preference.
 */
package unnamed;

import android.content.SharedPreferences;

/** Small string and preference helpers; plain concatenation (cap is the expected length). */
public abstract class Strings {

    public static StringBuilder startBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(String a, String b) {
        // Calling concat on a throws if a is null, and concat itself throws if b is null.
        return a.concat(b);
    }

    public static int padded(String value, int extra) {
        // String.valueOf turns null into "null", so padded(null, 2) returns 6.
        return String.valueOf(value).length() + extra;
    }

    public static StringBuilder joinToBuilder(int cap, String... parts) {
        // cap only sets the initial capacity; longer parts still append in full.
        StringBuilder builder = new StringBuilder(cap);
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }

    public static String formatError(int cap, String message, int value) {
        return new StringBuilder(cap).append(message).append(value).toString();
    }

    public static String formatWithTwoInts(int cap, String first, int a, String second, int b) {
        return new StringBuilder(cap).append(first).append(a).append(second).append(b).toString();
    }

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        // apply saves the value in the background and returns without reporting success.
        prefs.edit().putBoolean(key, value).apply();
    }
}

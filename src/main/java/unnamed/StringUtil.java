/*
 * Builds comma-separated SQL bind placeholder lists.
 */
package unnamed;

public final class StringUtil {
    private StringUtil() {
    }

    /** Appends count placeholders: "?,?,?". */
    public static void appendPlaceholders(StringBuilder builder, int count) {
        // A count of 1 gives "?"; zero or a negative count appends nothing.
        for (int i = 0; i < count; i++) {
            builder.append(i == 0 ? "?" : ",?");
        }
    }
}

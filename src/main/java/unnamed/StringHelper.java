/*
 * Appends two strings to a builder and returns its whole text; the builder keeps what was
 * appended.
 */
package unnamed;

public final class StringHelper {
    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}

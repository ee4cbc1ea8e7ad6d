/*
 * Implements DefaultProvider without adding or overriding anything of its own.
 */
package unnamed;

public class PlaceholderImpl implements DefaultProvider {
}

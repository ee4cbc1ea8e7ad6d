/*
 * Exposes one shared PlaceholderImpl instance as the implicitly static DEFAULT constant.
 */
package unnamed;

public interface DefaultProvider {
    final DefaultProvider DEFAULT = new PlaceholderImpl();
}

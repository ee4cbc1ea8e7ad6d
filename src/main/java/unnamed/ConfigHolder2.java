/*
 * Class whose only constructor takes a ConfigOptions and keeps no state.
 */
package unnamed;

public final class ConfigHolder2 {

    public ConfigHolder2(ConfigOptions config) {
    }
}

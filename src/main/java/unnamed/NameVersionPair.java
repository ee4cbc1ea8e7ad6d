/*
 * Immutable holder pairing a name with an integer version.
 */
package unnamed;

public class NameVersionPair {
    public final String name;
    public final int version;

    public NameVersionPair(String name, int version) {
        this.name = name;
        this.version = version;
    }
}

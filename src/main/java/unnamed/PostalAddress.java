/*
 * Pairs an address type with its lines; the array is kept as given.
 */
package unnamed;

public class PostalAddress {
    public final AddressType type;
    public final String[] lines;

    public PostalAddress(AddressType type, String[] lines) {
        this.type = type;
        this.lines = lines;
    }
}

package unnamed;

/** A contact part stored in one text column: asString() writes it, a static fromString(String) reads it back. */
public interface ContactItem {
    /**
     * The text must be what the type's fromString reads back, so a value survives storing.
     */
    String asString();
}

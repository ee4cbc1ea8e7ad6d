package unnamed;

/** A BarcodeStar row: the barcode with this raw value is starred. */
public class StoredEntity {
    public String rawValue;

    public StoredEntity(String rawValue) {
        this.rawValue = rawValue;
    }
}

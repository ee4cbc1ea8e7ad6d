package unnamed;

/** A BarcodeStar row: the barcode with this raw value is starred. */
public class BarcodeStar {
    /**
     * The only field, so a row carries nothing but the raw value.
     */
    public String rawValue;

    public BarcodeStar(String rawValue) {
        this.rawValue = rawValue;
    }
}

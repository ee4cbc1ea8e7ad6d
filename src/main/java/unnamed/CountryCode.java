package unnamed;

/** A BarcodeCountry row. */
public class CountryCode {
    /**
     * An int, so leading zeros of a prefix are not kept.
     */
    public int code;
    public String country;
}

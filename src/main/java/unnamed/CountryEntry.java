package unnamed;

/** One entry of assets/country-barcode.json: a country and its prefix ("893") or prefix range ("300–379"). */
public class CountryEntry {
    public String country;
    /**
     * Kept as text; a range must be split before it fits the int code of a CountryCode.
     */
    public String codes;
}

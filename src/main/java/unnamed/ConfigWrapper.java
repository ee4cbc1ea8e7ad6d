package unnamed;

import android.content.Context;

/** The app context with the country table, for the country seed and the product-origin lookup. */
public class ConfigWrapper {
    public final Context context;
    public final BarcodeCountryDao countryDao;

    public ConfigWrapper(Context context, BarcodeCountryDao countryDao) {
        this.context = context;
        this.countryDao = countryDao;
    }

    /**
     * Builds a CountryCode from code and country; nothing is checked or stored.
     */
    public static CountryCode createCountry(int code, String country) {
        CountryCode countryCode = new CountryCode();
        countryCode.code = code;
        countryCode.country = country;
        return countryCode;
    }
}

/*
 * Wraps a LocaleListWrapper; forLocale gives a shortcut for the common single-locale case.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public class LocaleWrapper {
    public final LocaleListWrapper locales;

    public LocaleWrapper(LocaleListWrapper locales) {
        this.locales = locales;
    }

    /**
     * Builds the chain for one locale: a LocaleList of just that locale, wrapped twice.
     */
    public static LocaleWrapper forLocale(Locale locale) {
        return new LocaleWrapper(new LocaleListWrapper(new LocaleList(locale)));
    }
}

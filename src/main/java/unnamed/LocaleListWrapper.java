/*
 * Holds one Android LocaleList, as given, for later reads.
 */
package unnamed;

import android.os.LocaleList;

public class LocaleListWrapper {
    public final LocaleList localeList;

    public LocaleListWrapper(LocaleList localeList) {
        this.localeList = localeList;
    }
}

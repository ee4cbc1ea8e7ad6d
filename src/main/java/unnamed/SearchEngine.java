/*
 * Lists the offered web search engines, each with a title string resource and a query URL prefix.
 * getSearchUrl appends the URL-encoded query, and fromIndex maps a stored ordinal back to a
 * constant.
 */
package unnamed;

import com.syravex.vision.qrcode.reader.R;
import com.syravex.vision.shared.utils.NavigationUtils;

/**
 * Web search engines offered in the settings; the stored choice is the ordinal.
 */
public enum SearchEngine {
    GOOGLE(R.string.google, "https://www.google.com/search?q="),
    BING(R.string.bing, "https://www.bing.com/search?q="),
    YAHOO(R.string.yahoo, "https://search.yahoo.com/search?p="),
    DUCK_DUCK_GO(R.string.duck_duck_go, "https://duckduckgo.com/?q="),
    YANDEX(R.string.yandex, "https://yandex.com/search/?text="),
    ECOSIA(R.string.ecosia, "https://www.ecosia.org/search?q=");

    public final int titleRes;
    public final String queryUrl;

    SearchEngine(int titleRes, String queryUrl) {
        this.titleRes = titleRes;
        this.queryUrl = queryUrl;
    }

    public static SearchEngine fromIndex(int index) {
        // Returns null when the index is out of range: with six constants, -1 or 6 gives null.
        // Reordering the constants changes what stored ordinals mean.
        return index >= 0 && index < values().length ? values()[index] : null;
    }

    public String getSearchUrl(String query) {
        // The query is encoded before it is appended, so spaces and symbols in it cannot break the
        // prefix's parameter.
        return queryUrl + NavigationUtils.urlEncode(query);
    }
}

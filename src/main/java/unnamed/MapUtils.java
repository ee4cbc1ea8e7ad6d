package unnamed;

import android.content.Context;

/**
 * Helpers for geo: codes.
 */
public abstract class MapUtils {

    /**
     * True when the geo: text carries its own query, e.g. "geo:0,0?q=1600 Amphitheatre".
     */
    public static boolean hasQuery(String rawText) {
        // Null gives false. The check is a plain substring test, not a parse of the URI.
        return rawText != null && rawText.contains("q=");
    }

    /**
     * Opens the parsed point on the map web page.
     */
    public static void openFromResult(Context context, ScanResult scanResult) {
        // Needs a non-null geoPoint; MapResultView checks it before calling.
        BarcodeUtils.openMapLocation(context, scanResult.geoPoint.latitude, scanResult.geoPoint.longitude);
    }
}

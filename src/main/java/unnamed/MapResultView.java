/*
 * Result view for scanned locations, whose action button opens the result's geo point in a maps
 * app and passes a fallback action.
 */
package unnamed;

import android.content.Context;

import com.syravex.vision.qrcode.reader.R;

import java.math.BigDecimal;
import java.util.Locale;

public class MapResultView extends DataItemView<ScanResult> {
  public MapResultView(Context context) {
    super(context);
  }

  @Override
  public int getActionButtonIconRes() {
    return R.drawable.ic_location;
  }

  @Override
  public int getActionButtonContentDescriptionStringRes() {
    return R.string.open_map;
  }

  @Override
  public String getImageContentDescription() {
    return getContext().getString(R.string.location);
  }

  @Override
  public void onActionClicked(ScanResult scanResult) {
    // A click on a result without a geo point does nothing.
    if (scanResult == null || scanResult.geoPoint == null) {
      return;
    }
    Context context = getContext();
    GeoPoint geoPoint = scanResult.geoPoint;
    if (geoPoint == null) {
      throw new IllegalArgumentException("null geo point");
    }
    // When MapUtils finds a query in the raw value, that value is opened as it is, and the
    // fallback opens from the whole result.
    if (MapUtils.hasQuery(scanResult.rawValue)) {
      BarcodeUtils.openMapsOrFallback(
          context,
          scanResult.rawValue,
          () -> MapUtils.openFromResult(context, scanResult)
      );
    } else {
      double latitude = geoPoint.latitude;
      double longitude = geoPoint.longitude;
      String coordsString = BigDecimal.valueOf(latitude).toPlainString() + "," + BigDecimal.valueOf(longitude).toPlainString();
      // With the label empty, the query ends in empty parentheses, as in
      // geo:48.85,2.35?q=48.85,2.35().
      String label = "";
      // Plain decimals, so latitude 48.85 and longitude 2.35 give 48.85,2.35 (and 0.0001 no
      // exponent), used both as the point and the query.
      String geoUriString = String.format(Locale.ENGLISH,
          "geo:%s?q=%s(%s)", coordsString, coordsString, label);
      // The fallback opens the same latitude and longitude through BarcodeUtils.
      BarcodeUtils.openMapsOrFallback(
          context,
          geoUriString,
          () -> BarcodeUtils.openMapLocation(context, latitude, longitude)
      );
    }
  }

}

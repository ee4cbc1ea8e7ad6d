/*
 * Parcelable latitude/longitude pair. Reading goes through LatLngCreator, and writing produces a
 * headed object with latitude as field 2 and longitude as field 3.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class LatLngParcelable extends ParcelableBase {
    public static final Parcelable.Creator<LatLngParcelable> CREATOR = new LatLngCreator();
    public double latitude;
    public double longitude;

    public LatLngParcelable(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int beginHeader = BarcodeUtils.beginObjectHeader(out);
        BarcodeUtils.writeHeader(out, 2, 8);
        out.writeDouble(latitude);
        BarcodeUtils.writeHeader(out,  3, 8);
        out.writeDouble(longitude);
        // Closes the object header opened at the start; these two calls must stay paired around
        // all the field writes.
        BarcodeUtils.finishWriteHeader(out,beginHeader);
    }

}

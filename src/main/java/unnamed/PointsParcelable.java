/*
 * Parcelable pair of a PointF array and an int barcode format, written as fields 2 and 3 inside
 * one header-framed record.
 */
package unnamed;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

public final class PointsParcelable extends BaseSafeParcelable {
    public static final Parcelable.Creator<PointsParcelable> CREATOR = new PointsParcelableCreator();

    public final PointF[] points;

    public final int barcodeFormat;

    public PointsParcelable(PointF[] points, int barcodeFormat) {
        this.points = points;
        this.barcodeFormat = barcodeFormat;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int pos = BarcodeUtils.beginObjectHeader(out);
        // The ids 2 and 3 tag each value in the parcel, so changing them changes the written
        // format.
        BarcodeUtils.writeParcelables(out, 2, this.points, flags, false);
        BarcodeUtils.writeInt(out, 3, barcodeFormat);
        BarcodeUtils.finishWriteHeader(out, pos);
    }
}

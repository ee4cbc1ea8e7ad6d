/*
 * Rebuilds a StatusResult from a field-tagged parcel. Ids 1 and 2 are ints, 3 is a PendingIntent
 * read through its CREATOR, and 4 is a string. Other ids are skipped, and the loop stops at the
 * end position taken from the header.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        int intValue = 0;
        PendingIntent pendingIntent = null;
        int i = 0;
        int end = BarcodeUtils.readHeaderEnd(parcel);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Selects the field with header & 65535. The order of fields in the parcel does not
            // matter, and a repeated id keeps its last value.
            switch (65535 & header) {
                case 1:
                    intValue = BarcodeUtils.readInt(parcel, header);
                    break;
                case 2:
                    i = BarcodeUtils.readInt(parcel, header);
                    break;
                case 3:
                    pendingIntent = BarcodeUtils.readParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                case 4:
                    str = BarcodeUtils.readString(parcel, header);
                    break;
                default:
                    BarcodeUtils.skipField(parcel, header);
                    break;
            }
        }
        BarcodeUtils.enforceEnd(parcel, end);
        // Arguments follow field ids 1 to 4 in order, and a field that never appeared passes 0 or
        // null.
        return new StatusResult(intValue, i, pendingIntent, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new StatusResult[i];
    }
}

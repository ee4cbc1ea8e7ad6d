/*
 * Rebuilds a StatusIntentResult from a parcel block of tagged fields. It reads the block end, then
 * reads one header per field and dispatches on the field id until that position is reached. Fields
 * absent from the parcel keep their defaults of 0, 0 and null.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentHolderCreator implements Parcelable.Creator<StatusIntentResult> {
    @Override
    public final StatusIntentResult createFromParcel(Parcel parcel) {
        int end = BarcodeUtils.readHeaderEnd(parcel);
        int statusInt = 0;
        Intent intent = null;
        int version = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits select the field, so a header of 0x00080002 is treated as field
            // 2. The whole header still goes to the reader helpers.
            int fieldId = 0xffff & header;
            switch (fieldId) {
                case 1:
                    version = BarcodeUtils.readInt(parcel, header);
                    break;
                case 2:
                    statusInt = BarcodeUtils.readInt(parcel, header);
                    break;
                case 3:
                    intent = BarcodeUtils.readParcelable(parcel, header, Intent.CREATOR);
                    break;
                default:
                    BarcodeUtils.skipField(parcel, header);
            }
        }
        BarcodeUtils.enforceEnd(parcel, end);
        return new StatusIntentResult(version, statusInt, intent);
    }

    @Override
    public final StatusIntentResult[] newArray(int size) {
        return new StatusIntentResult[size];
    }
}

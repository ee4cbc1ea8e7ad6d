/*
 * Rebuilds a TaggedValue from a parcel block of tagged fields, taking an int from field 2 and a
 * string from field 3. Every other id, including 1, is skipped. Missing fields leave 0 and null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class TaggedValueCreator implements Parcelable.Creator<TaggedValue> {

    @Override
    public final TaggedValue createFromParcel(Parcel parcel) {
        int end = BarcodeUtils.readHeaderEnd(parcel);
        int repeatCount = 0;
        String repeats = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits give the field id; the full header is passed on to each reader.
            int fieldId = 0xffff & header;
            switch (fieldId) {
                case 2:
                    repeatCount = BarcodeUtils.readInt(parcel, header);
                    break;
                case 3:
                    repeats = BarcodeUtils.readString(parcel, header);
                    break;
                default:
                    BarcodeUtils.skipField(parcel, header);
            }
        }
        BarcodeUtils.enforceEnd(parcel, end);
        return new TaggedValue(repeatCount, repeats);
    }

    @Override
    public final TaggedValue[] newArray(int size) {
        return new TaggedValue[size];
    }
}

/*
 * Rebuilds an Item from a parcel of numbered fields. It first finds where the object's data ends,
 * then reads headers up to that point. Field 1 is read as a string, 2 as an int and 3 as a long,
 * and anything else is skipped. Fields can come in any order, and missing ones keep their
 * defaults.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ItemCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        // The position where this object's fields end; the loop stops there and leaves any data
        // after the object unread.
        final int readHeaderEnd = BarcodeUtils.readHeaderEnd(parcel);
        // Defaults for absent fields: int 0, long -1 and string null.
        int intValue = 0;
        long longValue = -1L;
        String stringValue = null;
        while (parcel.dataPosition() < readHeaderEnd) {
            final int header = parcel.readInt();
            // the field id is held in the low 16 bits of the header
            switch ((char)header) {
                default: {
                    // Unknown field numbers are skipped using their header, so extra fields don't
                    // stop the decode.
                    BarcodeUtils.skipField(parcel, header);
                    continue;
                }
                case 1: {
                    stringValue = BarcodeUtils.readString(parcel, header);
                    continue;
                }
                case 2: {
                    intValue = BarcodeUtils.readInt(parcel, header);
                    continue;
                }
                case 3: {
                    longValue = BarcodeUtils.readLong(parcel, header);
                    continue;
                }
            }
        }
        // A final check against the end position before the Item is built from whatever was read.
        BarcodeUtils.enforceEnd(parcel, readHeaderEnd);
        return new Item(stringValue, intValue, longValue);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new Item[n];
    }
}

/*
 * Rebuilds a VersionedBytes from a Parcel laid out as tagged fields up to an end position read
 * from the header. The low 16 bits of each field header pick the field: 1 is the version int, 2
 * the byte array, and any other id is skipped. A repeated id keeps its last value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ByteArrayCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = BarcodeUtils.readHeaderEnd(parcel);
        // A field that never appears leaves bytes null and version 0.
        byte[] bytes = null;
        int version = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int fieldId = header & 65535;
            if (fieldId != 1) {
                if (fieldId != 2) {
                    BarcodeUtils.skipField(parcel, header);
                } else {
                    bytes = BarcodeUtils.readByteArray(parcel, header);
                }
            } else {
                version = BarcodeUtils.readInt(parcel, header);
            }
        }
        BarcodeUtils.enforceEnd(parcel, end);
        return new VersionedBytes(version, bytes);
    }

    @Override
    public final Object[] newArray(int i) {
        return new VersionedBytes[i];
    }
}

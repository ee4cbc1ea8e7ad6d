package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ByteArrayCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = BarcodeUtils.readHeaderEnd(parcel);
        byte[] bArr = null;
        int i = 0;
        // Field id 1 is the int and 2 the byte array; other ids are skipped.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            int i2 = readInt & 65535;
            if (i2 != 1) {
                if (i2 != 2) {
                    BarcodeUtils.skipField(parcel, readInt);
                } else {
                    bArr = BarcodeUtils.readByteArray(parcel, readInt);
                }
            } else {
                i = BarcodeUtils.readInt(parcel, readInt);
            }
        }
        BarcodeUtils.enforceEnd(parcel, validateObjectHeader);
        // Absent fields leave 0 and a null array.
        return new VersionedBytes(i, bArr);
    }

    @Override
    public final Object[] newArray(int i) {
        return new VersionedBytes[i];
    }
}

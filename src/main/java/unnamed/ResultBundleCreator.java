package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResultBundleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads fields until the end offset from the header. The low 16 bits of each field header
        // give the field id. Unknown ids are skipped, so extra fields do not break reading.
        int validateObjectHeader = BarcodeUtils.readHeaderEnd(parcel);
        Bundle bundle = null;
        FeatureEntry[] features = null;
        int i = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            int i2 = readInt & 65535;
            if (i2 != 1) {
                if (i2 != 2) {
                    if (i2 != 3) {
                        BarcodeUtils.skipField(parcel, readInt);
                    } else {
                        i = BarcodeUtils.readInt(parcel, readInt);
                    }
                } else {
                    features = BarcodeUtils.readTypedArray(parcel, readInt, FeatureEntry.CREATOR);
                }
            } else {
                bundle = BarcodeUtils.readBundle(parcel, readInt);
            }
        }
        // Absent fields keep their defaults: null bundle, null features and 0.
        BarcodeUtils.enforceEnd(parcel, validateObjectHeader);
        return new ResultBundle(bundle, features, i);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ResultBundle[i];
    }
}

/*
 * Rebuilds a ResultBundle from a parcel of tagged fields read up to an end position taken from its
 * header. Field 1 is a Bundle, 2 an array of FeatureEntry built through that type's CREATOR, and 3
 * an int. Other ids are skipped, and absent fields stay null or 0.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResultBundleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = BarcodeUtils.readHeaderEnd(parcel);
        Bundle bundle = null;
        FeatureEntry[] features = null;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits pick the field. For a header of 0x00080002, header & 65535 is 2,
            // which reads the features array.
            int fieldId = header & 65535;
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        BarcodeUtils.skipField(parcel, header);
                    } else {
                        i = BarcodeUtils.readInt(parcel, header);
                    }
                } else {
                    features = BarcodeUtils.readTypedArray(parcel, header, FeatureEntry.CREATOR);
                }
            } else {
                bundle = BarcodeUtils.readBundle(parcel, header);
            }
        }
        BarcodeUtils.enforceEnd(parcel, end);
        return new ResultBundle(bundle, features, i);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ResultBundle[i];
    }
}

/*
 * Rebuilds a FaceParcel from a parcel made of headed fields. Each field id selects one of fifteen
 * fields, unknown ids are passed over, and reading stops at the end position taken from the object
 * header. Any field missing from the parcel keeps its default, and the order in which fields
 * appear does not matter.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.vision.face.internal.client.FaceParcel;
import com.google.android.gms.vision.face.internal.client.LandmarkParcel;

public final class FaceParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the position where this object's data ends; the loop
        // below reads only up to that position.
        int end = BarcodeUtils.readHeaderEnd(parcel);
        LandmarkParcel[] landmarks = null;
        FeatureParcel[] features = null;
        float f2 = 0.0f;
        float f3 = 0.0f;
        float f4 = 0.0f;
        float f5 = 0.0f;
        // Fields 7, 8 and 14 default to Float.MAX_VALUE and field 15 to -1 when absent; all other
        // floats default to 0, and the ints and arrays default to 0 and null.
        float f6 = Float.MAX_VALUE;
        float f7 = Float.MAX_VALUE;
        float f8 = 0.0f;
        float f9 = Float.MAX_VALUE;
        float f10 = -1.0f;
        float f11 = 0.0f;
        float f12 = 0.0f;
        int i = 0;
        int i2 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (0xffff & header) {
                case 1:
                    i = BarcodeUtils.readInt(parcel, header);
                    break;
                case 2:
                    i2 = BarcodeUtils.readInt(parcel, header);
                    break;
                case 3:
                    f12 = BarcodeUtils.readFloat(parcel, header);
                    break;
                case 4:
                    f11 = BarcodeUtils.readFloat(parcel, header);
                    break;
                case 5:
                    f2 = BarcodeUtils.readFloat(parcel, header);
                    break;
                case 6:
                    f3 = BarcodeUtils.readFloat(parcel, header);
                    break;
                case 7:
                    f6 = BarcodeUtils.readFloat(parcel, header);
                    break;
                case 8:
                    f7 = BarcodeUtils.readFloat(parcel, header);
                    break;
                case 9:
                    landmarks = (LandmarkParcel[]) BarcodeUtils.readTypedArray(parcel, header, LandmarkParcel.CREATOR);
                    break;
                case 10:
                    f4 = BarcodeUtils.readFloat(parcel, header);
                    break;
                case 11:
                    f5 = BarcodeUtils.readFloat(parcel, header);
                    break;
                case 12:
                    f8 = BarcodeUtils.readFloat(parcel, header);
                    break;
                case 13:
                    features = (FeatureParcel[]) BarcodeUtils.readTypedArray(parcel, header, FeatureParcel.CREATOR);
                    break;
                case 14:
                    f9 = BarcodeUtils.readFloat(parcel, header);
                    break;
                case 15:
                    f10 = BarcodeUtils.readFloat(parcel, header);
                    break;

                default:
                    // Unrecognized ids are skipped rather than rejected, so extra fields do not
                    // stop the read.
                    BarcodeUtils.skipField(parcel, header);
                    break;
            }

        }
        // Confirms that reading ended exactly at the end position.
        BarcodeUtils.enforceEnd(parcel, end);
        // Constructor argument order differs from field id order. For example, field 14 (f9) is
        // the ninth argument, ahead of the landmarks, and field 15 (f10) is last. Keep this
        // mapping in step when fields change.
        return new FaceParcel(i, i2, f12, f11, f2, f3, f6, f7, f9, landmarks, f4, f5, f8, features, f10);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of the requested length whose slots are all null.
        return new FaceParcel[i];
    }
}

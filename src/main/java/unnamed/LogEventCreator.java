/*
 * Rebuilds a LogEventData from a parcel written as tagged fields. After the object header gives
 * the end position, it loops, reading each field header and dispatching on its low 16 bits as a
 * field id. Ids 2 to 9 fill local values and other ids are skipped. ensureAtEnd checks the final
 * position before the constructor gets the collected values.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.clearcut.zzr;

public final class LogEventCreator implements Parcelable.Creator<LogEventData> {
    @Override
    public final LogEventData[] newArray(int i) {
        // Parcelable.Creator needs this to unmarshal typed arrays; the elements start as null.
        return new LogEventData[i];
    }

    @Override
    public final LogEventData createFromParcel(Parcel parcel) {
        int end = Constants.validateObjectHeader(parcel);
        zzr logSource = null;
        byte[] payload = null;
        int[] codes = null;
        String[] names = null;
        int[] ids = null;
        byte[][] tokens = null;
        ExperimentTokenSet[] tokenSets = null;
        // Fields absent from the parcel keep these defaults: null for the source and arrays, true
        // for the boolean.
        boolean enabled = true;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the lower 16 bits pick the field; each helper gets the whole header so it can
            // read that field's data.
            switch (65535 & header) {
                case 2:
                    logSource = Constants.createParcelable(parcel, header, zzr.CREATOR);
                    continue;
                case 3:
                    payload = Constants.createByteArray(parcel, header);
                    continue;
                case 4:
                    codes = Constants.createIntArray(parcel, header);
                    continue;
                case 5:
                    names = Constants.createStringArray(parcel, header);
                    continue;
                case 6:
                    ids = Constants.createIntArray(parcel, header);
                    continue;
                case 7:
                    tokens = Constants.createByteArrayArray(parcel, header);
                    continue;
                case 8:
                    enabled = Constants.readBoolean(parcel, header);
                    continue;
                case 9:
                    tokenSets = Constants.createTypedArray(parcel, header, ExperimentTokenSet.CREATOR);
                    continue;
                default:
                    // Skipping unknown ids lets parcels that carry extra fields still be read.
                    Constants.skipUnknownField(parcel, header);
                    continue;
            }
        }
        Constants.ensureAtEnd(parcel, end);
        return new LogEventData(logSource, payload, codes, names, ids, tokens, enabled, tokenSets);
    }
}

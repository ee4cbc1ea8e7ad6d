/*
 * Parcelable result holding a version, a ConnectionStatus and a payload that may be null, written
 * as one header-framed record in which each value carries its own field id.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableResult extends BaseSafeParcelable {
    public static final Parcelable.Creator<ParcelableResult> CREATOR = new ParcelableResultCreator();

    public final int version;

    public final ConnectionStatus status;

    public final ResponsePayload payload;

    public ParcelableResult() {
        super();
        this.version = 1;
        // The no-argument form gives version 1, a ConnectionStatus built from 8 and null, and a
        // null payload.
        this.status = new ConnectionStatus(8, null);
        this.payload = null;
    }

    public ParcelableResult(int version, ConnectionStatus status, ResponsePayload payload) {
        this.version = version;
        this.status = status;
        this.payload = payload;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The position returned here is passed to finishWriteHeader, so every field write must
        // stay between these two calls.
        int pos = BarcodeUtils.beginObjectHeader(out);
        BarcodeUtils.writeInt(out, 1, this.version);
        BarcodeUtils.writeParcelable(out, 2, this.status, flags, false);
        BarcodeUtils.writeParcelable(out, 3, payload, flags, false);
        BarcodeUtils.finishWriteHeader(out, pos);
    }
}

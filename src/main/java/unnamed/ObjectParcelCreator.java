/*
 * Parcelable creator that builds each ScanRecord by passing the whole Parcel to its constructor,
 * and allocates ScanRecord arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ObjectParcelCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return new ScanRecord(source);
    }

    @Override
    public Object[] newArray(int size) {
        return new ScanRecord[size];
    }
}

/*
 * Parcelable result that carries a Bundle, an array of items and a version number. It writes them
 * as numbered fields: extras as field 1, items as 2 and version as 3. The creator set in the
 * static block is the matching reader.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleResult extends SafeParcelBase
{
    public static final Parcelable.Creator<BundleResult> CREATOR;
    public Bundle extras;
    public Item[] items;
    public int version;
    
    static {
        CREATOR = new BundleResultCreator();
    }
    
    public BundleResult(final Bundle extras, final Item[] items, final int version) {
        this.extras = extras;
        this.items = items;
        this.version = version;
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        // The header position returned here goes back to finishWriteHeader, so the three field
        // writes must stay between these two calls.
        final int beginObjectHeader = BarcodeUtils.beginObjectHeader(parcel);
        BarcodeUtils.writeBundle(parcel, 1, this.extras, false);
        BarcodeUtils.writeParcelables(parcel, 2, this.items, n, false);
        BarcodeUtils.writeInt(parcel, 3, this.version);
        BarcodeUtils.finishWriteHeader(parcel, beginObjectHeader);
    }
}

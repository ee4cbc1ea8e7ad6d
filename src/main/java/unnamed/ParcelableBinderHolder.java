/*
 * Parcelable that carries a label, optional binder-backed data and two flags, and writes them as a
 * field-numbered object read back through CREATOR. One constructor pulls bytes from a remote
 * binder and wraps them locally; the other takes a data holder as given.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.common.zza;

import javax.annotation.Nullable;

public final class ParcelableBinderHolder extends AbstractParcelable {
    public static final Parcelable.Creator<ParcelableBinderHolder> CREATOR = new ParcelableBinderHolderCreator();
    public final String label;
    @Nullable
    public final RemoteDataHolder binderData;
    public final boolean verified;
    public final boolean active;

    public ParcelableBinderHolder(String str, @Nullable IBinder iBinderData, boolean verified, boolean active) {
        this.label = str;
        ByteDataHolder internalBinderData = null;
        if (iBinderData != null) {
            try {
                IObjectWrapper wrapper = RemoteDataHolder.asInterface(iBinderData).getDataWrapper();
                // A null wrapper, null bytes or a failed remote call leave binderData null.
                byte[] bytesData = wrapper == null ? null : (byte[]) ObjectWrappers.unwrap(wrapper);
                if (bytesData != null) {
                    internalBinderData = new ByteDataHolder(bytesData);
                }
            } catch (RemoteException e) {
                // the data stays unset when the remote call fails
            }
        }
        this.binderData = internalBinderData;
        this.verified = verified;
        this.active = active;
    }

    public ParcelableBinderHolder(String str, @Nullable RemoteDataHolder binder, boolean verified, boolean active) {
        this.label = str;
        this.binderData = binder;
        this.verified = verified;
        this.active = active;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The header is begun before the fields and finished after them so the object's size is
        // recorded; field ids 1 to 4 identify each value in the parcel.
        int beginObjectHeader = BarcodeUtils.beginObjectHeader(out);
        BarcodeUtils.writeString(out, 1, this.label, false);
        zza holder = this.binderData;
        // Missing data is written as a null binder.
        BarcodeUtils.writeBinder(out, 2, holder == null ? null : holder.asBinder(), false);
        BarcodeUtils.writeBoolean(out, 3, this.verified);
        BarcodeUtils.writeBoolean(out, 4, this.active);
        BarcodeUtils.finishWriteHeader(out, beginObjectHeader);
    }
}

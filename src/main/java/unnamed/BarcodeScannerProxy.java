/*
 * Client-side Binder proxy for a remote barcode scanner interface named by the descriptor string.
 * Each method takes a fresh parcel from the base class, writes any arguments into it and passes it
 * with a numbered code: 1 for start, 2 for scan, 3 for zzb. Only scan reads a reply, turning it
 * into an object wrapper.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.mlkit_vision_barcode.zzb;
import com.google.android.gms.internal.mlkit_vision_barcode.zzd;

public final class BarcodeScannerProxy extends zzb implements RemoteBarcodeScanner
{
    public BarcodeScannerProxy(final IBinder binder) {
        super(binder, "com.google.mlkit.vision.barcode.internal.IBarcodeScanner");
    }
    
    @Override
    public final void start() throws RemoteException {
        this.zzb(1, this.zza());
    }
    
    @Override
    public final IObjectWrapper scan(final IObjectWrapper objectWrapper, final FrameParams frameParams) throws RemoteException {
        final Parcel data = this.zza();
        // The wrapper is written before the frame parameters, so the receiving side must read them
        // in that order.
        zzd.zza(data, objectWrapper);
        zzd.zza(data, frameParams);
        return Strings.readObjectWrapper(this.zza(2, data));
    }
    
    @Override
    public final void zzb() throws RemoteException {
        this.zzb(3, this.zza());
    }
}

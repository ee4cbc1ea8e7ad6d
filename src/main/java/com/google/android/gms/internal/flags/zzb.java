/*
 * Base for binder services: it registers itself as the local interface for the given descriptor
 * and routes each incoming transaction to dispatchTransaction, which subclasses can override and
 * which by default handles nothing.
 */
package com.google.android.gms.internal.flags;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zzb extends Binder implements IInterface {
    public static zzd zzc_3;

    public zzb(String descriptor) {
        this.attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        return false;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled;
        // Codes above the user range are system transactions handled by Binder itself.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            handled = super.onTransact(code, data, reply, flags);
        } else {
            // Throws SecurityException when the caller's token differs from this descriptor, and
            // moves past the token so dispatchTransaction reads the arguments.
            data.enforceInterface(this.getInterfaceDescriptor());
            handled = false;
        }

        // System codes that Binder leaves unhandled also fall through to dispatchTransaction.
        return handled ? true : this.dispatchTransaction(code, data, reply, flags);
    }
}

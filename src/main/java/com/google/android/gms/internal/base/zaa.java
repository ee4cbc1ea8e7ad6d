/*
 * Wraps a remote IBinder and its interface descriptor to make outgoing binder calls. A caller gets
 * a data parcel already carrying the interface token from obtainAndWriteInterfaceToken, writes its
 * arguments, then hands it to one of the three transact methods, each of which recycles that data
 * parcel.
 */
package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zaa implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public zaa(IBinder binder, String descriptor) {
        this.remote = binder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    public final Parcel obtainAndWriteInterfaceToken() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        return data;
    }

    /**
     * On success the reply is returned unrecycled, so the caller owns it and must recycle it; a
     * RuntimeException recycles the reply before rethrowing.
     */
    public final Parcel transactAndReadException(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            this.remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }

        return reply;
    }

    /**
     * Both parcels are recycled whatever happens, and any failure, including a RemoteException,
     * leaves through rethrow$ as if unchecked.
     */
    public final void transactAndReadExceptionReturnVoid(int code, Parcel data) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                this.remote.transact(code, data, reply, 0);
                reply.readException();
            } finally {
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable t) {
            // Rethrows checked exceptions without declaring them.
            throw rethrow$(t);
        }
    }

    public final void transactOneway(int code, Parcel data) throws RemoteException {
        try {
            // A one-way call returns without waiting and gets no reply.
            this.remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }

    }

    /**
     * T is erased, so the cast does nothing at run time and the throwable is thrown unchanged; the
     * return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

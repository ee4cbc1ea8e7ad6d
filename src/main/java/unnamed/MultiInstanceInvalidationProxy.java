/*
 * Client-side binder proxy for the invalidation service. Each call writes the interface descriptor
 * and then its arguments, and transacts with a fixed code. registerCallback waits for a reply
 * carrying an int; sendInvalidation is one-way and returns at once.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Utility for calling {@link MultiInstanceInvalidationService} methods for IPC.
 */
public class MultiInstanceInvalidationProxy implements MultiInstanceInvalidationService {

  public IBinder remote;

  public MultiInstanceInvalidationProxy(IBinder remote) {
    this.remote = remote;
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }

  @Override
  public int registerCallback(InvalidationCallback callback, String str) throws RemoteException {
    int result = 0;
    Parcel _data = Parcel.obtain();
    Parcel _reply = Parcel.obtain();
    try {
      // The receiving stub checks this descriptor before reading the arguments, which must follow
      // in this order.
      _data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
      _data.writeStrongBinder((callback != null) ? callback.asBinder() : null);
      _data.writeString(str);
      // Code 1 selects registerCallback on the remote side.
      remote.transact(1, _data, _reply, 0);
      // Rethrows any exception the remote side wrote back, before the result int is read.
      _reply.readException();
      result = _reply.readInt();
    } finally {
      // Recycled in finally, so the pooled parcels are returned even if transact throws.
      _reply.recycle();
      _data.recycle();
    }
    return result;
  }

  @Override
  public void sendInvalidation(int i, String[] strArr) throws RemoteException {
    Parcel _data = Parcel.obtain();
    try {
      _data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
      _data.writeInt(i);
      _data.writeStringArray(strArr);
      // Code 3 with FLAG_ONEWAY passes no reply parcel: the call does not wait, and remote
      // failures are not reported here.
      remote.transact(3, _data, null, IBinder.FLAG_ONEWAY);
    } finally {
      _data.recycle();
    }
  }
}

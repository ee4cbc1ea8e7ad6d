/*
 * Abstract AccountAccessor base whose static asInterface turns an IBinder into an AccountAccessor,
 * either the in-process object behind the binder or an AccountAccessorProxy that forwards calls
 * over it.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.common.zza;

public abstract class AccountAccessorStub extends zza implements AccountAccessor {

  /**
   * A null binder yields null; queryLocalInterface returns an object only when a matching local
   * interface is attached to this binder in this process, and otherwise calls go through a new
   * proxy.
   */
  public static AccountAccessor asInterface(IBinder iBinder) {
    if (iBinder == null) {
      return null;
    }
    IInterface queryLocalInterface = iBinder
        .queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
    if (queryLocalInterface instanceof AccountAccessor) {
      return (AccountAccessor) queryLocalInterface;
    }
    return new AccountAccessorProxy(iBinder);
  }

  protected AccountAccessorStub() {
    super(null);
  }
}

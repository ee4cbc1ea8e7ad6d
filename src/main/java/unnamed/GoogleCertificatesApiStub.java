/*
 * Turns a binder into a RemoteServiceInterface: null yields null, and a same-process object
 * registered under the certificates API descriptor is returned directly. Any other binder is
 * wrapped in a GoogleCertificatesApiProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.common.zza;

public abstract class GoogleCertificatesApiStub extends zza implements RemoteServiceInterface {

    protected GoogleCertificatesApiStub() {
        super(null);
    }

    public static RemoteServiceInterface asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IGoogleCertificatesApi");
        // instanceof is false for null, so a binder with no local interface also falls through to
        // the proxy.
        if (iInterfaceQueryLocalInterface instanceof RemoteServiceInterface) {
            return (RemoteServiceInterface) iInterfaceQueryLocalInterface;
        }
        return new GoogleCertificatesApiProxy(iBinder);
    }
}

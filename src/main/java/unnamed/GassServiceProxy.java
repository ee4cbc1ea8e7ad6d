/*
 * Binder proxy bound to the remote interface named by the descriptor string; it adds no methods to
 * its base class.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.zzgc;

public final class GassServiceProxy extends zzgc implements IInterface
{
    public GassServiceProxy(final IBinder binder) {
        super(binder, "com.google.android.gms.gass.internal.IGassService");
    }
}

/*
 * Binder interface, an IInterface, declaring a single no-argument disconnect call.
 */
package unnamed;

import android.os.IInterface;

public interface ServiceCallbacks extends IInterface {

    void disconnect();

}

/*
 * Marker for binder-backed callback interfaces; adds nothing beyond IInterface.
 */
package unnamed;

import android.os.IInterface;

public interface CallbackBinder extends IInterface {

}

// Stand-in for the vision library's "detector not available" dialog (not served).
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Stand-in for the vision library's "detector not available" dialog (outside code, not served):
 * tells so and closes the screen.
 */
public class DetectorUnavailableDialog {
    public static void show(Activity activity, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.error)
                .setPositiveButton(android.R.string.ok, listener != null ? listener : (d, w) -> activity.finish())
                .setOnCancelListener(d -> activity.finish())
                .show();
    }
}

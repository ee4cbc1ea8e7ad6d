package unnamed;

import android.content.DialogInterface;

/** Runs the runnable when a dialog is cancelled or its cancel button is pressed. */
public class DismissCallback implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener {
    public final Runnable runnable;

    public DismissCallback(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        runnable.run();
    }

    /**
     * which is ignored, so any button this is set on runs the same runnable.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        runnable.run();
    }
}

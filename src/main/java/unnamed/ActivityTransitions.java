package unnamed;

import android.app.Activity;

public class ActivityTransitions {
    /** The animation of a screen that opens (enter) or closes. */
    public static void apply(Activity activity, boolean enter) {
        // 0 means no animation: opening fades the new screen in, and closing fades the old one
        // out.
        activity.overridePendingTransition(enter ? android.R.anim.fade_in : 0, enter ? 0 : android.R.anim.fade_out);
    }
}

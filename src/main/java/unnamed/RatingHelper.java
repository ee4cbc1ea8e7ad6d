package unnamed;

import android.app.Activity;

/**
 * Run when the rating prompt is left without rating, or cannot be shown: the activity finishes.
 */
public class RatingHelper implements Runnable {

    public final Activity activity;

    public RatingHelper(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Finishing is the only action; nothing about the prompt is saved.
        activity.finish();
    }
}

package unnamed;

import android.app.Activity;

import com.syravex.vision.shared.utils.NavigationUtils;

/**
 * The rating dialog's answers: rate opts out and opens the store listing, feedback opens the
 * feedback email, cancel runs the runnable.
 */
public class RatingListener {

    public final Runnable runnable;
    public final Activity activity;

    public RatingListener(Runnable runnable, Activity activity) {
        this.runnable = runnable;
        this.activity = activity;
    }

    public void onCancel() {
        // Cancel does not opt out, so the prompt can be shown again.
        runnable.run();
    }

    public void onRate() {
        // The opt-out is saved in app_preferences before the store page is opened, so it holds
        // even if opening fails.
        PreferenceHelper.getInstance(activity).preferences.edit().putBoolean("KEY_RATING_OPT_OUT", true).apply();
        NavigationUtils.openUrl(activity, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
    }

    public void onFeedback(String feedbackText) {
        BarcodeUtils.sendFeedbackEmail(activity, feedbackText);
    }

    public void onStarsSelected() {
    }
}

package unnamed;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs the app's analytics events and keeps the scanner session's figures.
 */
public class AnalyticsWrapper {
    public final FirebaseAnalytics firebaseAnalytics;
    /**
     * Shared singleton, so every wrapper reads and updates the same session figures.
     */
    public final SessionStats sessionStats = SessionStats.getInstance();

    public AnalyticsWrapper(FirebaseAnalytics firebaseAnalytics) {
        this.firebaseAnalytics = firebaseAnalytics;
    }

    /** An event parameter for a flag. */
    public String formatFlag(boolean flag) {
        return flag ? "yes" : "no";
    }

    public void logPrivacyPolicyClick() {
        // A null bundle logs the event with no parameters.
        firebaseAnalytics.logEvent("click_privacy_policy", null);
    }
}

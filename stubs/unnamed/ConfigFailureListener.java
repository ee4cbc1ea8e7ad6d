// Stand-in for Firebase Remote Config's failure listener for setting defaults (not served here): logs the error.
package unnamed;

/** Stand-in for Firebase's listener that logs a failed put of the remote-config defaults. */
public class ConfigFailureListener {
    public static final ConfigFailureListener INSTANCE = new ConfigFailureListener();

    public void onFailure(Exception e) {
        Logger.INSTANCE.warn(e, "Failed to set defaults");
    }
}

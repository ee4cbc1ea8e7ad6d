package unnamed;

/** Stand-in for Firebase's listener that logs a failed put of the remote-config defaults. */
public class ConfigFailureListener {
    public static final ConfigFailureListener INSTANCE = new ConfigFailureListener();

    public void onFailure(Exception e) {
        Logger.INSTANCE.warn(e, "Failed to set defaults");
    }
}

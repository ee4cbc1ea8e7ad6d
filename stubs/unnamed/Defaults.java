// Stand-in for Firebase Remote Config's defaults (not served here).
package unnamed;

public final class Defaults {
    /** The default minimum fetch interval: 12 hours, in seconds. */
    public static final long INTERVAL = 43200L;

    private Defaults() {
    }
}

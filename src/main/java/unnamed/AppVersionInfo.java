/*
 * Holds an immutable comparison of this launch's version code and name with those saved at the
 * previous launch, along with the kind of change between them. All five fields are set once in the
 * constructor.
 */
package unnamed;

/** This start's version against the one stored at the last start. */
public class AppVersionInfo {
    public final VersionChangeType changeType;
    public final int versionCode;
    public final int previousVersionCode;
    public final String previousVersionName;
    public final String versionName;

    public AppVersionInfo(VersionChangeType changeType, int versionCode, int previousVersionCode,
                          String previousVersionName, String versionName) {
        this.changeType = changeType;
        this.versionCode = versionCode;
        this.previousVersionCode = previousVersionCode;
        this.previousVersionName = previousVersionName;
        this.versionName = versionName;
    }
}

/*
 * Stateless extractor that returns a Context's target SDK version as a decimal string, or an empty
 * string when the context has no ApplicationInfo.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class TargetSdkProvider implements StringExtractor {
    public static final TargetSdkProvider INSTANCE = new TargetSdkProvider();

    @Override
    public String extract(Object it) {
        // Any argument that is not a Context throws ClassCastException here.
        Context ctx = (Context) it;
        String version = "";
        ApplicationInfo info = ctx.getApplicationInfo();
        if (info != null) {
            version = String.valueOf(info.targetSdkVersion);
        }

        return version;
    }
}

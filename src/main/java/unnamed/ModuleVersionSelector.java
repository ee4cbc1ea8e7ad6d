/*
 * DynamiteModule version policy that reads the local and remote versions of a module and records a
 * choice: 0 when both are 0, 1 when remote is at least local, and -1 otherwise.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class ModuleVersionSelector implements DynamiteModule.VersionPolicy {
    @Override
    public final ModuleSelection selectModule(Context context, String moduleId, ModuleVersions versions) {
        ModuleSelection result = new ModuleSelection();
        result.localVersion = versions.getLocalVersion(context, moduleId);
        result.remoteVersion = versions.getRemoteVersion(context, moduleId, true);
        int i = result.localVersion;
        if (i == 0 && result.remoteVersion == 0) {
            result.choice = 0;
        } else if (result.remoteVersion >= result.localVersion) {
            result.choice = 1;
        } else {
            result.choice = -1;
        }
        return result;
    }
}

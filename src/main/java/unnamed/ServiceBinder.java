/*
 * Lazily created singleton whose bindServiceIfAllowed checks the target package's ApplicationInfo
 * flags before delegating to Context.bindService.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.Collections;

public class ServiceBinder {
    /**
     * volatile makes a fully constructed instance visible to threads that skip the lock.
     */
    public static volatile ServiceBinder instance;
    public static final Object lock = new Object();

    public ServiceBinder() {
        Collections.emptyList();
        Collections.emptyList();
        Collections.emptyList();
        Collections.emptyList();
    }

    /**
     * Returns the singleton ServiceBinder instance.
     */
    public static ServiceBinder getInstance() {
        // Double-checked locking.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ServiceBinder();
                }
            }
        }
        return instance;
    }

    /**
     * Acts like {@link Context#bindService(Intent, ServiceConnection, int)}, except that it does
     * not bind when the target package is in the stopped state.
     */
    public final boolean bindServiceIfAllowed(
            Context context, Intent intent, ServiceConnection connection, int flags) {
        // Intents without an explicit component skip the check and are bound directly.
        ComponentName component = intent.getComponent();
        boolean isStopped = false;
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);

            try {
                // The package manager comes from the context held by
                // AppContextHolder.from(context) rather than the caller's context directly.
                int appFlags =
                        AppContextHolder.from(context)
                                .context
                                .getPackageManager()
                                .getApplicationInfo(packageName, 0)
                                .flags;
                // FLAG_STOPPED is set for a package that is force-stopped or never launched; such
                // a package yields false.
                isStopped = (appFlags & ApplicationInfo.FLAG_STOPPED) != 0;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }

        if (isStopped) {
            return false;
        }
        return context.bindService(intent, connection, flags);
    }
}

// Stand-in for Firebase's remote-config component (not served here): holds the default RemoteConfigClient.
package unnamed;

import android.content.Context;

/** Stand-in for Firebase's remote-config component: holds the default RemoteConfigClient. */
public class DefaultAppComponent {
    public final RemoteConfigClient defaultClient;

    public DefaultAppComponent(Context context) {
        defaultClient = new RemoteConfigClient(context);
    }

    public RemoteConfigClient getDefault() {
        return defaultClient;
    }
}

/*
 * Runnable that, when run, reports a disconnect of one component name to the client held by the
 * connection handler through ServiceClient.handleDisconnected.
 */
package unnamed;

import android.content.ComponentName;

public final class ServiceDisconnectTask implements Runnable {
    public final ServiceConnectionHandler connection;
    public final ComponentName componentName;

    public ServiceDisconnectTask(ServiceConnectionHandler connection, ComponentName componentName) {
        this.connection = connection;

        this.componentName = componentName;
    }

    @Override
    public final void run() {
        ServiceClient.handleDisconnected(this.connection.client, this.componentName);
    }
}

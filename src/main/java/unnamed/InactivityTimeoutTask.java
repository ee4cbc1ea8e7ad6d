/*
 * When the inactivity delay fires, readies the service, and only if it is still connected, logs
 * the reason and disconnects it.
 */
package unnamed;

public final class InactivityTimeoutTask extends DelayedTask {
    public final RemoteServiceClient service;

    public InactivityTimeoutTask(RemoteServiceClient service, ServiceRuntime runtime) {
        super(runtime);
        this.service = service;
    }

    @Override
    public final void onInactivityTimeout() {
        this.service.ensureReady();
        if (this.service.isConnected()) {
            this.service.logger().logStream.log("Inactivity, disconnecting from the service");
            this.service.disconnect();
        }
    }
}

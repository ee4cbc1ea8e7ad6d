/*
 * Runnable that sends the measurement-enabled call to the bound service with the given app
 * metadata. It logs an error instead when no service is bound or when the remote call fails.
 */
package unnamed;

import android.os.RemoteException;

public final class MeasurementEnabledSender implements Runnable {
	public final ServiceClient client;
	public final AppMetadata metadata;

	public MeasurementEnabledSender(ServiceClient client, AppMetadata metadata) {
		this.client = client;
		this.metadata = metadata;
	}

	@Override
	public final void run() {
		MeasurementService service = client.service;
		if (service == null) {
			client.getLog().error.log("Failed to send measurementEnabled to service");
			return;
		}
		try {
			service.setMeasurementEnabled(this.metadata);
			// Runs only after the call succeeds; a RemoteException skips it.
			this.client.onServiceCallDone();
		} catch (RemoteException e) {
			this.client.getLog().error.logArg("Failed to send measurementEnabled to the service", e);
		}
	}
}

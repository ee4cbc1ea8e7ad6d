package unnamed;

import android.os.RemoteException;

/**
 * Asks the connected service to reset its data, then completes the reset locally.
 * Nothing is completed when no service is connected.
 */
public final class ResetDataRunnable implements Runnable {

	public final ServiceOwner owner;
	public final QueryRequest request;

	public ResetDataRunnable(final ServiceOwner owner, final QueryRequest request) {
		this.owner = owner;
		this.request = request;
	}

	@Override
	public final void run() {
		final RemoteService service = owner.service;
		if (service == null) {
			owner.getLogger().errors.error("Failed to reset data on the service: not connected to service");
			// Returns before onResetComplete, so without a service the local reset never runs.
			return;
		} else {
			try {
				service.resetData(request);
			} catch (RemoteException e) {
				owner.getLogger().errors.error("Failed to reset data on the service: remote exception", e);
			}
		}

		// Also reached after a RemoteException; the local reset runs whenever a service was
		// present.
		owner.onResetComplete();
	}
}

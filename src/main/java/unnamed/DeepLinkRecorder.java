/*
 * Keeps the latest deep link in preferences together with the time it was stored, and reports
 * whether that stored time is older than a configured timeout.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

public final class DeepLinkRecorder
{
	public final MeasurementApp app;

	public DeepLinkRecorder(MeasurementApp app) {
		this.app = app;
	}

	public final void recordDeepLink(String action, Bundle extras) {

		// Must run on the worker thread, and nothing is recorded while the app is restricted.
		app.getScheduler().checkOnWorkerThread();
		if (!app.isRestricted()) {
			// the action becomes the path and the extras the query of the stored URI
			String uri = null;
			if (extras != null && !extras.isEmpty()) {
				// Example: action null with extras {id="7"} stores the URI "auto?id=7"; null or
				// empty extras store nothing, and the timestamp is not updated.
				if (action == null || action.isEmpty()) {
					action = "auto";
				}

				Uri.Builder tempBuilder = new Uri.Builder();
				tempBuilder.path(action);
				for (String key : extras.keySet()) {
					tempBuilder.appendQueryParameter(key,
							extras.getString(key));
				}
				uri = tempBuilder.build().toString();
			}

			if (!TextUtils.isEmpty(uri))
			{
				app.getPrefs().deepLinkUri.set(uri);
				app.getPrefs().deepLinkTimestamp.set(System.currentTimeMillis());
			}
		}
	}

	/**
	 * True only when a timestamp is stored and more than the DEEP_LINK_TIMEOUT flag's milliseconds
	 * have passed since then; with no stored timestamp it is false.
	 */
	public final boolean isRateLimited()
	{
		if (hasStoredTimestamp()) {
			return System.currentTimeMillis() - app.getPrefs().deepLinkTimestamp.get() > app.config.getLong(null, Flags.DEEP_LINK_TIMEOUT);
	 	}
		return false;
	}

	/**
	 * Only a positive value counts, so zero or a negative value reads as none stored.
	 */
	public final boolean hasStoredTimestamp() {
		return app.getPrefs().deepLinkTimestamp.get() > 0L;
	}
}

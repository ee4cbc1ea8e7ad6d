/*
 * Merges a bundle of default event parameters into the stored set, validates each entry, trims the
 * result to the configured parameter limit, saves it, and hands it to the service client to send
 * once connected. Nothing happens unless both feature checks pass. A null bundle resets the stored
 * set to empty and does not contact the client.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zznw;

import java.util.TreeSet;

public final class DefaultEventParamsSetter implements Runnable {
	public final EventParamsManager manager;
	public final Bundle params;

	public DefaultEventParamsSetter(EventParamsManager manager, Bundle params) {
		this.manager = manager;
		this.params = params;
	}

	@Override
	public final void run() {
		Bundle bundle = this.params;
		if (zznw.zzb() && manager.app.config.isEnabled(Flags.DEFAULT_EVENT_PARAMS)) {
			if (bundle == null) {
				manager.getStorage().defaultEventParams.set(new Bundle());
				return;
			}

			Bundle stored = manager.getStorage().defaultEventParams.get();
			for (String next : bundle.keySet()) {
				Object obj = bundle.get(next);
				// Only null, String, Long and Double values are accepted. A reserved name is
				// rejected with a warning before anything else, and a null value deletes that key.
				if (obj == null || (obj instanceof String) || (obj instanceof Long) || (obj instanceof Double)) {
					if (MeasurementUtils.isReservedParamName(next)) {
						manager.getLog().warn.logArg("Invalid default event parameter name. Name", next);
					} else if (obj == null) {
						stored.remove(next);
					} else {
						if (manager.getUtils().isValidValue("param", next, 100, obj)) {
							manager.getUtils().putValue(stored, next, obj);
						}
					}
				} else {
					manager.getUtils();
					// Nested values also raise error code 27; any other unsupported type only logs
					// a warning.
					if (MeasurementUtils.isNestedValue(obj)) {
						manager.getUtils().logError(manager.errorListener, 27, null, null, 0);
					}
					manager.getLog().warn.logArgs("Invalid default event parameter type. Name, value", next, obj);
				}
			}

			manager.getUtils();
			int n = manager.app.config.getMaxEventParams();
			if (stored.size() > n) {
				// keep only the first n keys in sorted order
				int i = 0;
				boolean trimmed = false;
				// Iterates over a sorted copy, so keys can be removed from the bundle inside the
				// loop.
				for (String key : new TreeSet<>(stored.keySet())) {
					i++;
					if (i > n) {
						stored.remove(key);
						trimmed = true;
					}
				}
				if (trimmed) {
					manager.getUtils().logError(manager.errorListener, 26, null, null, 0);
					manager.getLog().warn.log("Too many default event parameters set. Discarding beyond event parameter limit");
				}
			}
			manager.getStorage().defaultEventParams.set(stored);
			ServiceClient client = manager.getServiceClient();
			client.checkOnWorkerThread();
			client.checkInitialized();
			AppMetadata metadata = client.buildAppMetadata(false);
			client.runWhenConnected(new SetDefaultEventParamsTask(client, stored, metadata));
		}
	}
}

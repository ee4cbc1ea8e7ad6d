/*
 * Runnable that applies one user-property change to the service's engine, after making sure the
 * engine is started, with the given app metadata passed along in either case.
 */
package unnamed;

public final class BatchUploadTask implements Runnable {
	public final MeasurementServiceImpl service;
	public final UserPropertyParcel property;
	public final AppMetadata metadata;

	public BatchUploadTask(MeasurementServiceImpl service, UserPropertyParcel property, AppMetadata metadata) {
		this.service = service;
		this.property = property;
		this.metadata = metadata;
	}

	@Override
	public final void run() {
		this.service.engine.ensureStarted();
		// A null attribute value is treated as a deletion, and any other value is stored.
		if (this.property.attribute.getValue() == null) {
			this.service.engine.removeUserProperty(this.property, this.metadata);
		} else {
			this.service.engine.storeUserProperty(this.property, this.metadata);
		}
	}
}

/*
 * Runnable that, when run, gets a result dispatcher and a current value from the object in the
 * service's field a, then dispatches the stored event together with that value.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzw;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class AppEventRunnable implements Runnable {
    public final AppMeasurementDynamiteService service;

    public final zzw event;

    public AppEventRunnable(AppMeasurementDynamiteService service, zzw event) {
        this.service = service;
        this.event = event;
    }

    @Override
    public final void run() {
        this.service.a.getResultDispatcher().dispatch(this.event, this.service.a.getCurrentValue());
    }
}

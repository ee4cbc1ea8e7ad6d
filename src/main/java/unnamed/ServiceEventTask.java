/*
 * Runnable that takes the service client from the service's field a, checks that it is on the
 * worker thread and initialized, and then builds a query request. It queues a
 * ConditionalPropertiesTask carrying the client, event name, origin, that request and the
 * listener.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzw;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ServiceEventTask implements Runnable {
    public final AppMeasurementDynamiteService service;

    public final zzw listener;

    public final String eventName;

    public final String origin;

    public ServiceEventTask(AppMeasurementDynamiteService service, zzw listener, String eventName, String origin) {
        this.service = service;
        this.listener = listener;
        this.eventName = eventName;
        this.origin = origin;
    }

    @Override
    public final void run() {
        MeasurementServiceClient service = this.service.a.getServiceClient();
        service.checkOnWorkerThread();
        service.checkInitialized();
        QueryRequest request = service.createQueryRequest(false);
        service.enqueue(new ConditionalPropertiesTask(service, eventName, origin, request, listener));
    }
}

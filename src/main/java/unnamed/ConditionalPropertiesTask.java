/*
 * Asks the connected remote service for conditional user properties by app id, origin and request,
 * and turns the reply into a list of bundles. Delivery sits in finally, so the listener gets the
 * bundles on success and an empty list when the service is not connected or the call throws
 * RemoteException.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzw;

import java.util.ArrayList;

/**
 * Loads conditional properties from the service and hands them to the result listener.
 */
public final class ConditionalPropertiesTask implements Runnable {
  public final zzw resultListener;
  public final String appId;
  public final String origin;
  public final ServiceClient owner;
  public final QueryRequest request;

  public ConditionalPropertiesTask(ServiceClient owner, String appId, String origin, QueryRequest request,
                            zzw resultListener) {
    this.owner = owner;
    this.appId = appId;
    this.origin = origin;
    this.request = request;
    this.resultListener = resultListener;
  }

  @Override
  public final void run() {
    ArrayList<Bundle> conditionalUserProperties = new ArrayList<>();
    try {
      RemoteService service = this.owner.service;
      if (service == null) {
        this.owner.getLog().errors.log("Failed to get conditional properties; not connected to service", appId, origin);
        return;
      }
      conditionalUserProperties = BundleHelper.toBundles(service.getConditionalProperties(appId, origin, request));
      // Runs only after a successful call, not when the service was missing or threw.
      this.owner.afterServiceCall();
    } catch (RemoteException e) {
      this.owner.getLog().errors.log("Failed to get conditional properties; remote exception", appId, origin, e);
    } finally {
      this.owner.getHelper().deliverBundles(resultListener, conditionalUserProperties);
    }
  }
}

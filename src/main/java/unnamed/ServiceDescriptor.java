/*
 * Keeps only the service class; the ServiceConfig passed to the constructor is not stored.
 */
package unnamed;

import android.app.Service;

public class ServiceDescriptor {
  public final Class<? extends Service> serviceClass;

  public ServiceDescriptor(Class serviceClass, ServiceConfig config) {
    this.serviceClass = serviceClass;
  }
}

/*
 * Receives an analytics event: name, parameter name, bundle and timestamp.
 */
package unnamed;

import android.os.Bundle;

public interface AnalyticsEventSink {

  void logEvent(String eventName, String paramName,
                            Bundle paramsBundle, long timestamp);

}

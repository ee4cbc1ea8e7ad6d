package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Callback that receives the response of a request.
 */
public interface ResponseCallback {
  /**
   * Receives the method, status code, any throwable, raw body and headers together.
   */
  void onResponse(String method, int responseCode, Throwable t, byte[] response,
    Map<String, List<String>> headers);
}

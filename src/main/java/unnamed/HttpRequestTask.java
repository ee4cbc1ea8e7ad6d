/*
 * Runnable that makes one HTTP request and hands the outcome to a callback by posting a
 * ResponseCallbackRunnable through network.zzp(). run calls the client's beforeRequest hook, opens
 * the connection, and reads the status code, the headers and then the body. Each path disconnects
 * and delivers: an IOException goes to the callback with no body; any other Throwable is delivered
 * with no exception and no body, then rethrown.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public final class HttpRequestTask implements Runnable {

  public final HttpClient network;
  public final URL url;
  public final ResponseCallback callback;
  public final String tag;

  public HttpRequestTask(HttpClient network, String tag, URL url, ResponseCallback callback) {
    this.network = network;
    // Arguments are checked before any field is set, so an empty tag or a null url or callback
    // fails construction.
    BarcodeUtils.requireNonEmpty(tag);
    BarcodeUtils.requireNonNull(url);
    BarcodeUtils.requireNonNull(callback);
    this.url = url;
    this.callback = callback;
    this.tag = tag;
  }

  /**
   * The callback is never called inline; it runs whenever the posted runnable is executed.
   */
  public final void deliverResult(int responseCode, Exception exception, byte[] body,
      Map<String, List<String>> headers) {
    this.network.zzp().post(new ResponseCallbackRunnable(this, responseCode, exception, body, headers));
  }

  public final void run() {
    this.network.beforeRequest();
    // These defaults reach the callback when a step fails early; if openConnection throws an
    // IOException, the delivery is (0, e, null, null).
    int responseCode = 0;
    Map<String, List<String>> headerFields = null;
    HttpURLConnection httpURLConnection = null;
    byte[] data;
    try {
      httpURLConnection = this.network.openConnection(this.url);
      responseCode = httpURLConnection.getResponseCode();
      headerFields = httpURLConnection.getHeaderFields();
      data = HttpClient.readResponse(httpURLConnection);
    } catch (IOException e) {
      if (httpURLConnection != null) {
        httpURLConnection.disconnect();
      }
      deliverResult(responseCode, e, null, headerFields);
      return;
    } catch (Throwable th) {
      if (httpURLConnection != null) {
        httpURLConnection.disconnect();
      }
      deliverResult(responseCode, null, null, headerFields);
      throw th;
    }
    // Reached only after the body has been fully read.
    httpURLConnection.disconnect();
    deliverResult(responseCode, null, data, headerFields);
  }
}

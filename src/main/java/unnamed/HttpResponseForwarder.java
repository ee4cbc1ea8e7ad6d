/*
 * Adapter that passes each HTTP result callback, with URL, status code, error, body and headers,
 * unchanged to a ResponseProcessor.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class HttpResponseForwarder implements ResponseListener {
    public final ResponseProcessor processor;

    public HttpResponseForwarder(ResponseProcessor processor) {
        this.processor = processor;
    }

    @Override
    public final void onResult(String url, int code, Throwable error, byte[] body, Map<String, List<String>> headers) {
        this.processor.processResponse(url, code, error, body, headers);
    }
}

/*
 * Singleton encoder that writes a log batch as one JSON property, "logRequest", which holds the
 * batch's list of log requests.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class LogRequestEncoder implements ObjectEncoder {

    public static final LogRequestEncoder INSTANCE = new LogRequestEncoder();

    @Override
    public void encode(Object obj, Object o) throws IOException {
        // The batch must be a LogBatchValue and the context a JsonEncoderContext, or the casts
        // throw ClassCastException.
        LogBatch request = (LogBatch) obj;
        EncoderContext context = (EncoderContext) o;
        JsonEncoderContext c = (JsonEncoderContext) context;
        {
            List<LogRequestData> logEvents = ((LogBatchValue) request).logRequests;
            c.add("logRequest", logEvents);
        }
    }

}

/*
 * Task continuation that passes the previous result, cast to SyncPayload, to SyncHandler.process
 * together with the stored handler, tag, callback and executor, and returns null when processing
 * does not throw.
 */
package unnamed;

import java.util.concurrent.Executor;

public class TransactionRunner implements TaskContinuation {

    @Override
    public TaskResult then(Object o) {
        final SyncPayload payload = (SyncPayload) o;
        try {
            SyncHandler.process(handler, payload, tag, callback, executor, true);
            return null;
        } catch (Exception ex) {
            // Exceptions reach the caller unchanged.
            throw ex;
        }
    }


    public final SyncHandler handler;
    public final String tag;
    public final SyncCallback callback;
    public final Executor executor;

    public TransactionRunner(SyncHandler handler, String tag, SyncCallback callback, Executor executor) {
        this.handler = handler;
        this.tag = tag;
        this.callback = callback;
        this.executor = executor;
    }

}

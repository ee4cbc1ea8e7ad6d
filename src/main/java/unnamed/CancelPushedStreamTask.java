/*
 * Named task that resets one stream on a connection with the CANCEL error code and then calls
 * remove with that stream id on the connection's pushedStreamIds.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public class CancelPushedStreamTask extends NamedTask {
    public final StreamConnection connection;

    public final int streamId;

    public final List extraHeaders;

    public CancelPushedStreamTask(StreamConnection connection, String name, Object[] args, int streamId, List extraHeaders) {
        super(name, args);
        this.connection = connection;
        this.streamId = streamId;
        this.extraHeaders = extraHeaders;
    }

    @Override
    public void execute() {
        try {
            // An IOException from the reset is swallowed by the catch below, so the removal is
            // skipped and the id stays recorded.
            this.connection.writer.resetStream(this.streamId, StreamErrorCode.CANCEL);
            // The removal holds the connection's monitor, so it is serialized with other code that
            // synchronizes on the same connection.
            synchronized (this.connection) {
                this.connection.pushedStreamIds.remove(this.streamId);
            }
        } catch (IOException ignored) {
        }
    }
}

package unnamed;

import java.io.IOException;
import java.util.List;

public class CancelStreamTask2 extends NamedTask {
    public final StreamConnection connection;

    public final int streamId;

    public final List extraHeaders;

    public CancelStreamTask2(StreamConnection connection, String s, Object[] args, int streamId, List extraHeaders) {
        super(s, args);
        this.connection = connection;
        this.streamId = streamId;
        this.extraHeaders = extraHeaders;
    }

    @Override
    public void execute() {
        try {
            // The id leaves pushedStreamIds, under the connection lock, only after the reset write
            // succeeds. On IOException it stays.
            this.connection.writer.resetStream(this.streamId, StreamErrorCode.CANCEL);
            synchronized (this.connection) {
                this.connection.pushedStreamIds.remove(this.streamId);
            }
        } catch (IOException ignored) {
        }
    }
}

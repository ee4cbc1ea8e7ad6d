package unnamed;

import java.io.IOException;

/**
 * Skips the stream data, resets the request, then drops it from pending pushes.
 */
public class CancelStreamTask extends NamedRunnable
{

	public final StreamConnection client;

	public final int requestId;

	public final DataBuffer stream;

	public final int streamId;

	public final boolean cancelled;

	public CancelStreamTask(StreamConnection client, String name, Object[] objects, int requestId, DataBuffer stream, int streamId, boolean cancelled) {
		super(name, objects);
		this.client = client ;
		this.requestId = requestId ;
		this.stream = stream ;
		this.streamId = streamId ;
		this.cancelled = cancelled ;
	}

	@Override
	public void execute() {
		try {
			this.stream.skip(this.streamId);
			this.client.writer.writeReset(this.requestId, StreamErrorCode.CANCEL);
			// pendingPushes is shared with the connection, so removal is synchronized on the
			// client.
			synchronized (this.client) {
				this.client.pendingPushes.remove(this.requestId);
			}
		} catch (IOException ignored) {
		}
	}
}

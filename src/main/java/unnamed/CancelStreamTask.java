/*
 * Named task that discards a stream's unread bytes, sends a CANCEL reset for the stream, then
 * drops the stream from the connection's pending pushes.
 */
package unnamed;

import java.io.IOException;

public class CancelStreamTask extends NamedRunnable
{

	public final StreamConnection client;

	public final int streamId;

	public final DataBuffer buffer;

	public final int byteCount;

	public final boolean cancelled;

	public CancelStreamTask(StreamConnection client, String name, Object[] objects, int streamId, DataBuffer buffer, int byteCount, boolean cancelled) {
		super(name, objects);
		this.client = client ;
		this.streamId = streamId ;
		this.buffer = buffer ;
		this.byteCount = byteCount ;
		this.cancelled = cancelled ;
	}

	@Override
	public void execute() {
		try {
			// Drops byteCount bytes from the buffer before the reset is written.
			this.buffer.skip(this.byteCount);
			this.client.writer.writeReset(this.streamId, StreamErrorCode.CANCEL);
			synchronized (this.client) {
				// The removal is synchronized on the connection; an IOException from the skip or
				// the write skips the removal, so the stream stays listed.
				this.client.pendingPushes.remove(this.streamId);
			}
		} catch (IOException ignored) {
		}
	}
}

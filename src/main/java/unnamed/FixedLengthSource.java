/*
 * Reads a body of known byte length from a codec source, capping each read at the bytes left and
 * signalling end of input once the count reaches zero or the stream ends early.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

public class FixedLengthSource extends CodecSource {
    public long remaining;

    public FixedLengthSource(StreamCodec source, long length) throws IOException {
        super(source, null);

        this.remaining = length;

        // An empty body ends input at once, so a first read returns -1 without touching the
        // stream.
        if (length == 0) {
            endOfInput(true, null);
        }
    }

    @Override
    public void close() throws IOException {
        if (closed) return;

        // Unread bytes are discarded for up to 100 ms; if that fails, input ends unsuccessfully.
        if (remaining != 0 && !CloseUtil.discard(this, 100, TimeUnit.MILLISECONDS)) {
            endOfInput(false, null);
        }

        closed = true;
    }

    @Override
    public long read(DataBuffer sink,
                     long byteCount) throws IOException {
        if (byteCount < 0) {
            throw new IllegalArgumentException(Strings.concat("byteCount < 0: ", byteCount));
        }
        if (closed) {
            throw new IllegalStateException("closed");
        }
        if (remaining == 0) {
            return -1;
        }

        // Example: with remaining 10 and byteCount 4096, only 10 bytes are requested.
        long read = super.read(sink, Math.min(remaining, byteCount));
        if (read == -1) {
            ProtocolException e1 =
                    new ProtocolException("unexpected end of stream");
            endOfInput(false,
                    e1);
            throw e1;
        }

        remaining -= read;
        if (remaining == 0) {
            endOfInput(true, null);
        }
        return read;
    }
}

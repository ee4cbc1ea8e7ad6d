/*
 * Request body that sends a slice of a byte array with the given media type.
 */
package unnamed;

import javax.annotation.Nullable;

public class ByteArrayRequestBody extends RequestBody {
    public final MediaType mediaType;
    public final int length;
    public final byte[] content;
    public final int offset;

    public ByteArrayRequestBody(MediaType mediaType, int length, byte[] content, int offset) {
        this.mediaType = mediaType;
        this.length = length;
        this.content = content;
        this.offset = offset;
    }

    @Override
    public long contentLength() {
        return length;
    }

    @Override
    @Nullable public MediaType contentType() {
        return mediaType;
    }

    @Override
    public void writeTo(BufferedSink sink) {
        // Writes length bytes starting at offset, matching what contentLength reports; with offset
        // 4 and length 10, bytes 4 to 13 are sent.
        sink.write(content, offset, length);
    }
}

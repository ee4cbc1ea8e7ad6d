/*
 * Request body that streams a file's bytes into a sink, reporting the given media type and the
 * file's current length.
 */
package unnamed;

import java.io.File;

import javax.annotation.Nullable;

public class FileBody extends RequestBody {

    public final MediaType contentType;

    public final File file;

    public FileBody(MediaType contentType, File file) {
        this.contentType = contentType;
        this.file = file;
    }

    @Override
    public long contentLength() {
        // Read on each call; java.io.File returns 0 when the file does not exist.
        return this.file.length();
    }

    @Override
    @Nullable
    public MediaType contentType() {
        return this.contentType;
    }

    @Override
    public void writeTo(BufferedSink sink) {
        Source source = null;
        try {
            source = Sources.openSource(this.file);
            sink.writeAll(source);
        } finally {
            CloseUtil.closeQuietly(source);
        }
    }
}

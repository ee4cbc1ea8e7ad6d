/*
 * Abstract response body exposing a content type that may be null, a length and a byte source;
 * close passes that source to CloseUtil.closeQuietly.
 */
package unnamed;

import java.io.Closeable;

import javax.annotation.Nullable;

public abstract class ResponseBody implements Closeable {

    @Nullable
    public abstract MediaType getContentType();

    public abstract long getContentLength();

    public abstract ByteSource getSource();

    @Override
    public void close() {
        CloseUtil.closeQuietly(getSource());
    }
}

/*
 * Reads cacheFile's bytes on first request, keeps them in memory and hands each caller its own
 * copy.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdqk;
import com.google.android.gms.internal.ads.zzfz;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;

public class FileBytesCache {

    public final zzfz dataSource;

    public final File tempFile;

    public final File backupFile;

    public final File cacheFile;

    public byte[] cachedBytes;

    public FileBytesCache(zzfz dataSource, File tempFile, File cacheFile, File backupFile) {
        this.dataSource = dataSource;
        this.tempFile = tempFile;
        this.backupFile = backupFile;
        this.cacheFile = cacheFile;
    }

    public byte[] readBytes() {
        // A failed read leaves cachedBytes null, so the next call tries the file again instead of
        // caching the failure.
        if (cachedBytes == null) {

            // fill cachedBytes
            File file = cacheFile;

            FileInputStream input = null;
            byte[] bytes;
            try {
                try {
                    input = new FileInputStream(file);
                    bytes = zzdqk.zzf(input).toByteArray();
                } catch (IOException e) {
                    bytes = null;
                }
            } finally {
                // The stream is closed whether or not the read succeeded; a close failure is
                // ignored.
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException ignored) {}
                }
            }

            cachedBytes = bytes;
        }

        // A copy is returned so callers cannot change the cached array; null means the file could
        // not be read.
        return cachedBytes == null ? null : Arrays.copyOf(cachedBytes, cachedBytes.length);
    }
}

/*
 * Loads a code's stored image as a Single, looking it up by raw value.
 */
package unnamed;

import android.graphics.Bitmap;

import io.reactivex.Single;

/** Loads the stored image of a code. */
public class ThumbnailCache {
    public final DataSource source;

    public ThumbnailCache(DataSource source) {
        this.source = source;
    }

    public Single<Bitmap> loadBitmap(String rawValue) {
        // fromCallable waits for a subscriber; exceptions from getImage or decode reach the Single
        // as its error.
        return Single.fromCallable(() -> BitmapUtils.decode(source.getImage(rawValue)));
    }
}

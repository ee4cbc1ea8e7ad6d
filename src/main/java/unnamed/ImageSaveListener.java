package unnamed;

import android.net.Uri;

/** Told on the main thread where an image was saved; null when saving failed. */
public interface ImageSaveListener {
    /**
     * A null uri is the only failure signal; no error detail is passed.
     */
    void onImageSaved(Uri uri);
}

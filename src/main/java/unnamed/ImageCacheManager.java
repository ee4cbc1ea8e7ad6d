package unnamed;

import android.graphics.Bitmap;

import java.util.Date;

public class ImageCacheManager {

    public final ImageStore storage;
    public final AppPreferences preferences;

    public ImageCacheManager(ImageStore storage, AppPreferences preferences) {
        this.storage = storage;
        this.preferences = preferences;
    }

    public static OptionalValue cropBitmap(Bitmap bitmap, ScanResult scanResult) {
        Bitmap croppedBitmap = BitmapUtils.crop(bitmap, scanResult.bounds);
        // A null crop becomes OptionalValue.EMPTY instead of a null value.
        return croppedBitmap == null ? OptionalValue.EMPTY : new OptionalValue<>(croppedBitmap);
    }

    public AsyncResult<Integer> getCacheIndex(String originalBitmapSourceUrl) {
        // Any lookup error is turned into index 0.
        return AsyncResult.fromCallable(() -> storage.getIndex(originalBitmapSourceUrl)).orElseOnError(0);
    }

    public AsyncResult storeCroppedBitmap(ScanResult scanResult, OptionalValue cropResult) {
            if( !cropResult.isPresent() )
                return AsyncResult.error(new Exception("cropped bitmap is null"));

            Bitmap cropped = (Bitmap)cropResult.get();
            AsyncAction stored = storeImage(scanResult.source, cropped);
            // The cropped bitmap is emitted only after the store finishes.
            return stored.andThen(AsyncResult.just(cropped));
    }

    public AsyncAction buildMetadata(ScanResult scanResult) {
        // The timestamp is fixed when the action is built, not when it runs.
        Date lastModified = new Date();
        return AsyncResult.fromCallable(() -> {
            ItemState metadata = new ItemState();
            metadata.result = scanResult;
            metadata.date = lastModified;
            return metadata;
        })
        .flatMapAction(storage::saveMetadata);
    }

    public AsyncAction storeImage(String sourceUrl, Bitmap image) {
        // Storing is on unless STORE_IMAGES is false; a null image completes without doing
        // anything.
        if (!preferences.sharedPreferences.getBoolean("STORE_IMAGES", true) || (image == null))
            return CompletedAction.INSTANCE;

        // Encoding runs right away on the calling thread; only the save is deferred.
        String fileName = BitmapUtils.encode(image);
        return AsyncAction.fromAction(() -> storage.saveImage(sourceUrl, fileName));
    }

}

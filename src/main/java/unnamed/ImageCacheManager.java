/*
 * Handles scanned-code images and history over a data source and preferences. It crops a bitmap to
 * a scan's bounds, counts stored images and stores a cropped image when the preference allows. It
 * also saves timestamped metadata rows, one by one for a batch of codes. Results come back as
 * RxJava Single and Completable values, so storage calls run only when a caller subscribes.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

public class ImageCacheManager {

    public final DataSource storage;
    public final PreferencesWrapper preferences;

    public ImageCacheManager(DataSource storage, PreferencesWrapper preferences) {
        this.storage = storage;
        this.preferences = preferences;
    }

    public static OptionalValue cropBitmap(Bitmap bitmap, ScanResult scanResult) {
        Bitmap croppedBitmap = BitmapUtils.crop(bitmap, scanResult.bounds);
        // A failed crop maps to OptionalValue.EMPTY rather than null, so later steps test
        // isPresent.
        return croppedBitmap == null ? OptionalValue.EMPTY : new OptionalValue<>(croppedBitmap);
    }

    public Single<Integer> countImages(String rawValue) {
        // Any lookup error is turned into a count of 0.
        return Single.fromCallable(() -> storage.countImage(rawValue)).onErrorReturnItem(0);
    }

    public Single<Bitmap> storeCroppedBitmap(ScanResult scanResult, OptionalValue cropResult) {
            // An absent crop fails the returned Single instead of throwing, so the error travels
            // down the Rx chain.
            if( !cropResult.isPresent() )
                return Single.error(new Exception("cropped bitmap is null"));

            Bitmap cropped = (Bitmap)cropResult.get();
            Completable stored = storeImage(scanResult.source, cropped);
            // The cropped bitmap is emitted only after the store completes; when storing is
            // skipped it is emitted at once.
            return stored.andThen(Single.just(cropped));
    }

    public Completable saveMetadata(ScanResult scanResult) {
        // The timestamp is taken when saveMetadata is called, not when the Single is subscribed.
        Date lastModified = new Date();
        return Single.fromCallable(() -> {
            ItemState metadata = new ItemState();
            metadata.barcode = scanResult;
            metadata.date = lastModified;
            return metadata;
        })
        .flatMapCompletable(storage::saveMetadata);
    }

    /** Stores every code found in a picture as a history row, one after the other. */
    public Completable saveAll(List<VisionBarcode> barcodes) {
        List<Completable> saves = new ArrayList<>();
        for (VisionBarcode barcode : barcodes) {
            saves.add(saveMetadata(barcode.result));
        }
        // concat subscribes to each save only after the previous one completes and stops at the
        // first error; an empty list completes at once.
        return Completable.concat(saves);
    }

    public Completable storeImage(String rawValue, Bitmap image) {
        // STORE_IMAGES defaults to true when unset; a false value or a null image skips storage
        // and completes normally.
        if (!preferences.sharedPreferences.getBoolean("STORE_IMAGES", true) || (image == null))
            return Completable.complete();

        // Encoding runs now on the calling thread; only the write waits for subscription.
        String base64Image = BitmapUtils.encode(image);
        return Completable.fromAction(() -> storage.saveImage(rawValue, base64Image));
    }

}

package unnamed;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * The scan history's Barcode rows and their stored images.
 */
public class DataSource {
    public final BarcodeDao dao;

    public DataSource(BarcodeDao dao) {
        this.dao = dao;
    }

    /** Stores the scanned code as a history row, or moves its row to the top when it is there. */
    public Completable saveMetadata(ItemState state) {
        // Nothing is read or written until the Completable is subscribed.
        return Completable.fromAction(() -> {
            ScanResult result = state.barcode;
            // A code that is already stored is touched with state.date, not inserted again, so
            // each raw value keeps one row.
            if (dao.countByRawValue(result.rawValue) > 0) {
                dao.touch(result.rawValue, state.date);
                return;
            }
            Barcode barcode = new Barcode();
            barcode.rawValue = result.rawValue;
            // The format and value type are stored as the flag and type code BarcodeUtils maps
            // them to.
            barcode.format = BarcodeUtils.getFormatFlag(result.format);
            barcode.displayValue = result.displayValue;
            barcode.valueFormat = BarcodeUtils.getTypeCode(result.valueType);
            barcode.country = result.country;
            barcode.updatedTime = state.date;
            dao.insert(barcode);
        });
    }

    /** Number of BarcodeStar rows for the code (0 or 1). */
    public Single<Integer> countStar(String rawValue) {
        return Single.fromCallable(() -> dao.countStar(rawValue));
    }

    /** Number of history rows for the code (0 or 1). */
    public int count(String rawValue) {
        return dao.countByRawValue(rawValue);
    }

    public Barcode findByRawValue(String rawValue) {
        return dao.findByRawValue(rawValue);
    }

    /**
     * true adds a BarcodeStar row; false removes the code's star.
     */
    public void setStarred(String rawValue, boolean starred) {
        if (starred) {
            dao.insertStar(new BarcodeStar(rawValue));
        } else {
            dao.removeStar(rawValue);
        }
    }

    /** Number of images stored for the code (0 or 1). */
    public Integer countImage(String rawValue) {
        return dao.countImage(rawValue);
    }

    /**
     * The image is stored as a base64 string under the code's raw value.
     */
    public void saveImage(String rawValue, String base64Image) {
        dao.insertImage(new BarcodeImage(rawValue, base64Image));
    }

    public String getImage(String rawValue) {
        return dao.getImage(rawValue);
    }
}

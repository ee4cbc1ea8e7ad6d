package unnamed;

/**
 * Reads the generator history for the generator screens and turns its entries into rows.
 */
public class QrGeneratorPresenter {
    public final Repository repository;

    public QrGeneratorPresenter(BarcodeGeneratorHistoryDao dao) {
        // Each presenter builds its own repository over the given dao.
        repository = new Repository(dao);
    }

    /** The stored text is parsed again in the stored format, so the row shows its type. */
    public HistoryItem toHistoryItem(HistoryEntity entity) {
        // entity.type holds a BarcodeFormat value; changing that mapping changes how rows already
        // stored decode.
        return new HistoryItem(null, BarcodeUtils.decodeBarcode(entity.rawValue, BarcodeFormat.fromValue(entity.type)));
    }

    public static class Repository {
        public final BarcodeGeneratorHistoryDao dao;

        public Repository(BarcodeGeneratorHistoryDao dao) {
            this.dao = dao;
        }

        public Integer countHistory() {
            return dao.count();
        }

        /** Null when the history is empty. */
        public HistoryEntity getLatestHistory() {
            return dao.getLatest();
        }
    }
}

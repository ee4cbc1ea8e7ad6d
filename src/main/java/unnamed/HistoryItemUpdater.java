package unnamed;

/**
 * Storage for changes to a history row; the list itself makes none.
 */
public class HistoryItemUpdater {
    /**
     * Holds only the DAO; this class performs no writes.
     */
    public final BarcodeDao storage;

    public HistoryItemUpdater(BarcodeDao storage) {
        this.storage = storage;
    }
}

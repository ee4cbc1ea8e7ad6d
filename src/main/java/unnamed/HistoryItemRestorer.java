package unnamed;

/**
 * Storage a removed history row (and its image) is put back into on undo.
 */
public class HistoryItemRestorer {
    /**
     * Holds only the DAO that restoring goes through.
     */
    public final BarcodeDao storage;

    public HistoryItemRestorer(BarcodeDao storage) {
        this.storage = storage;
    }
}

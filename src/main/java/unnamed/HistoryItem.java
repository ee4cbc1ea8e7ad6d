package unnamed;

/**
 * One history row: the parsed code shown in the row, and for scan history the stored row it came
 * from (kept so a removed row can be put back as it was).
 */
public class HistoryItem {
    /**
     * Both references are final, but the objects they point to stay mutable.
     */
    public final Barcode barcode;
    public final ScanResult result;

    public HistoryItem(Barcode barcode, ScanResult result) {
        this.barcode = barcode;
        this.result = result;
    }
}

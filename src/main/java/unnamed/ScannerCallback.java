package unnamed;

/** Host of a scanner fragment: opens the detail of a found code. */
public interface ScannerCallback {
    /**
     * crop is passed through to the host as given.
     */
    void openDetail(ScanResult barcode, boolean crop);
}

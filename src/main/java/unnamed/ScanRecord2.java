package unnamed;

/** A BarcodeImage row: the crop of a barcode, as base64 text. */
public class ScanRecord2 {
    public String rawValue;
    public String base64Image;

    public ScanRecord2(String rawValue, String base64Image) {
        this.rawValue = rawValue;
        this.base64Image = base64Image;
    }
}

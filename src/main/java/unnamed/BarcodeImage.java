package unnamed;

/** A BarcodeImage row: the crop of a barcode, as base64 text. */
public class BarcodeImage {
    public String rawValue;
    /**
     * The text BitmapUtils.encode produces; BitmapUtils.decode reads it back.
     */
    public String base64Image;

    public BarcodeImage(String rawValue, String base64Image) {
        this.rawValue = rawValue;
        this.base64Image = base64Image;
    }
}

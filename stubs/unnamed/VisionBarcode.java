// Stand-in for the vision library's barcode (not served): one code found in a picture.
package unnamed;

import android.graphics.Rect;

/**
 * Stand-in for the vision library's barcode (outside code, not served): one code found in a
 * picture, with the app's parsed result of it.
 */
public class VisionBarcode {
    public final String rawValue;
    public final ScanResult result;

    public VisionBarcode(ScanResult result) {
        this.result = result;
        this.rawValue = result.rawValue;
    }

    /**
     * Returns the stored Rect itself; the vision library builds a new one from the corner points.
     */
    public Rect getBoundingBox() {
        return result.bounds;
    }
}

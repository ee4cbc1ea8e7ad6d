// Stand-in for the vision library's barcode detector (not served): zxing finds the codes in a picture.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;

import java.util.List;

/**
 * Stand-in for the vision library's barcode detector (outside code, not served): finds every code
 * in a frame's bitmap with the scanner's zxing pieces (Scanner, BarcodeDetector).
 */
public class VisionBarcodeDetector {
    public final NativeDetector nativeDetector = new NativeDetector();
    public final Scanner scanner;

    VisionBarcodeDetector(Context context) {
        this.scanner = new Scanner(context);
    }

    public static class NativeDetector {
        public boolean isOperational() {
            // Always true here; the vision library's detector gives false until its native code is
            // ready.
            return true;
        }
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public VisionBarcodeDetector build() {
            return new VisionBarcodeDetector(context);
        }
    }

    public SparseArray<VisionBarcode> detect(VisionFrame frame) {
        Bitmap bitmap = frame.bitmap;
        int width = frame.metadata.width, height = frame.metadata.height;
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        List<Result> found = BarcodeDetector.decode(scanner, source);
        SparseArray<VisionBarcode> barcodes = new SparseArray<>();
        for (int i = 0; i < found.size(); i++) {
            ScanResult result = BarcodeDetector.toScanResult(found.get(i), 0, 0, null);
            // zxing gives the finder points; the box covers the whole code
            result.bounds = BarcodeUtils.expandRect(result.bounds, width, height, 0.4f);
            barcodes.put(i, new VisionBarcode(result));
        }
        return barcodes;
    }
}

// Stand-in for the vision barcode detector (ML Kit, not served): zxing finds the codes in a camera frame.
package unnamed;

import android.graphics.Rect;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the vision barcode detector (ML Kit, not served): finds every code in a frame with
 * zxing and builds each result through BarcodeUtils.decodeBarcode.
 */
public class BarcodeDetector {
    public final Scanner scanner;
    public final ConfigWrapper config;

    public BarcodeDetector(Scanner scanner, ConfigWrapper config) {
        this.scanner = scanner;
        this.config = config;
    }

    /**
     * Codes in an NV21 frame, within scanFrame when given. scanFrame and the results' bounds are in
     * the coordinates of the frame turned by rotation (as shown on screen).
     */
    public List<ScanResult> detect(byte[] nv21, int rotation, int width, int height, Rect scanFrame) {
        Rect crop = new Rect(0, 0, width, height);
        if (scanFrame != null) {
            Rect frame = toFrame(scanFrame, rotation, width, height);
            if (!crop.intersect(frame)) return Collections.emptyList();
        }
        LuminanceSource source = new PlanarYUVLuminanceSource(nv21, width, height,
                crop.left, crop.top, crop.width(), crop.height(), false);
        List<ScanResult> results = new ArrayList<>();
        for (Result found : decode(scanner, source)) {
            ScanResult result = toScanResult(found, crop.left, crop.top, config);
            result.bounds.set(toDisplay(result.bounds, rotation, width, height));
            results.add(result);
        }
        return results;
    }

    /** Every code zxing finds in the picture; none gives an empty list. */
    public static Result[] decode(Scanner scanner, LuminanceSource source) {
        try {
            return new GenericMultipleBarcodeReader(scanner.reader)
                    .decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)), scanner.hints);
        } catch (NotFoundException e) {
            return new Result[0];
        } finally {
            scanner.reader.reset();
        }
    }

    public static ScanResult toScanResult(Result found, int offsetX, int offsetY) {
        return toScanResult(found, offsetX, offsetY, BarcodeUtils.createConfigWrapper());
    }

    /**
     * One zxing result as the app's ScanResult: parsed by BarcodeUtils.decodeBarcode, bounds around its
     * points (moved by the offset), and the country of origin for product codes.
     */
    public static ScanResult toScanResult(Result found, int offsetX, int offsetY, ConfigWrapper config) {
        BarcodeFormat format = null;
        for (BarcodeFormat each : BarcodeFormat.values()) {
            if (BarcodeUtils.toZxingFormat(each) == found.getBarcodeFormat()) format = each;
        }
        ScanResult result = BarcodeUtils.decodeBarcode(found.getText(), format);
        Rect bounds = null;
        for (ResultPoint point : found.getResultPoints()) {
            if (point == null) continue;
            int x = (int) point.getX() + offsetX;
            int y = (int) point.getY() + offsetY;
            if (bounds == null) bounds = new Rect(x, y, x + 1, y + 1);
            else bounds.union(x, y);
        }
        result.bounds = bounds != null ? bounds : new Rect();
        if (result.valueType == ResultType.PRODUCT && config != null) {
            String code = result.rawValue.length() == 12 ? "0" + result.rawValue : result.rawValue;
            result.country = config.countryDao.findCountry(Integer.parseInt(code.substring(0, 3)));
        }
        return result;
    }

    /** A rect on screen (the frame turned by rotation) in the frame's own coordinates. */
    static Rect toFrame(Rect r, int rotation, int width, int height) {
        switch (rotation) {
            case 90: return new Rect(r.top, height - r.right, r.bottom, height - r.left);
            case 180: return new Rect(width - r.right, height - r.bottom, width - r.left, height - r.top);
            case 270: return new Rect(width - r.bottom, r.left, width - r.top, r.right);
            default: return new Rect(r);
        }
    }

    /** A rect in the frame's coordinates as shown on screen (the inverse of toFrame). */
    static Rect toDisplay(Rect r, int rotation, int width, int height) {
        switch (rotation) {
            case 90: return new Rect(height - r.bottom, r.left, height - r.top, r.right);
            case 180: return new Rect(width - r.right, height - r.bottom, width - r.left, height - r.top);
            case 270: return new Rect(r.top, width - r.right, r.bottom, width - r.left);
            default: return new Rect(r);
        }
    }
}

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
import com.google.zxing.multi.MultipleBarcodeReader;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;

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
            // a 1-D code gives two points on one line: the box reaches a quarter of its length to each side
            Rect box = result.bounds;
            int reach = Math.max(box.width(), box.height()) / 4;
            if (found.getResultPoints().length == 2) {
                box.inset(box.width() > box.height() ? 0 : -reach, box.width() > box.height() ? -reach : 0);
            }
            result.bounds.set(toDisplay(result.bounds, rotation, width, height));
            results.add(result);
        }
        return results;
    }

    /** Every code zxing finds in the picture, level 1-D codes too; none gives an empty list. */
    public static List<Result> decode(Scanner scanner, LuminanceSource source) {
        int width = source.getWidth(), height = source.getHeight();
        byte[] lum = source.getMatrix(), turned = new byte[width * height];
        for (int i = 0; i < turned.length; i++) turned[(i % width) * height + height - 1 - i / width] = lum[i];
        List<Result> found = new ArrayList<>();
        try {
            add(found, read(new GenericMultipleBarcodeReader(scanner.reader), source, scanner), 0);
            // the generic reader mixes up the finder patterns of several QR codes; this one keeps them apart
            add(found, read(new QRCodeMultiReader(), source, scanner), 0);
            // zxing turns no such frame for 1-D codes: a level one is read from the frame turned a quarter
            add(found, read(new GenericMultipleBarcodeReader(scanner.reader),
                    new PlanarYUVLuminanceSource(turned, height, width, 0, 0, height, width, false), scanner), height);
        } finally {
            scanner.reader.reset();
        }
        return found;
    }

    static Result[] read(MultipleBarcodeReader reader, LuminanceSource source, Scanner scanner) {
        try {
            return reader.decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)), scanner.hints);
        } catch (NotFoundException e) {
            return new Result[0];
        }
    }

    /** Adds the results not found yet; those read turned (turnedHeight > 0) get their points turned back. */
    static void add(List<Result> found, Result[] results, int turnedHeight) {
        for (Result result : results) {
            if (found.stream().anyMatch(r -> r.getText().equals(result.getText()))) continue;
            ResultPoint[] points = result.getResultPoints();
            for (int i = 0; turnedHeight > 0 && i < points.length; i++) {
                if (points[i] != null) points[i] = new ResultPoint(points[i].getY(), turnedHeight - 1 - points[i].getX());
            }
            found.add(result);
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

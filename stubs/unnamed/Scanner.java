// Stand-in for the vision barcode scanner client (ML Kit, not served): a zxing reader and its hints.
package unnamed;

import android.content.Context;

import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the vision barcode scanner client (ML Kit, not served): one zxing reader per detector
 * thread, set up for the app's barcode formats.
 */
public class Scanner {
    public final Context context;
    public final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    public final MultiFormatReader reader = new MultiFormatReader();

    public Scanner(Context context) {
        this.context = context;
        List<com.google.zxing.BarcodeFormat> formats = new ArrayList<>();
        for (BarcodeFormat format : BarcodeFormat.values()) {
            formats.add(BarcodeUtils.toZxingFormat(format));
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
    }

    /** Deletes the files the scanner left in dir. */
    public static void clearDirectory(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) clearDirectory(file);
            file.delete();
        }
    }
}

package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

    /** Decodes the picture behind the uri; a uri that holds no picture throws. */
    public static Bitmap load(Context context, Uri uri) throws IOException {
        // The stream is closed even when decoding fails.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("not a picture: " + uri);
            }
            return bitmap;
        }
    }

    /** The part of the bitmap inside rect (clipped to the bitmap), or null when nothing is left. */
    public static Bitmap crop(Bitmap bitmap, Rect rect) {
        // Works on a copy, since intersect changes the rect it is called on.
        Rect r = new Rect(rect);
        if (!r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    /**
     * The part of an NV21 camera frame inside rect, where rect is in the coordinates of the frame
     * turned by rotation (as the codes' bounding boxes are).
     */
    public static Bitmap cropFrame(byte[] nv21, int width, int height, int rotation, boolean filter, int quality, Rect rect) {
        // NV21: width*height luma bytes, then V,U pairs, so nv21 must hold at least
        // width*height*3/2 bytes.
        int[] argb = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int lum = nv21[y * width + x] & 0xff;
                // Each 2x2 block of pixels shares one V,U pair. Example: width 4, pixel (3,3)
                // reads V at 16+4+2=22 and U at 23.
                int uv = width * height + (y / 2) * width + (x & ~1);
                int v = (nv21[uv] & 0xff) - 128;
                int u = (nv21[uv + 1] & 0xff) - 128;
                // Each channel is clamped to 0..255 so it fits its 8 bits when packed.
                int r = clamp(lum + 1.402f * v);
                int g = clamp(lum - 0.344f * u - 0.714f * v);
                int b = clamp(lum + 1.772f * u);
                // Alpha is always fully opaque.
                argb[y * width + x] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        Bitmap frame = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            // For 90 and 270 degrees the result has width and height swapped, and rect is clipped
            // against that turned frame.
            frame = Bitmap.createBitmap(frame, 0, 0, width, height, matrix, filter);
        }
        // Null when rect lies wholly outside the frame.
        return crop(frame, rect);
    }

    private static int clamp(float value) {
        // Truncates inside the range; for example 254.9 gives 254.
        return value < 0 ? 0 : value > 255 ? 255 : (int) value;
    }

    /** Scaled down so that its longer side is at most 256 pixels. */
    public static Bitmap scaleThumbnail(Bitmap bitmap) {
        // Example: 1024x512 gives scale 0.25 and 256x128. A bitmap already at most 256 on its
        // longer side is returned as the same object.
        float scale = 256f / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale >= 1) return bitmap;
        // Math.max keeps a side at 1 pixel: 2000x3 gives 256x1, not 256x0.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                Math.max(1, (int) (bitmap.getHeight() * scale)), true);
    }

    /** PNG as base64 text, the form BarcodeImage rows keep. */
    public static String encode(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // NO_WRAP keeps the text on one line.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Null when the bytes are no picture; text that is not valid base64 throws.
     */
    public static Bitmap decode(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}

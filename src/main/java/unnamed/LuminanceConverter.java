package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.ByteBuffer;

import javax.annotation.Nullable;

/**
 * Holds image data and converts a bitmap to grayscale bytes.
 */
public class LuminanceConverter {
  public final Stats stats = new Stats();
  @Nullable
  public ByteBuffer fallbackBuffer = null;
  @Nullable
  public FrameData frameData = null;
  @Nullable
  public Bitmap bitmap = null;

  public LuminanceConverter(ConverterOptions options) {
  }

  /**
   * Returns the bitmap as one grayscale byte per pixel, or the stored buffer when no bitmap is set.
   */
  public ByteBuffer getGrayscaleBytes() {
    if (bitmap != null) {
      byte[] data = null;
      int width = bitmap.getWidth(), height = bitmap.getHeight();
      // One byte per pixel in row-major order, width * height in total.
      data = new byte[width * height];

      final int[] pix = new int[width * height];
      bitmap.getPixels(pix, 0, width, 0, 0, width, height);

      for (int i = 0; i < data.length; i++) {
        // Rec. 601 weights with alpha ignored: white gives 255 and pure red about 76; 255 is
        // stored as the byte -1.
        data[i] = (byte) ((0.299f * Color.red(pix[i])) + (0.587f * Color.green(pix[i])) + (0.114f * Color.blue(pix[i])));
      }

      return ByteBuffer.wrap(data);
    } else {
      return fallbackBuffer;
    }
  }

  public static class Stats {
    public int rows;
    public int cols;
    public int depth;
  }
}

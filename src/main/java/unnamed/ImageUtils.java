/*
 * Converts frames held in ImageFrame into NV21 byte buffers or into upright Bitmaps, dispatching
 * on the frame format: -1 holds a Bitmap, while NV21, YV12 and YUV_420_888 hold raw bytes. Bitmaps
 * from raw bytes come from compressing NV21 into a full-quality JPEG with YuvImage, decoding it
 * and then rotating it. The allowDeprecatedUseOfByteArray flag selects heap, array-backed buffers
 * over direct ones. Both entry points rethrow any failure unchanged through sneakyThrow.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public abstract class ImageUtils {
    public static ByteBuffer toYuvBuffer(ImageFrame imageFrame, boolean allowDeprecatedUseOfByteArray) {
        try {
            switch (imageFrame.format) {
                // Bitmap frames are converted pixel by pixel into a full-size Y plane followed by
                // interleaved V and U bytes for every second pixel of every second row.
                case -1:
                    Bitmap bitmap = imageFrame.bitmap;
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    int ySize = width * height;
                    int[] argb = new int[ySize];
                    bitmap.getPixels(argb, 0, width, 0, 0, width, height);
                    // The size is the Y plane plus one V/U pair per 2x2 block, with odd sizes
                    // rounded up; a 3x3 bitmap gives 9 + 2*2*2 = 17 bytes.
                    int nv21Size = (int) Math.ceil(height / 2.0d) * 2 * (int) Math.ceil(width / 2.0d) + ySize;
                    ByteBuffer nv21Data = allowDeprecatedUseOfByteArray ? ByteBuffer.allocate(nv21Size) : ByteBuffer.allocateDirect(nv21Size);
                    int inputIndex = 0;
                    int yIndex = 0;
                    int uvIndex = ySize;
                    for (int row = 0; row < height; row++) {
                        for (int col = 0; col < width; col++) {
                            int R = (argb[inputIndex] >> 16) & 255;
                            int G = (argb[inputIndex] >> 8) & 255;
                            int B = argb[inputIndex] & 255;
                            // Integer BT.601 studio-range coefficients; for white (255,255,255), Y
                            // = ((56100 + 128) >> 8) + 16 = 235, and U = V = 128 because each
                            // chroma coefficient set sums to zero.
                            int Y = ((((R * 66) + (G * 129) + (B * 25)) + 128) >> 8) + 16;
                            int U = ((((R * (-38)) - (G * 74) + (B * 112)) + 128) >> 8) + 128;
                            int V = ((((R * 112) - (G * 94) - (B * 18)) + 128) >> 8) + 128;
                            int nextYIndex = yIndex + 1;
                            // Absolute puts leave the buffer position at zero, so the returned
                            // buffer reads from its start; each value is clamped to 0..255 before
                            // the narrowing cast.
                            nv21Data.put(yIndex, (byte) (Y < 0 ? 0 : Math.min(255, Y)));
                            if (row % 2 == 0 && inputIndex % 2 == 0) {
                                int nextUvIndex = uvIndex + 1;
                                // V is written before U, as NV21 orders them; with width 4, row 0,
                                // columns 0 and 2 write their pairs at ySize and ySize + 2.
                                nv21Data.put(uvIndex, (byte) (V < 0 ? 0 : Math.min(255, V)));
                                uvIndex = nextUvIndex + 1;
                                nv21Data.put(nextUvIndex, (byte) (U < 0 ? 0 : Math.min(255, U)));
                            }
                            inputIndex++;
                            yIndex = nextYIndex;
                        }
                    }
                    return nv21Data;
                case ImageFormat.NV21:
                    // An NV21 buffer is passed through unless a heap array is requested and the
                    // buffer has none, in which case its bytes from position zero to the limit are
                    // copied into a new wrapped array.
                    if (allowDeprecatedUseOfByteArray) {
                        ByteBuffer byteBuffer = imageFrame.byteBuffer;
                        if (byteBuffer.hasArray()) {
                            return byteBuffer;
                        }
                        byteBuffer.rewind();
                        int limit = byteBuffer.limit();
                        byte[] byteArray = new byte[limit];
                        byteBuffer.get(byteArray);
                        return ByteBuffer.wrap(byteArray);
                    }
                    return imageFrame.byteBuffer;
                case ImageFormat.YUV_420_888:
                    return planesToBuffer(null, imageFrame.width, imageFrame.height);
                case ImageFormat.YV12:
                    return yuv420ToNv21(imageFrame.byteBuffer, allowDeprecatedUseOfByteArray);
                default:
                    throw new VisionException("Unsupported image format", 13);
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, is rethrown unchanged, so the method needs no throws
            // clause.
            throw sneakyThrow(thrown);
        }
    }

    public static Bitmap toBitmap(ImageFrame imageFrame) {
        try {
            switch (imageFrame.format) {
                case -1:
                    return rotateBitmap(imageFrame.bitmap, imageFrame.rotation, imageFrame.width, imageFrame.height);
                case ImageFormat.NV21:
                    return decodeJpegBuffer(imageFrame.byteBuffer, imageFrame.width, imageFrame.height, imageFrame.rotation);
                case ImageFormat.YUV_420_888:
                    return decodeJpegBuffer(planesToBuffer(null, imageFrame.width, imageFrame.height), imageFrame.width, imageFrame.height, imageFrame.rotation);
                case ImageFormat.YV12:
                    ByteBuffer byteBuffer = imageFrame.byteBuffer;
                    int width = imageFrame.width;
                    int height = imageFrame.height;
                    int rotation = imageFrame.rotation;
                    // The YV12 data is first rearranged into a heap NV21 buffer, so array() is
                    // available for the JPEG step.
                    byte[] jpegBytes = compressToJpeg(yuv420ToNv21(byteBuffer, true).array(), width, height);
                    return rotateBitmap(BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.length), rotation, width, height);
                default:
                    throw new VisionException("Unsupported image format", 13);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rotation is in degrees, and width and height pick the source region, so they must fit inside
     * the bitmap; a 90 degree rotation yields a bitmap with the two sizes swapped, filtered for
     * smoothness.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int rotation, int width, int height) {
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, width, height);
    }

    public static final Bitmap decodeJpegBuffer(ByteBuffer buffer, int width, int height, int rotation) {
        // The backing array is used directly only when it starts at offset zero, because YuvImage
        // reads from index zero; otherwise the bytes up to the limit are copied, which rewinds the
        // buffer.
        byte[] data = buffer.hasArray() && buffer.arrayOffset() == 0 ? buffer.array() : null;
        if (data == null) {
            buffer.rewind();
            int limit = buffer.limit();
            data = new byte[limit];
            buffer.get(data, 0, limit);
        }
        byte[] compressedImage = compressToJpeg(data, width, height);
        return rotateBitmap(BitmapFactory.decodeByteArray(compressedImage, 0, compressedImage.length), rotation, width, height);
    }

    /**
     * Expects a planar buffer holding luma followed by two quarter-size chroma planes; for
     * 640x480, a limit of 460800 gives chromaPlaneSize 76800 and lumaSize 307200.
     */
    public static ByteBuffer yuv420ToNv21(ByteBuffer image, boolean allowDeprecatedUseOfByteArray) {
        image.rewind();
        int imageSize = image.limit();
        int chromaPlaneSize = imageSize / 6;
        int lumaSize = chromaPlaneSize * 4;
        int chromaSize = chromaPlaneSize * 2;
        ByteBuffer nv21 = allowDeprecatedUseOfByteArray ? ByteBuffer.allocate(imageSize) : ByteBuffer.allocateDirect(imageSize);
        for (int i = 0; i < lumaSize; i++) {
            nv21.put(i, image.get(i));
        }
        for (int i = 0; i < chromaSize; i++) {
            // Even i reads from the first chroma plane and odd i from the second, both at index i
            // / 2, so outputs 0 and 1 read source offsets lumaSize and lumaSize + chromaPlaneSize.
            nv21.put(lumaSize + i, image.get((((i % 2) * chromaPlaneSize) + lumaSize) + (i / 2)));
        }
        return nv21;
    }

    public static ByteBuffer planesToBuffer(Image.Plane[] planes, int width, int height) {
        int size = width * height;
        byte[] buffer = new byte[size + ((size / 4) * 2)];
        // no image planes are available, so this always fails
        throw null;
    }

    public static byte[] compressToJpeg(byte[] imageBuffer, int width, int height) {
        byte[] jpegBytes = null;
        YuvImage yuv = new YuvImage(imageBuffer, ImageFormat.NV21, width, height, null);
        try (ByteArrayOutputStream bas = new ByteArrayOutputStream()) {
            // Full quality over the whole frame; because no strides are given, they are derived
            // from the width, and the method returns null only if the in-memory stream fails.
            yuv.compressToJpeg(new Rect(0, 0, width, height), 100, bas);
            jpegBytes = bas.toByteArray();
        } catch (IOException e) {
            // closing the in-memory stream is not expected to fail
        }
        return jpegBytes;
    }

    // Rethrows the given throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

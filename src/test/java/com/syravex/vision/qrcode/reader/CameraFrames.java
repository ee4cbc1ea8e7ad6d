package com.syravex.vision.qrcode.reader;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import unnamed.CameraPresenter;
import unnamed.CameraPreview;
import unnamed.FrameDetectorThread;

/** The camera stand-in for the main screen: a back camera, and NV21 preview frames fed to it. */
final class CameraFrames {
    /**
     * Must match the CAMERA_PREVIEW_SIZE written below, so a buffer's Y plane is 640*480 = 307200
     * bytes.
     */
    static final int WIDTH = 640;
    static final int HEIGHT = 480;

    /** Registers a back camera (frames turned 90 degrees), grants CAMERA and asks for 640x480 frames. */
    static void addBackCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // 90 means frames are landscape while the screen is portrait.
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        // commit, not apply, so the value is written before the activity reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("CAMERA_PREVIEW_SIZE", WIDTH + "x" + HEIGHT).commit();
    }

    /** A white frame's luminance. */
    static int[] blank() {
        int[] lum = new int[WIDTH * HEIGHT];
        // 255 is white luminance; codes are drawn at 0.
        Arrays.fill(lum, 255);
        return lum;
    }

    /** Draws a QR code holding text into the frame's luminance. */
    static void drawQr(int[] lum, String text, int left, int top, int size) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // The caller must keep left+size <= WIDTH and top+size <= HEIGHT. Otherwise pixels
                // wrap into the next row or fall outside the array.
                if (code.get(x, y)) lum[(top + y) * WIDTH + left + x] = 0;
            }
        }
    }

    /** Draws an EAN-13 code level on screen (bars upright): in the frame, turned 90 degrees, its bars lie flat. */
    static void drawLevelEan(int[] lum, String digits, int left, int top) throws Exception {
        // The code matrix is 300 wide and 120 high.
        BitMatrix code = new EAN13Writer().encode(digits, BarcodeFormat.EAN_13, 300, 120);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                // Code pixel (x, y) lands at frame row top+x, column left+119-y. The code fills
                // 120 columns and 300 rows, so top+300 must be <= 480.
                if (code.get(x, y)) lum[(top + x) * WIDTH + left + code.getHeight() - 1 - y] = 0;
            }
        }
    }

    /**
     * Hands the scanner one NV21 frame (Y plane from lum, colour planes neutral): the fake surface never
     * starts the preview callbacks, so it is started here first. Then runs the detector threads and the
     * main looper.
     */
    static void feed(CameraPresenter presenter, int[] lum) {
        CameraPreview preview = presenter.cameraController.preview;
        Camera camera = presenter.cameraController.camera;
        if (preview.surfaceHolder == null) {
            SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(CameraFrames.class.getClassLoader(),
                    new Class<?>[]{SurfaceHolder.class},
                    (proxy, method, args) -> method.getName().equals("getSurface") ? new Surface() : null);
            preview.surfaceCreated(holder);
            // Created and then changed, in the order a real surface reports, so the preview starts
            // as it would on a device.
            preview.surfaceChanged(holder, PixelFormat.OPAQUE, preview.getWidth(), preview.getHeight());
        }
        // Reuses the first buffer the scanner added; it must hold at least WIDTH*HEIGHT bytes.
        byte[] buffer = shadowOf(camera).getAddedCallbackBuffers().get(0);
        // NV21 is the Y plane followed by interleaved V and U. 128 is neutral colour, so only
        // luminance carries the code.
        Arrays.fill(buffer, (byte) 128);
        // 255 is stored as byte -1; Y bytes are read as unsigned.
        for (int i = 0; i < lum.length; i++) buffer[i] = (byte) lum[i];
        shadowOf(camera).invokePreviewCallback(buffer);
        // Idles the detector loopers first, so anything they post to the main looper is there when
        // it idles.
        for (FrameDetectorThread thread : presenter.detector.detectors) {
            shadowOf(thread.getLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

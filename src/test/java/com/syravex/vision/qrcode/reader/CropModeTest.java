package com.syravex.vision.qrcode.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.syravex.vision.barcode.cropper.ViewCropper;
import com.syravex.vision.qrcode.reader.features.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import unnamed.CameraPreview;
import unnamed.CameraPresenter;
import unnamed.FrameDetectorThread;
import unnamed.ScannerFragment;

@RunWith(RobolectricTestRunner.class)
public class CropModeTest {

    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void setUp() {
        FlashZoomTest.addBackCamera();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        ShadowCamera.clearCameraInfo();
        AppStartTest.resetAppSingletons();
    }

    ViewCropper toggleCrop() {
        View btnCrop = activity.findViewById(R.id.btnCrop);
        btnCrop.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(btnCrop.isSelected());
        ViewCropper cropper = presenter().cropper;
        assertNotNull(cropper.getFramingRect());
        return cropper;
    }

    CameraPresenter presenter() {
        return ((ScannerFragment) activity.scannerFragment).presenter;
    }

    @Test
    public void cropToggleShowsFrameAndCodeInsideItOpensDetail() {
        ViewCropper cropper = toggleCrop();
        assertEquals(View.VISIBLE, cropper.getVisibility());

        Rect frame = cropper.getFramingRect();
        feedCode("https://example.com/crop", frame.centerX() / (float) cropper.getWidth(),
                frame.centerY() / (float) cropper.getHeight());

        assertNotNull(activity.detailFragment);
        assertTrue(activity.detailFragment.getArguments().getBoolean("ARG_AUTO_OPEN"));
    }

    @Test
    public void frameDragResizesAndSavesCropSize() {
        ViewCropper cropper = toggleCrop();
        Rect before = new Rect(cropper.getFramingRect());

        touch(cropper, MotionEvent.ACTION_DOWN, before.right, before.bottom);
        touch(cropper, MotionEvent.ACTION_MOVE, before.right + 20, before.bottom + 10);
        touch(cropper, MotionEvent.ACTION_UP, before.right + 20, before.bottom + 10);

        Rect after = cropper.getFramingRect();
        assertEquals(before.width() + 40, after.width());
        assertEquals(before.height() + 20, after.height());
        assertEquals(before.centerX(), after.centerX());
        assertEquals(after.flattenToString(),
                PreferenceManager.getDefaultSharedPreferences(activity).getString("CROP_SIZE", null));
    }

    static void touch(View view, int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Starts the preview callbacks and hands the detector one NV21 frame holding a QR code centred
     * at the given fractions of the (portrait) preview.
     */
    void feedCode(String text, float fx, float fy) {
        CameraPresenter presenter = presenter();
        CameraPreview preview = presenter.cameraController.preview;
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SurfaceHolder.class},
                (proxy, method, args) -> method.getName().equals("getSurface") ? new Surface() : null);
        preview.surfaceCreated(holder);
        preview.surfaceChanged(holder, PixelFormat.OPAQUE, preview.getWidth(), preview.getHeight());

        Camera camera = presenter.cameraController.camera;
        byte[] buffer = shadowOf(camera).getAddedCallbackBuffers().get(0);
        int width = preview.previewSize.width;
        int height = preview.previewSize.height;
        Arrays.fill(buffer, 0, width * height, (byte) 255);
        Arrays.fill(buffer, width * height, buffer.length, (byte) 128);
        try {
            int size = 120;
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            // portrait (x', y') is the landscape frame's (y, height - 1 - x') at rotation 90
            int left = (int) (fx * height) - size / 2;
            int top = (int) (fy * width) - size / 2;
            for (int i = 0; i < size; i++) {
                for (int j = 0; j < size; j++) {
                    if (code.get(i, j)) {
                        buffer[(height - 1 - (left + i)) * width + top + j] = 0;
                    }
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(camera).invokePreviewCallback(buffer);
        for (FrameDetectorThread thread : presenter.detector.detectors) {
            shadowOf(thread.getLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

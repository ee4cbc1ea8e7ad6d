/*
 * Checks crop mode on the main scanner. Toggling it shows the framing rectangle, only a code
 * inside that rectangle opens the detail, and dragging a corner resizes the frame and saves it.
 * Frames come from CameraFrames, which draws a QR code into a 640x480 luminance frame. It then
 * feeds that frame through the presenter's camera and detector threads.
 */
package com.syravex.vision.qrcode.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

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

import java.time.Duration;

import unnamed.CameraPresenter;
import unnamed.ScannerFragment;

@RunWith(RobolectricTestRunner.class)
public class CropModeTest {

    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void setUp() {
        CameraFrames.addBackCamera();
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

    /** Clicks btnCrop; the frame shows, and once its opening animation ends the scan line runs. */
    ViewCropper toggleCrop() {
        View btnCrop = activity.findViewById(R.id.btnCrop);
        btnCrop.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(btnCrop.isSelected());
        // The cropper belongs to the scanner fragment's presenter, which the frames in feedCodeAt
        // also go through.
        ViewCropper cropper = presenter().cropper;
        assertEquals(View.VISIBLE, cropper.getVisibility());
        assertNotNull(cropper.getFramingRect());
        assertNotNull(cropper.scanner);
        return cropper;
    }

    CameraPresenter presenter() {
        return ((ScannerFragment) activity.scannerFragment).presenter;
    }

    @Test
    public void cropToggleShowsFrameAndCodeInsideItOpensDetail() throws Exception {
        ViewCropper cropper = toggleCrop();
        Rect frame = cropper.getFramingRect();
        // The point at 0.5 and 0.9 lies low in the preview, outside the crop frame, so the code
        // found there opens nothing.
        feedCodeAt("https://example.com/below", 0.5f, 0.9f);
        assertNull(activity.detailFragment);

        // The frame's centre, as fractions of the cropper's size, puts the code inside the frame.
        feedCodeAt("https://example.com/crop", frame.exactCenterX() / cropper.getWidth(),
                frame.exactCenterY() / cropper.getHeight());
        assertNotNull(activity.detailFragment);
        // A code found in crop mode opens with ARG_AUTO_OPEN set.
        assertTrue(activity.detailFragment.getArguments().getBoolean("ARG_AUTO_OPEN"));
    }

    /** Feeds a frame holding one QR code centred at the given fractions of the portrait preview. */
    void feedCodeAt(String text, float fx, float fy) throws Exception {
        // the portrait point (x, y) is the landscape frame's (y, HEIGHT - x) at rotation 90
        int size = 120;
        int[] lum = CameraFrames.blank();
        // For 0.5 and 0.9, left is 0.9*640-60 = 516 and top is 0.5*480-60 = 180, so the 120-pixel
        // code ends at 636 and 300, inside the frame.
        CameraFrames.drawQr(lum, text, (int) (fy * CameraFrames.WIDTH) - size / 2,
                (int) ((1 - fx) * CameraFrames.HEIGHT) - size / 2, size);
        CameraFrames.feed(presenter(), lum);
    }

    @Test
    public void frameDragResizesAndSavesCropSize() {
        ViewCropper cropper = toggleCrop();
        Rect before = new Rect(cropper.getFramingRect());

        // Dragging the bottom-right corner by 20 and 10 grows the width by 40 and the height by
        // 20, with the centre fixed.
        touch(cropper, MotionEvent.ACTION_DOWN, before.right, before.bottom);
        touch(cropper, MotionEvent.ACTION_MOVE, before.right + 20, before.bottom + 10);
        touch(cropper, MotionEvent.ACTION_UP, before.right + 20, before.bottom + 10);

        Rect after = cropper.getFramingRect();
        assertEquals(before.width() + 40, after.width());
        assertEquals(before.height() + 20, after.height());
        assertEquals(before.centerX(), after.centerX());
        // CROP_SIZE holds the new frame as Rect.flattenToString text.
        assertEquals(after.flattenToString(),
                PreferenceManager.getDefaultSharedPreferences(activity).getString("CROP_SIZE", null));
    }

    static void touch(View view, int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with meta state 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }
}

/*
 * Runs the main scanner screen under Robolectric against a back camera whose parameter object the
 * tests keep, so each test can read torch mode and zoom straight from it after clicking views.
 * setUp prepares the camera before the activity is built, and tearDown takes the activity down
 * before clearing camera info and app singletons, so each test starts from the same state. The
 * tests cover the flash button, a zoom value surviving a pause and resume, and the clear button
 * emptying the result list, the overlay and the codes already seen.
 */
package com.syravex.vision.qrcode.reader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.syravex.vision.qrcode.reader.features.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

import unnamed.CameraPresenter;
import unnamed.ScannerFragment;

@RunWith(RobolectricTestRunner.class)
public class FlashZoomTest {

    /**
     * Read after clicks to see what the activity wrote to the camera.
     */
    Camera.Parameters params;
    ActivityController<MainActivity> controller;

    /** A back camera with torch and zoom; every open of camera 0 shares these parameters. */
    static Camera.Parameters addBackCamera() {
        CameraFrames.addBackCamera();
        // Opened only to reach and fill its parameters, then released at once so the camera is
        // free when the activity opens it.
        Camera camera = Camera.open(0);
        Camera.Parameters params = camera.getParameters();
        // These keys are the string forms Camera.Parameters uses for supported flash modes, the
        // current flash mode and the zoom settings; max-zoom 10 sets the top of the zoom range.
        params.set("flash-mode-values", "off,torch");
        params.set("flash-mode", "off");
        params.set("zoom-supported", "true");
        params.set("max-zoom", "10");
        params.set("zoom", "0");
        camera.release();
        return params;
    }

    @Before
    public void setUp() {
        params = addBackCamera();
        // setup() runs create, start and resume; the idle after it runs work the activity posted
        // to the main looper during startup.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // The activity is taken down first; then the registered cameras and the app's singletons
        // are reset so the next test's setUp starts fresh.
        controller.pause().stop().destroy();
        ShadowCamera.clearCameraInfo();
        AppStartTest.resetAppSingletons();
    }

    @Test
    public void flashButtonTogglesTorch() {
        ImageView btnFlash = controller.get().findViewById(R.id.btnFlash);
        // The first click turns the torch on and swaps the icon, and the second click reverses
        // both, so the button toggles rather than setting a fixed state.
        btnFlash.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, params.getFlashMode());
        assertEquals(R.drawable.ic_flash_on, shadowOf(btnFlash.getDrawable()).getCreatedFromResId());

        btnFlash.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, params.getFlashMode());
        assertEquals(R.drawable.ic_flash_off, shadowOf(btnFlash.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void zoomIsKeptAcrossCameraReopen() {
        SeekBar sbZoom = controller.get().findViewById(R.id.sbZoom);
        // Progress 30 yields zoom 3 here, a factor of ten between the bar and the camera zoom
        // under max-zoom 10.
        sbZoom.setProgress(30);
        assertEquals(3, params.getZoom());

        controller.pause();
        // Resetting zoom while paused shows that the value restored on resume comes from the app's
        // own memory, not from the parameters left behind.
        params.setZoom(0);
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, params.getZoom());
    }

    @Test
    public void clearButtonEmptiesResultListAndSeenCodes() throws Exception {
        MainActivity activity = controller.get();
        CameraPresenter presenter = ((ScannerFragment) activity.scannerFragment).presenter;
        int[] lum = CameraFrames.blank();
        CameraFrames.drawQr(lum, "clear me", 200, 120, 200);
        // One frame holding a drawn QR code gives one result, which makes the clear button
        // visible.
        CameraFrames.feed(presenter, lum);
        View btnClear = activity.findViewById(R.id.btnClear);
        assertEquals(View.VISIBLE, btnClear.getVisibility());

        // Clearing hides the button again and empties both the result list rows and the overlay
        // graphics.
        btnClear.performClick();
        assertEquals(View.GONE, btnClear.getVisibility());
        assertEquals(0, presenter.resultListView.containerLayout.getChildCount());
        assertEquals(0, presenter.overlay.graphics.size());

        // the same code counts as new again
        CameraFrames.feed(presenter, lum);
        // A count of one means the list holds only the refed code.
        assertEquals(1, presenter.resultListView.resultViews.size());
    }
}

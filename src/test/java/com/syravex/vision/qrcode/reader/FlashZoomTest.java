package com.syravex.vision.qrcode.reader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.syravex.vision.qrcode.reader.features.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class FlashZoomTest {

    Camera.Parameters params;
    ActivityController<MainActivity> controller;

    /** A back camera with torch and zoom; every open of camera 0 shares these parameters. */
    static Camera.Parameters addBackCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        Camera camera = Camera.open(0);
        Camera.Parameters params = camera.getParameters();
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
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        ShadowCamera.clearCameraInfo();
        AppStartTest.resetAppSingletons();
    }

    @Test
    public void flashButtonTogglesTorch() {
        ImageView btnFlash = controller.get().findViewById(R.id.btnFlash);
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
        sbZoom.setProgress(30);
        assertEquals(3, params.getZoom());

        controller.pause();
        params.setZoom(0);
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, params.getZoom());
    }
}

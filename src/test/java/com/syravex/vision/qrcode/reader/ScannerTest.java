/*
 * Robolectric tests that drive the main-screen scanner with synthetic camera frames built by
 * CameraFrames. setUp points RxJava's computation scheduler at trampoline, so work scheduled
 * there, such as saving history, finishes inside the feed call and the database can be read at
 * once. One test replaces this with a TestScheduler to hold that work back. openWithCamera
 * registers a back camera, builds the activity and returns the scanner fragment's presenter; the
 * tests read its result list, overlay and camera controller. tearDown takes the activity down and
 * clears camera info, RxJava hooks and app singletons, so none of them carry into the next test.
 */
package com.syravex.vision.qrcode.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.syravex.vision.qrcode.reader.features.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;

import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import unnamed.BarcodeGraphic;
import unnamed.BarcodeUtils;
import unnamed.CameraPresenter;
import unnamed.DataItemView;
import unnamed.ScannerFragment;

@RunWith(RobolectricTestRunner.class)
public class ScannerTest {
    ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        // the history save runs at once instead of on the computation threads
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Runs the lifecycle back in reverse order, which releases the activity before the camera
        // info it used is cleared.
        if (controller != null) controller.pause().stop().destroy();
        ShadowCamera.clearCameraInfo();
        RxJavaPlugins.reset();
        AppStartTest.resetAppSingletons();
    }

    CameraPresenter openWithCamera() {
        // The camera has to be registered before setup, so that the scanner started during setup
        // finds it. The looper idle lets posted start-up work finish before the presenter is read.
        CameraFrames.addBackCamera();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return ((ScannerFragment) controller.get().scannerFragment).presenter;
    }

    @Test
    public void mainScreenOpensWithScannerRunning() {
        CameraPresenter presenter = openWithCamera();
        MainActivity activity = controller.get();
        assertTrue(presenter.cameraStarted);
        // The preview view must actually be attached to the controller's container, not just
        // created.
        assertEquals(presenter.cameraController.container, presenter.cameraController.preview.getParent());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnHistory).getVisibility());
        // A launch must store the app version code in the default preferences and count exactly
        // one open in the app's own preference store.
        assertEquals(520, PreferenceManager.getDefaultSharedPreferences(activity).getInt("last_app_version", -1));
        assertEquals(1, activity.appConfig.prefs.preferences.getInt("open_count", 0));
    }

    @Test
    public void qrCodeInFrameGivesCardAndHistoryRow() throws Exception {
        CameraPresenter presenter = openWithCamera();
        int[] frame = CameraFrames.blank();
        CameraFrames.drawQr(frame, "https://example.com/scan", 200, 120, 200);
        CameraFrames.feed(presenter, frame);

        // resultViews is keyed by raw value, so the card is looked up by the code's text. A single
        // code gives one overlay graphic and one stored history row, the row being readable at
        // once because of the trampoline.
        DataItemView card = presenter.resultListView.resultViews.get("https://example.com/scan");
        assertEquals("https://example.com/scan", ((TextView) card.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(1, presenter.overlay.graphics.size());
        assertEquals(1, BarcodeUtils.createDataSource().dao.countByRawValue("https://example.com/scan"));
    }

    @Test
    public void sameCodeInTwoFramesGivesOneCard() throws Exception {
        CameraPresenter presenter = openWithCamera();
        int[] frame = CameraFrames.blank();
        CameraFrames.drawQr(frame, "same code", 200, 120, 200);
        CameraFrames.feed(presenter, frame);
        // The second detection of the same raw value maps onto the existing entry, so the map
        // still holds one card.
        CameraFrames.feed(presenter, frame);

        assertEquals(1, presenter.resultListView.resultViews.size());
    }

    @Test
    public void twoCodesInOneFrameGiveTwoCards() throws Exception {
        CameraPresenter presenter = openWithCamera();
        int[] frame = CameraFrames.blank();
        CameraFrames.drawQr(frame, "first code", 20, 120, 200);
        // Two codes side by side in one frame must each yield a card and an overlay graphic.
        CameraFrames.drawQr(frame, "second code", 380, 120, 200);
        CameraFrames.feed(presenter, frame);

        assertEquals(2, presenter.resultListView.resultViews.size());
        assertEquals(2, presenter.overlay.graphics.size());
    }

    @Test
    public void levelProductCodeGivesCardWithCountryAndBox() throws Exception {
        CameraPresenter presenter = openWithCamera();
        int[] frame = CameraFrames.blank();
        CameraFrames.drawLevelEan(frame, "5901234123457", 260, 90);
        CameraFrames.feed(presenter, frame);

        // A product code is stored under its digits like any other code. The overlay's only
        // graphic carries the looked-up country and the box mapped to screen coordinates.
        assertTrue(presenter.resultListView.resultViews.containsKey("5901234123457"));
        assertEquals(1, BarcodeUtils.createDataSource().dao.countByRawValue("5901234123457"));
        BarcodeGraphic graphic = (BarcodeGraphic) presenter.overlay.graphics.iterator().next();
        assertEquals("Poland", graphic.result.country);
        // on screen (480x640) the code lies level: its box is wide and high, not a line
        Rect box = graphic.result.bounds;
        // Passing box.toString() as the message shows the actual bounds on failure. The size
        // limits reject a box of near-zero height as well as one outside the 480x640 screen.
        assertTrue(box.toString(), new Rect(0, 0, 480, 640).contains(box) && box.width() > 150 && box.height() > 50);
    }

    @Test
    public void twoStackedQrCodesGiveTwoCards() throws Exception {
        CameraPresenter presenter = openWithCamera();
        int[] frame = CameraFrames.blank();
        // one above the other on screen (the frame is turned 90 degrees), a little apart sideways
        CameraFrames.drawQr(frame, "https://example.com/top", 20, 100, 200);
        // The second code carries different content from the first, and both must still produce
        // their own card.
        CameraFrames.drawQr(frame, "WIFI:T:WPA;S:home;P:secret;;", 240, 140, 200);
        CameraFrames.feed(presenter, frame);

        assertEquals(2, presenter.resultListView.resultViews.size());
    }

    @Test
    public void frameBufferGoesBackToTheCameraOnlyAfterTheThumbnailIsCut() throws Exception {
        // The TestScheduler holds back everything sent to computation until triggerActions,
        // replacing setUp's trampoline so the state in between can be observed.
        TestScheduler computation = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> computation);
        CameraPresenter presenter = openWithCamera();
        // A frame with no code is fed first, and the count after it is the baseline for buffers
        // handed back.
        CameraFrames.feed(presenter, CameraFrames.blank());
        // The shadow camera records every buffer passed to addCallbackBuffer, so the list's size
        // counts the buffers returned so far.
        List<byte[]> returned = shadowOf(presenter.cameraController.camera).getAddedCallbackBuffers();
        int before = returned.size();
        int[] frame = CameraFrames.blank();
        CameraFrames.drawQr(frame, "https://example.com/thumb", 200, 120, 200);
        CameraFrames.feed(presenter, frame);
        // the camera must not write the next frame into the buffer that the thumbnail is cut from
        assertEquals(before, returned.size());

        // Running the held computation work and then the main looper finishes the thumbnail and
        // the save. Only then is exactly one more buffer returned and the history row present.
        computation.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, returned.size());
        assertEquals(1, BarcodeUtils.createDataSource().dao.countByRawValue("https://example.com/thumb"));
    }

    @Test
    public void deniedCameraPermissionShowsDialog() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Sends a denied CAMERA result straight to the activity. The denial must show an alert and
        // leave scannerFragment null, so no scanner exists without the permission.
        activity.onRequestPermissionsResult(31, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertNull(activity.scannerFragment);
    }
}

/*
 * Drives the detail pane inside MainActivity: openDetail with a decoded code, its main action,
 * copy, share and back. setUp routes io work to the trampoline and registers FlashZoomTest's back
 * camera before building the activity. tearDown takes the activity down to destroy before it
 * clears the camera, the scheduler hooks and the singletons. idle drains the main looper, and
 * DetailActionsTest reuses it.
 */
package com.syravex.vision.qrcode.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syravex.vision.qrcode.reader.db.AppDatabase;
import com.syravex.vision.qrcode.reader.features.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import unnamed.BarcodeFormat;
import unnamed.BaseScannerFragment;
import unnamed.ScanResult;
import unnamed.BarcodeUtils;

/** Job 6 from the main screen: a scanned code's detail, its main action, and back closing it. */
@RunWith(RobolectricTestRunner.class)
public class CodeDetailTest {

    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        FlashZoomTest.addBackCamera();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        ShadowCamera.clearCameraInfo();
        RxJavaPlugins.reset();
        AppStartTest.resetAppSingletons();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scannedUrlShowsItsUrlOpensItAndBackClosesTheDetail() {
        // False leaves the main action to the tap below instead of running it at once.
        activity.openDetail(BarcodeUtils.decodeBarcode("URLTO:Example:https://example.com/a", BarcodeFormat.QR_CODE), false);
        idle();
        BaseScannerFragment scanner = (BaseScannerFragment) activity.scannerFragment;
        // Opening the detail pauses the scanner fragment and stores the scan once under its raw
        // value.
        assertTrue(scanner.paused);
        assertEquals(1, AppDatabase.instance.barcodeDao().countByRawValue("URLTO:Example:https://example.com/a"));

        // a URLTO: code shows its title and URL, and opens the URL, not the raw text
        assertTrue(((TextView) activity.findViewById(R.id.tvTitle)).getText().toString().contains("https://example.com/a"));
        ((ViewGroup) activity.findViewById(R.id.llActions)).getChildAt(0).performClick();
        // The first child of llActions is the main action, and getNextStartedActivity takes the
        // intent that it started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://example.com/a"), intent.getData());

        // copy and share hand on the shown text
        activity.findViewById(R.id.btnCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String shown = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(shown.contains("https://example.com/a"));
        activity.findViewById(R.id.btnShare).performClick();
        // Share goes through a chooser, so the text to share sits in the chooser's EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(shown, share.getStringExtra(Intent.EXTRA_TEXT));

        activity.onBackPressed();
        idle();
        assertNull(activity.detailFragment);
        assertNull(activity.getFragmentManager().findFragmentById(R.id.detailContainer));
        assertFalse(scanner.paused);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void typeFieldsShowUnderTheTitle() {
        ScanResult product = BarcodeUtils.decodeBarcode("4006381333931", BarcodeFormat.EAN_13);
        // The country is set on the result before opening, and the subtitle shows that field.
        product.country = "Germany";
        activity.openDetail(product, false);
        idle();
        assertEquals("Germany", text(R.id.tvSubtitle));

        // The first detail is closed before the Wi-Fi code opens, as DetailActionsTest.open also
        // does.
        activity.closeDetail();
        activity.openDetail(BarcodeUtils.decodeBarcode("WIFI:S:Home;T:WPA;P:secret;;", BarcodeFormat.QR_CODE), false);
        idle();
        assertEquals("Home", text(R.id.tvTitle));
        // For a Wi-Fi code the SSID is the title and the password is the subtitle.
        assertEquals("secret", text(R.id.tvSubtitle));
    }
}

/*
 * Checks the picture scanning screen end to end under Robolectric with native graphics, so real
 * PNG files can be drawn, written and decoded. The png helper renders QR codes with the ZXing
 * writer into a file in the cache directory, and scan starts the screen with an intent pointing at
 * it, then advances the main looper past the start delay. Rx IO and computation work runs on the
 * calling thread, so after scan the cards, progress bar, error text and database can be checked
 * directly. Tests cover a picture with two codes, the gallery button path from the main screen,
 * pictures with no code or no image at all, and a picture shared in from another app.
 */
package com.syravex.vision.qrcode.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.syravex.vision.barcode.ui.detail.BarcodeDetailActivity;
import com.syravex.vision.qrcode.reader.db.AppDatabase;
import com.syravex.vision.qrcode.reader.features.gallerydetection.ImageDetectionActivity;
import com.syravex.vision.qrcode.reader.features.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import unnamed.BarcodeDao;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageDetectionActivityTest {
    /**
     * The Robolectric application: its cache directory holds the test files and its shadow grants
     * permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
        // Granted before any screen opens, so the tests need not answer a system permission
        // request.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES");
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        ShadowCamera.clearCameraInfo();
        AppStartTest.resetAppSingletons();
    }

    /** A PNG file holding one QR code per text, side by side on white. */
    private Uri png(String... texts) throws Exception {
        // Width grows by 220 per code after a 20 pixel margin, and Math.max keeps room for one
        // code when no text is given: two texts give 460 by 240, none gives 240 by 240.
        Bitmap bitmap = Bitmap.createBitmap(20 + 220 * Math.max(texts.length, 1), 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int n = 0; n < texts.length; n++) {
            // Each code is encoded at 200 by 200, so code n covers x from 20 + 220n to 219 + 220n
            // and y from 20 to 219; the second code starts at x 240, leaving a 20 pixel gap.
            BitMatrix matrix = new QRCodeWriter().encode(texts[n], BarcodeFormat.QR_CODE, 200, 200);
            for (int y = 0; y < 200; y++) {
                for (int x = 0; x < 200; x++) {
                    if (matrix.get(x, y)) {
                        // Only dark modules are drawn; the white fill from eraseColor serves as
                        // the light modules and the quiet zone.
                        bitmap.setPixel(20 + 220 * n + x, 20 + y, Color.BLACK);
                    }
                }
            }
        }
        // Every call writes the same file name, so a later call in one test replaces the earlier
        // picture.
        File file = new File(app.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is ignored for PNG, which is lossless, so the modules keep their exact
            // black and white.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private ImageDetectionActivity scan(Intent intent) {
        ImageDetectionActivity activity = Robolectric.buildActivity(ImageDetectionActivity.class, intent).setup().get();
        // the scan starts 100 ms after the screen opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The plain idle after the timed one runs whatever the scan posted back to the main
        // thread.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void everyCodeInThePictureIsStoredAndShownAsACard() throws Exception {
        Intent intent = new Intent(app, ImageDetectionActivity.class)
                .setAction("process_image")
                .setData(png("https://one.example", "second code"));
        ImageDetectionActivity activity = scan(intent);

        ViewGroup container = activity.findViewById(R.id.container);
        // Two codes in the picture give two cards, and the hidden progress bar shows the scan has
        // finished.
        assertEquals(2, container.getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        BarcodeDao dao = AppDatabase.instance.barcodeDao();
        // Both codes are stored, each with an image kept under its raw value.
        assertEquals(2, dao.search("%").size());
        assertNotNull(dao.getImage("https://one.example"));
        assertNotNull(dao.getImage("second code"));

        // Clicking the second card opens the detail screen.
        container.getChildAt(1).performClick();
        assertEquals(BarcodeDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void galleryButtonAsksOnceThenThePickedPictureIsScanned() throws Exception {
        // Sets up the back camera through the shared helper before the main screen is built, as in
        // the other scanner tests.
        CameraFrames.addBackCamera();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first click shows the app's own dialog; its positive button leads on to the picker
        // intent.
        main.findViewById(R.id.btnGallery).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // The picked picture comes back as the pick result; the main screen then starts the
        // scanner with it, and that intent is run through scan.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(png("picked code")));
        ImageDetectionActivity activity = scan(shadowOf(main).getNextStartedActivity());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.container)).getChildCount());

        // the second time the picker opens at once
        main.findViewById(R.id.btnGallery).performClick();
        // No dialog this time: the very next started intent is already the picker.
        assertEquals(Intent.ACTION_PICK, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void aPictureWithoutACodeShowsTheErrorText() throws Exception {
        // Intent(action, uri) sets the action and the data in one call, like the setters in the
        // first test.
        ImageDetectionActivity activity = scan(new Intent("process_image", png()));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvError).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.container)).getChildCount());

        // a file that is no picture fails to load: the same text, and the spinner stops too
        File text = new File(app.getCacheDir(), "note.txt");
        try (FileOutputStream out = new FileOutputStream(text)) {
            // These bytes form no image format, so decoding the file as a bitmap fails.
            out.write("no picture".getBytes());
        }
        activity = scan(new Intent("process_image", Uri.fromFile(text)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvError).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void aSharedInPictureIsScannedTheSameWay() throws Exception {
        // ACTION_SEND carries the picture as EXTRA_STREAM rather than as intent data; setPackage
        // limits resolution to this app.
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, png("shared code"))
                .setPackage(app.getPackageName());
        // the manifest's share target
        assertEquals(ImageDetectionActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        // The intent the system would deliver is passed straight to scan, covering the share path
        // without a chooser.
        ImageDetectionActivity activity = scan(intent);

        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.container)).getChildCount());
        // The shared code lands in the database like one picked from the gallery.
        assertNotNull(AppDatabase.instance.barcodeDao().findByRawValue("shared code"));
    }
}

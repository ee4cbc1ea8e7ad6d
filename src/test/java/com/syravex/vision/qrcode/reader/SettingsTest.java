/*
 * Robolectric tests of the settings screen and of how its choices reach other parts of the app.
 * Each test opens Qr0SettingActivity and changes items by clicks, or through the list dialog that
 * pick drives. It then checks the effect through other objects built on the same context:
 * ScannerSettings, ScanFeedbackPlayer, CameraPreview or the barcode detail screen. The purchase
 * test makes its own RSA key pair and feeds signed results into onActivityResult. resetSingletons
 * clears the preview sizes cached in SessionStats as well as app singletons, since the preview
 * test fills them.
 */
package com.syravex.vision.qrcode.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.syravex.vision.barcode.ui.detail.BarcodeDetailActivity;
import com.syravex.vision.qrcode.reader.features.detail.BaseBarcodeDetailFragment;
import com.syravex.vision.qrcode.reader.features.settings.Qr0SettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToneGenerator;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

import unnamed.CameraPreview;
import unnamed.InAppBilling;
import unnamed.ProManager;
import unnamed.ScanFeedbackPlayer;
import unnamed.ScannerSettings;
import unnamed.SessionStats;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @After
    public void resetSingletons() {
        // SessionStats keeps preview sizes between tests. Without clearing them, a later test
        // would see the sizes that measurePreview stored here.
        SessionStats.getInstance().supportedPreviewSizes = null;
        SessionStats.getInstance().previewSize = null;
        AppStartTest.resetAppSingletons();
    }

    private static Qr0SettingActivity openSettings() {
        return Robolectric.buildActivity(Qr0SettingActivity.class).setup().get();
    }

    /**
     * Clicks a settings item, which opens a list dialog, then clicks the entry at the zero-based
     * index in the latest alert dialog.
     */
    private static void pick(Activity activity, int viewId, int index) {
        activity.findViewById(viewId).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    }

    @Test
    public void preferencesReachScannerAndDetailWhileProStaysUnpaid() {
        Qr0SettingActivity activity = openSettings();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.itemPro).getVisibility());
        // Clicking the Pro item without a completed purchase must leave isPro false and keep the
        // go-pro description.
        activity.findViewById(R.id.itemPro).performClick();
        assertFalse(activity.proManager.isPro());
        assertEquals(activity.getString(R.string.go_pro_message),
                ((TextView) activity.findViewById(R.id.tvProDescription)).getText().toString());

        ScannerSettings settings = new ScannerSettings(activity);
        // Sound starts off, so a beep before the checkbox click records no tone; after one click
        // exactly one tone is recorded.
        new ScanFeedbackPlayer(activity, settings).playBeep();
        assertEquals(0, ShadowToneGenerator.getPlayedTones().size());

        activity.findViewById(R.id.cbSound).performClick();
        // The test expects entry 3 of the search-engine list to be the one whose query URL is
        // checked below.
        pick(activity, R.id.tvSearchEngine, 3);

        new ScanFeedbackPlayer(activity, settings).playBeep();
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
        BarcodeDetailActivity detail = Robolectric.buildActivity(BarcodeDetailActivity.class,
                new Intent().putExtra("BARCODE_RAW_VALUE", "a b")).setup().get();
        BaseBarcodeDetailFragment fragment =
                (BaseBarcodeDetailFragment) detail.getFragmentManager().findFragmentById(R.id.container);
        // The space in "a b" must reach the URL encoded as "+".
        fragment.openWebSearch("a b");
        assertEquals("https://duckduckgo.com/?q=a+b", fragment.webView.url);
    }

    @Test
    public void purchaseCountsOnlyWithAValidSignature() throws Exception {
        Qr0SettingActivity activity = openSettings();
        // A fresh 1024-bit RSA pair. InAppBilling gets the public key as Base64 of its standard
        // X.509 encoding, with no line breaks.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        activity.billing = new InAppBilling(activity,
                Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP), null, activity, false);
        // The purchase data names only the pro product id.
        String purchase = "{\"productId\":\"" + ProManager.PRO_PRODUCT_ID + "\"}";

        // The first result is signed over "{}", not over the purchase data, so verification fails
        // and pro stays off. The second signs the exact string, which must turn pro on and switch
        // the description text.
        activity.onActivityResult(32459, Activity.RESULT_OK, purchaseResult(purchase, sign(keys, "{}")));
        assertFalse(activity.proManager.isPro());

        activity.onActivityResult(32459, Activity.RESULT_OK, purchaseResult(purchase, sign(keys, purchase)));
        assertTrue(activity.proManager.isPro());
        assertEquals(activity.getString(R.string.go_pro_already_message),
                ((TextView) activity.findViewById(R.id.tvProDescription)).getText().toString());
    }

    private static String sign(KeyPair keys, String data) throws Exception {
        // SHA1withRSA over the string's bytes in the platform default charset; the verifier must
        // hash the same bytes for the signature to match.
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(keys.getPrivate());
        signature.update(data.getBytes());
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }

    private static Intent purchaseResult(String data, String signature) {
        // Response code 0 is sent with the purchase data and signature under the extra keys that
        // onActivityResult reads.
        return new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", data).putExtra("INAPP_DATA_SIGNATURE", signature);
    }

    @Test
    public void previewSizeAndThreadsAreStoredAndReadBack() {
        // The settings screen is opened only after this first measurement, so its camera-size list
        // has sizes to offer.
        Camera camera = Camera.open();
        // the scanner's preview finds the supported sizes
        measurePreview(RuntimeEnvironment.getApplication(), camera);
        Qr0SettingActivity activity = openSettings();

        // Size entry 0 and thread entry 2 are chosen. The test expects 320x240 and 3 threads, so
        // thread entry 2 maps to 3.
        pick(activity, R.id.itemCameraSize, 0);
        pick(activity, R.id.itemScannerThreads, 2);

        // Measuring again, now with the activity as context, reads the stored size back into
        // previewSize.
        Camera.Size size = measurePreview(activity, camera);
        assertEquals("320x240", size.width + "x" + size.height);
        assertEquals(3, new ScannerSettings(activity).getScannerThreads());
        assertEquals(activity.getString(R.string.camera_size) + ": 320x240",
                ((TextView) activity.findViewById(R.id.itemCameraSize)).getText().toString());
        assertEquals(activity.getString(R.string.scanner_threads) + ": 3",
                ((TextView) activity.findViewById(R.id.itemScannerThreads)).getText().toString());
        camera.release();
    }

    private static Camera.Size measurePreview(Context context, Camera camera) {
        // The preview is measured at exactly 480x640, the same way on each call, and the size it
        // chose is returned. The camera stays open, and the test releases it at the end.
        CameraPreview preview = new CameraPreview(context, camera, new ScannerSettings(context), true);
        preview.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        return preview.previewSize;
    }
}

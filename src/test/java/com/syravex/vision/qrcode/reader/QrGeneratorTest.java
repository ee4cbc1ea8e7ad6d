package com.syravex.vision.qrcode.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.syravex.vision.barcode.qrgenerator.QrGeneratorActivity;
import com.syravex.vision.barcode.qrgenerator.QrResultOnlyActivity;
import com.syravex.vision.barcode.qrgenerator.history.presentation.BarcodeGeneratorHistoryActivity;
import com.syravex.vision.barcode.qrgenerator.view.QrImageView;
import com.syravex.vision.qrcode.reader.features.qrgenerator.QrGeneratorListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import unnamed.BarcodeFormat;
import unnamed.BarcodeGeneratorHistoryDao;
import unnamed.BarcodeUtils;
import unnamed.HistoryEntity;
import unnamed.HistoryItem;
import unnamed.QrCodeResultFragment;

@RunWith(RobolectricTestRunner.class)
public class QrGeneratorTest {

    @Before
    public void setUp() {
        // background work runs at once on the calling thread; results still go through the main looper
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        AppStartTest.resetAppSingletons();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static BarcodeGeneratorHistoryDao dao() {
        return BarcodeUtils.getAppConfig();
    }

    private static QrGeneratorActivity startGenerator(Intent intent) {
        QrGeneratorActivity activity = Robolectric.buildActivity(QrGeneratorActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static String createdText(QrGeneratorActivity activity) {
        activity.findViewById(R.id.btnCreate).performClick();
        idle();
        QrCodeResultFragment result = (QrCodeResultFragment) activity.getFragmentManager().findFragmentById(R.id.container);
        return result.getArguments().getString("qr_string");
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void urlFormMakesReadableCodeAndHistoryRow() throws Exception {
        Activity list = Robolectric.buildActivity(QrGeneratorListActivity.class).setup().get();
        list.findViewById(R.id.tvUrl).performClick();
        QrGeneratorActivity activity = startGenerator(shadowOf(list).getNextStartedActivity());

        type(activity, R.id.edtInput, "example.org");
        activity.findViewById(R.id.tvHttps).performClick();
        assertEquals("https://example.org", createdText(activity));

        QrImageView image = activity.findViewById(R.id.qrImageView);
        Bitmap bitmap = image.getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        assertEquals("https://example.org", new QRCodeReader().decode(binary).getText());

        assertEquals(1, dao().count());
        assertEquals("https://example.org", dao().getLatest().rawValue);
    }

    @Test
    public void eachFormBuildsItsContent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QrGeneratorActivity.class);

        QrGeneratorActivity text = startGenerator(intent.putExtra("mode", 1));
        type(text, R.id.edtText, "hello");
        assertEquals("hello", createdText(text));

        QrGeneratorActivity contact = startGenerator(intent.putExtra("mode", 2));
        type(contact, R.id.edtName, "Ann Lee");
        type(contact, R.id.edtPhone, "+123");
        type(contact, R.id.edtEmail, "ann@example.org");
        assertEquals("BEGIN:VCARD\nVERSION:3.0\nN:Ann Lee\nTEL:+123\nEMAIL:ann@example.org\nEND:VCARD",
                createdText(contact));

        QrGeneratorActivity wifi = startGenerator(intent.putExtra("mode", 3));
        type(wifi, R.id.edtSsid, "Home");
        type(wifi, R.id.edtPassword, "secret");
        assertEquals("WIFI:T:WPA;S:Home;P:secret;;", createdText(wifi));

        QrGeneratorActivity phone = startGenerator(intent.putExtra("mode", 5));
        type(phone, R.id.edtPhone, "+123");
        assertEquals("tel:+123", createdText(phone));

        QrGeneratorActivity email = startGenerator(intent.putExtra("mode", 6));
        type(email, R.id.edtEmail, "ann@example.org");
        assertEquals("mailto:ann@example.org", createdText(email));

        QrGeneratorActivity sms = startGenerator(intent.putExtra("mode", 7));
        type(sms, R.id.edtPhone, "+123");
        type(sms, R.id.edtMessage, "hi");
        assertEquals("SMSTO:+123:hi", createdText(sms));
    }

    @Test
    public void clipboardRowWithEmptyClipboardOnlyToasts() {
        Activity list = Robolectric.buildActivity(QrGeneratorListActivity.class).setup().get();
        list.findViewById(R.id.tvClipboard).performClick();
        assertEquals(list.getString(R.string.no_data), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void ean13WithLettersShowsInvalidFormat() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QrResultOnlyActivity.class)
                .putExtra("raw_value", "abc123").putExtra("format", BarcodeFormat.EAN_13.value);
        Activity activity = Robolectric.buildActivity(QrResultOnlyActivity.class, intent).setup().get();
        idle();
        TextView invalid = activity.findViewById(R.id.tvInvalidFormat);
        assertEquals(View.VISIBLE, invalid.getVisibility());
        assertEquals(activity.getString(R.string.invalid_code_format, BarcodeUtils.getFormatName(activity, BarcodeFormat.EAN_13)),
                invalid.getText().toString());
        assertFalse(activity.findViewById(R.id.btnSave).isEnabled());
        assertFalse(activity.findViewById(R.id.btnShare).isEnabled());
    }

    @Test
    public void historyListsNewestFirstAndDeletes() {
        dao().insert(entity("older", 1000));
        dao().insert(entity("newer", 2000));
        Activity activity = Robolectric.buildActivity(BarcodeGeneratorHistoryActivity.class).setup().get();
        idle();
        ListView list = activity.findViewById(R.id.lvHistory);
        assertEquals("newer", ((HistoryItem) list.getAdapter().getItem(0)).result.rawValue);

        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.ivDelete).performClick();
        idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("older", ((HistoryItem) list.getAdapter().getItem(0)).result.rawValue);
        assertEquals(1, dao().count());
    }

    private static HistoryEntity entity(String rawValue, long time) {
        HistoryEntity entity = new HistoryEntity();
        entity.rawValue = rawValue;
        entity.type = BarcodeFormat.QR_CODE.value;
        entity.updatedDate = new Date(time);
        return entity;
    }
}

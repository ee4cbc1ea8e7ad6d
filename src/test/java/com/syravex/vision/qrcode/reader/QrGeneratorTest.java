/*
 * Exercises the code generator screens under Robolectric: the form menu, each form's generated
 * text, the result-only screen and the generator history. startGenerator builds a generator
 * activity from an intent and drains the main looper; createdText then clicks create and reads the
 * qr_string argument of the result fragment in R.id.container, which is how the form tests check
 * their output. Rx IO work runs on the calling thread, while saving and sharing images go through
 * the result fragment's save thread, whose looper clickAndWaitForImage drains before the main one.
 * Generated images are checked by decoding them back with the ZXing reader.
 */
package com.syravex.vision.qrcode.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.WifiParsedResult;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.syravex.vision.barcode.qrgenerator.QrGeneratorActivity;
import com.syravex.vision.barcode.qrgenerator.QrResultOnlyActivity;
import com.syravex.vision.barcode.qrgenerator.history.presentation.BarcodeGeneratorHistoryActivity;
import com.syravex.vision.barcode.qrgenerator.view.QrImageView;
import com.syravex.vision.qrcode.reader.features.qrgenerator.QrGeneratorListActivity;
import com.syravex.vision.shared.views.CenteredButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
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
        // Reached through a static accessor rather than AppDatabase.instance; tearDown resets the
        // app singletons between tests.
        return BarcodeUtils.getGeneratorHistoryDao();
    }

    private static QrGeneratorActivity startGenerator(Intent intent) {
        QrGeneratorActivity activity = Robolectric.buildActivity(QrGeneratorActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static QrCodeResultFragment result(Activity activity) {
        // Uses the platform FragmentManager, so the result fragment is a framework fragment hosted
        // in R.id.container.
        return (QrCodeResultFragment) activity.getFragmentManager().findFragmentById(R.id.container);
    }

    private static String createdText(QrGeneratorActivity activity) {
        activity.findViewById(R.id.btnCreate).performClick();
        idle();
        // Reads the text the fragment was given rather than its view, so the assertions do not
        // depend on how the code is drawn.
        return result(activity).getArguments().getString("qr_string");
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String decode(Bitmap bitmap) throws Exception {
        // Copies all pixels as ARGB ints; RGBLuminanceSource turns them into grey levels and
        // HybridBinarizer into black and white before QRCodeReader decodes, throwing if no code is
        // found.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    /** Clicks the button, lets the save thread write the image and returns the intent it starts. */
    private static Intent clickAndWaitForImage(Activity activity, int button) {
        activity.findViewById(button).performClick();
        // Save work runs on saveThread, which has its own looper; idling it first writes the file,
        // then the main looper runs the follow-up that starts the intent.
        shadowOf(result(activity).saveThread.getLooper()).idle();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void urlFormMakesCodeThatIsSavedSharedAndListed() throws Exception {
        ActivityController<QrGeneratorListActivity> controller =
                Robolectric.buildActivity(QrGeneratorListActivity.class).setup();
        QrGeneratorListActivity list = controller.get();
        // With an empty generator history the recent row stays hidden.
        assertEquals(View.GONE, list.historyRow.getVisibility());
        list.findViewById(R.id.tvUrl).performClick();
        // Tapping URL starts the generator, and that intent is run through startGenerator.
        QrGeneratorActivity activity = startGenerator(shadowOf(list).getNextStartedActivity());

        // the create button measures its text as shown, in capitals, so that its icon sits beside it
        CenteredButton create = activity.findViewById(R.id.btnCreate);
        Rect shown = new Rect();
        String caps = create.getText().toString().toUpperCase();
        create.getPaint().getTextBounds(caps, 0, caps.length(), shown);
        assertEquals(shown.width(), create.mTextBounds.width());

        type(activity, R.id.edtInput, "example.org");
        activity.findViewById(R.id.tvHttps).performClick();
        assertEquals("https://example.org", createdText(activity));
        // Decoding the bitmap shown in the image view proves the drawn code, not just the string,
        // holds the URL.
        assertEquals("https://example.org", decode(((QrImageView) activity.findViewById(R.id.qrImageView)).getBitmap()));

        // Save ends with a toast and a view intent for the saved image.
        Intent view = clickAndWaitForImage(activity, R.id.btnSave);
        assertEquals(activity.getString(R.string.qr_code_saved), ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        Intent share = clickAndWaitForImage(activity, R.id.btnShare);
        assertEquals("image/png", share.getType());
        // The share intent must grant read access to its stream URI, or the receiving app could
        // not open it.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reads the shared PNG back through the content resolver and decodes it, so the written
        // file must hold the same code.
        try (InputStream png = activity.getContentResolver().openInputStream(share.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class))) {
            assertEquals("https://example.org", decode(BitmapFactory.decodeStream(png)));
        }

        // back on the menu the latest entry is shown and opens its code
        controller.pause().resume();
        idle();
        assertEquals(1, dao().count());
        assertEquals(View.VISIBLE, list.historyRow.getVisibility());
        list.tvRecentHistoryContent.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(QrResultOnlyActivity.class.getName(), open.getComponent().getClassName());
        // The recent entry opens the result-only screen with the stored raw value.
        assertEquals("https://example.org", open.getStringExtra(QrResultOnlyActivity.EXTRA_RAW_VALUE));
    }

    @Test
    public void eachFormBuildsItsContent() {
        // One intent object is reused: each putExtra overwrites mode, so each startGenerator gets
        // the next form number.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QrGeneratorActivity.class);

        QrGeneratorActivity text = startGenerator(intent.putExtra("mode", 1));
        type(text, R.id.edtText, "hello");
        assertEquals("hello", createdText(text));

        QrGeneratorActivity contact = startGenerator(intent.putExtra("mode", 2));
        type(contact, R.id.edtName, "Ann Lee");
        type(contact, R.id.edtPhone, "+123");
        type(contact, R.id.edtEmail, "ann@example.org");
        // Each field fills one vCard line in the order name, phone, email, between BEGIN and END
        // lines joined by newlines.
        assertEquals("BEGIN:VCARD\nVERSION:3.0\nN:Ann Lee\nTEL:+123\nEMAIL:ann@example.org\nEND:VCARD",
                createdText(contact));

        QrGeneratorActivity wifi = startGenerator(intent.putExtra("mode", 3));
        type(wifi, R.id.edtSsid, "Home");
        // The password holds ; and : on purpose: the WIFI string escapes each with a backslash, so
        // p;ss:w0rd becomes p\;ss\:w0rd (each \\ in the Java literal is one backslash), and
        // ZXing's ResultParser restores the original.
        type(wifi, R.id.edtPassword, "p;ss:w0rd");
        String wifiText = createdText(wifi);
        assertEquals("WIFI:T:WPA;S:Home;P:p\\;ss\\:w0rd;;", wifiText);
        assertEquals("p;ss:w0rd", ((WifiParsedResult) ResultParser.parseResult(
                new Result(wifiText, null, null, com.google.zxing.BarcodeFormat.QR_CODE))).getPassword());

        // an all-day event takes the picked date only
        QrGeneratorActivity event = startGenerator(intent.putExtra("mode", 4));
        type(event, R.id.edtEventTitle, "Party");
        ((CheckBox) event.findViewById(R.id.cbAllDayEvent)).setChecked(true);
        event.findViewById(R.id.edtStart).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so month 0 appears as 01 in DTSTART.
        picker.updateDate(2030, 0, 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        String calendar = createdText(event);
        // Checks the prefix, the suffix and one fixed block, leaving other lines of the calendar
        // text unchecked.
        assertTrue(calendar, calendar.startsWith("BEGIN:VCALENDAR\n") && calendar.endsWith("END:VEVENT\nEND:VCALENDAR")
                && calendar.contains("\nBEGIN:VEVENT\nDTSTART:20300102\nSUMMARY:Party\n"));

        QrGeneratorActivity phone = startGenerator(intent.putExtra("mode", 5));
        type(phone, R.id.edtPhone, "+123");
        // Phone, email and SMS forms each prefix a URI-style scheme; SMSTO joins number and
        // message with a colon.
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
    public void clipboardAndSharedTextShowTheirCode() {
        QrGeneratorListActivity list = Robolectric.buildActivity(QrGeneratorListActivity.class).setup().get();
        list.findViewById(R.id.tvUseShare).performClick();
        // The share tip only explains sharing from other apps, naming the generate action in its
        // message.
        assertEquals(list.getString(R.string.use_share_from_other_apps_message, list.getString(R.string.generate_qr_code)),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        list.findViewById(R.id.tvClipboard).performClick();
        // With an empty clipboard no activity starts and a no-data toast shows.
        assertEquals(list.getString(R.string.no_data), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());

        ((ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", "copied"));
        // Once the clipboard holds text, the same button starts the generator, which already holds
        // the copied text's code without a create click.
        list.findViewById(R.id.tvClipboard).performClick();
        QrGeneratorActivity clip = startGenerator(shadowOf(list).getNextStartedActivity());
        assertEquals("copied", result(clip).getArguments().getString("qr_string"));

        // text shared from another app reaches the generator through its manifest filter
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "shared")
                .setPackage(list.getPackageName());
        // Resolving through the package manager proves the manifest filter picks the generator for
        // plain text sent to this app.
        String target = list.getPackageManager().resolveActivity(send, 0).activityInfo.name;
        QrGeneratorActivity shared = startGenerator(send.setClassName(list, target));
        assertEquals("shared", result(shared).getArguments().getString("qr_string"));
        // Two history entries: one from the clipboard code and one from the shared text.
        assertEquals(2, dao().count());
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
        // With no valid code, save and share are disabled along with the message shown.
        assertFalse(activity.findViewById(R.id.btnSave).isEnabled());
        assertFalse(activity.findViewById(R.id.btnShare).isEnabled());
    }

    @Test
    public void historyListsNewestFirstOpensAndDeletes() {
        // Times 1000 and 2000 fix the order, so newer must come first.
        dao().insert(entity("older", 1000));
        dao().insert(entity("newer", 2000));
        Activity activity = Robolectric.buildActivity(BarcodeGeneratorHistoryActivity.class).setup().get();
        idle();
        // The title is compared with the literal History, which holds under the default English
        // resources.
        assertEquals("History", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        ListView list = activity.findViewById(R.id.lvHistory);
        assertEquals("newer", ((HistoryItem) list.getAdapter().getItem(0)).result.rawValue);

        // performItemClick goes through the list's item click listener, which opens the
        // result-only screen with the raw value.
        shadowOf(list).performItemClick(0);
        assertEquals("newer", shadowOf(activity).getNextStartedActivity().getStringExtra(QrResultOnlyActivity.EXTRA_RAW_VALUE));

        // getView with no convertView builds a fresh row bound to position 0, the newer entry, so
        // its delete button removes that entry.
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.ivDelete).performClick();
        idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("older", ((HistoryItem) list.getAdapter().getItem(0)).result.rawValue);
        // The delete reaches both the adapter and the DAO.
        assertEquals(1, dao().count());
    }

    private static HistoryEntity entity(String rawValue, long time) {
        // A generator history row: raw value, the QR_CODE format value, and a date that sets its
        // place in the newest-first list.
        HistoryEntity entity = new HistoryEntity();
        entity.rawValue = rawValue;
        entity.type = BarcodeFormat.QR_CODE.value;
        entity.updatedDate = new Date(time);
        return entity;
    }
}

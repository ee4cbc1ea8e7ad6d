/*
 * Checks the intent each code type's main action starts from the detail pane, and the autoOpen
 * path that runs it without a tap. setUp and tearDown match CodeDetailTest, with io work on the
 * trampoline so saving happens on the test thread. open closes any detail and then opens the new
 * code. mainAction taps the first child of llActions and takes the activity that the tap started.
 */
package com.syravex.vision.qrcode.reader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.ViewGroup;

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
import unnamed.BarcodeDetailFragment;
import unnamed.BarcodeFormat;
import unnamed.BarcodeUtils;

/** The main action of each code type in the detail builds the intent for that type. */
@RunWith(RobolectricTestRunner.class)
public class DetailActionsTest {

    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        FlashZoomTest.addBackCamera();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        CodeDetailTest.idle();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        ShadowCamera.clearCameraInfo();
        RxJavaPlugins.reset();
        AppStartTest.resetAppSingletons();
    }

    private void open(String raw, boolean autoOpen) {
        activity.closeDetail();
        activity.openDetail(BarcodeUtils.decodeBarcode(raw, BarcodeFormat.QR_CODE), autoOpen);
        CodeDetailTest.idle();
    }

    /** Opens the code's detail, taps its first (main) action and returns the started intent. */
    private Intent mainAction(String raw) {
        open(raw, false);
        ((ViewGroup) activity.findViewById(R.id.llActions)).getChildAt(0).performClick();
        // This is null if the tap started no activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachTypeMainActionBuildsItsIntent() {
        Intent dial = mainAction("tel:+15551234");
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number stays in the scheme-specific part of the tel: data.
        assertEquals("+15551234", dial.getData().getSchemeSpecificPart());

        Intent sms = mainAction("SMSTO:5551234:hello");
        assertEquals("sms", sms.getData().getScheme());
        assertEquals("5551234", sms.getData().getSchemeSpecificPart());
        // SMSTO:number:message splits into sms:number data and the sms_body extra.
        assertEquals("hello", sms.getStringExtra("sms_body"));

        Intent mail = mainAction("MATMSG:TO:a@example.com;SUB:Hi;BODY:Yo;;");
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // TO goes into EXTRA_EMAIL as a one-item array, and SUB goes into EXTRA_SUBJECT.
        assertArrayEquals(new String[]{"a@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Hi", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        Intent contact = mainAction("MECARD:N:Doe,John;TEL:5551234;EMAIL:j@d.com;;");
        assertEquals(Intent.ACTION_INSERT_OR_EDIT, contact.getAction());
        // MECARD TEL and EMAIL fill the contact insert's phone and email extras.
        assertEquals("5551234", contact.getStringExtra("phone"));
        assertEquals("j@d.com", contact.getStringExtra("email"));

        // no maps app here: the map web page for the point
        Intent map = mainAction("geo:48.85,2.35");
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The data string is the failure message, so a wrong URL shows in the report.
        assertTrue(map.getDataString(), map.getDataString().endsWith("/maps/place/48.85,2.35"));

        Intent event = mainAction("BEGIN:VEVENT\nSUMMARY:Party\nDTSTART:20300101T100000Z\nDTEND:20300101T120000Z\nEND:VEVENT");
        assertEquals(Intent.ACTION_EDIT, event.getAction());
        // SUMMARY becomes the event title in an ACTION_EDIT of the calendar event item type.
        assertEquals("vnd.android.cursor.item/event", event.getType());
        assertEquals("Party", event.getStringExtra(CalendarContract.Events.TITLE));

        // from Android 10 the password is copied and the system picker opens
        Intent wifi = mainAction("WIFI:S:Home;T:WPA;P:secret;;");
        assertEquals("android.net.wifi.PICK_WIFI_NETWORK", wifi.getAction());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("secret", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // a text is searched with the engine from the settings, in the in-app web view
        open("hello world", false);
        ((ViewGroup) activity.findViewById(R.id.llActions)).getChildAt(0).performClick();
        BarcodeDetailFragment detail = activity.detailFragment;
        // The expected URL comes from the same settings engine, so the check holds whichever
        // engine is chosen.
        assertEquals(activity.settings.getSearchEngine().getSearchUrl("hello world"),
                shadowOf(detail.webView.webView).getLastLoadedUrl());
    }

    @Test
    public void autoOpenRunsTheMainActionAtOnce() {
        open("https://example.com", true);
        // With autoOpen the URL's view starts at once, with no tap on llActions.
        assertEquals("https://example.com", shadowOf(activity).getNextStartedActivity().getDataString());

        // a text is searched at once only when AUTO_SEARCH_WEB is set
        open("hello world", true);
        // Without AUTO_SEARCH_WEB the text detail opens but makes no web view.
        assertNull(activity.detailFragment.webView);
        // commit writes synchronously, so the next open reads the new setting.
        activity.settings.prefs.edit().putBoolean("AUTO_SEARCH_WEB", true).commit();
        open("hello world", true);
        assertNotNull(activity.detailFragment.webView);
    }
}

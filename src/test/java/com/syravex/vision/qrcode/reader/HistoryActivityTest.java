/*
 * Drives the history screen under Robolectric over three stored barcodes saved at times 1000, 2000
 * and 3000, so their order by time is known; the two with value format 8 are the ones the URL tab
 * keeps. Background Rx work is forced onto the calling thread, and the idle helper then drains the
 * main looper, so each test can check the list adapter and the database right after a click. Tests
 * cover ordering and the tab filter, opening a row's detail and returning from it, search within a
 * tab, deleting a whole tab after confirmation, and removing one row with undo.
 */
package com.syravex.vision.qrcode.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syravex.vision.barcode.ui.detail.BarcodeDetailActivity;
import com.syravex.vision.qrcode.reader.db.AppDatabase;
import com.syravex.vision.qrcode.reader.features.history.HistoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Date;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import unnamed.Barcode;
import unnamed.BarcodeDao;
import unnamed.HistoryItem;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    /**
     * Taken from the app database singleton, so rows inserted here are the ones the activity
     * loads.
     */
    private BarcodeDao dao;
    private HistoryActivity activity;
    private ListView list;

    @Before
    public void setUp() {
        // background work runs at once on the calling thread; results still go through the main looper
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
        dao = AppDatabase.instance.barcodeDao();
        dao.insert(barcode("https://old.example", 8, 1000));
        dao.insert(barcode("plain text", 7, 2000));
        dao.insert(barcode("https://new.example", 8, 3000));
        // Rows are inserted before the activity is built so that its first load already sees all
        // three.
        activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        list = activity.findViewById(R.id.listView);
        idle();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        AppStartTest.resetAppSingletons();
    }

    /**
     * Builds a row with a fixed format of 256 and a display value equal to the raw value; only
     * valueFormat and time vary, since the tab filter and the newest-first order depend on them.
     */
    private static Barcode barcode(String rawValue, int valueFormat, long time) {
        Barcode barcode = new Barcode();
        barcode.rawValue = rawValue;
        barcode.format = 256;
        barcode.displayValue = rawValue;
        barcode.valueFormat = valueFormat;
        barcode.updatedTime = new Date(time);
        return barcode;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String rawAt(int position) {
        // Reads the adapter's data, not the views, so it works before the list is laid out.
        return ((HistoryItem) list.getAdapter().getItem(position)).barcode.rawValue;
    }

    /**
     * ListView creates its child rows only during layout, so getChildAt needs this measure and
     * layout pass first.
     */
    private void layoutList() {
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
    }

    @Test
    public void listsNewestFirstFiltersByTabAndOpensDetail() {
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("https://new.example", rawAt(0));
        assertEquals("plain text", rawAt(1));
        assertEquals("https://old.example", rawAt(2));

        // Tapping the URL tab drops the value format 7 row and keeps the newest-first order of the
        // other two.
        activity.findViewById(R.id.tvUrl).performClick();
        idle();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("https://new.example", rawAt(0));
        assertEquals("https://old.example", rawAt(1));

        layoutList();
        // Position 1 after filtering is the old URL row; clicking it starts the detail screen.
        list.getChildAt(1).performClick();
        assertEquals(BarcodeDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backFromDetailReloadsAndScrollsToTheReturnedRow() {
        // Thirty more rows with times 0 to 29, all older than the first three, so after a reload
        // they sort below them: 33 rows, with code 0, the oldest, last.
        for (int i = 0; i < 30; i++) dao.insert(barcode("code " + i, 7, i));
        // Clicking the top row opens detail; its started intent is then answered as if detail
        // returned the raw value code 0.
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(detail, Activity.RESULT_OK,
                new Intent().putExtra("BARCODE_RAW_VALUE", "code 0"));
        // Advancing two seconds of looper time, not just idling, also runs work posted with a
        // delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(33, list.getAdapter().getCount());
        assertEquals("code 0", rawAt(list.getLastVisiblePosition()));
    }

    @Test
    public void searchKeepsToTheCurrentTab() {
        // Search text applies on top of the tab: e matches both URLs, and old then narrows them to
        // one.
        activity.findViewById(R.id.tvUrl).performClick();
        ((EditText) activity.findViewById(R.id.edtSearch)).setText("e");
        idle();
        // "plain text" holds an "e" too but is no URL
        assertEquals(2, list.getAdapter().getCount());
        ((EditText) activity.findViewById(R.id.edtSearch)).setText("old");
        idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("https://old.example", rawAt(0));
    }

    @Test
    public void deletesTheCurrentTabOnlyAfterConfirm() {
        activity.findViewById(R.id.tvUrl).performClick();
        idle();
        // Delete-all only opens a confirm dialog; the count of 3 in the database shows nothing was
        // removed before the positive button.
        activity.findViewById(R.id.btnDeleteAll).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, dao.search("%").size());

        // Confirming removes just the two rows of the URL tab, leaving plain text as the one row
        // left.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(1, dao.search("%").size());
        assertNotNull(dao.findByRawValue("plain text"));
    }

    @Test
    public void removeThenUndoPutsTheRowBackAtItsIndex() {
        layoutList();
        // Row 1 is plain text; its own delete button removes it from both the list and the
        // database at once and shows the removed message.
        list.getChildAt(1).findViewById(R.id.btnDelete).performClick();
        idle();
        assertEquals(2, list.getAdapter().getCount());
        assertNull(dao.findByRawValue("plain text"));
        TextView message = activity.findViewById(R.id.tvMessage);
        assertEquals(activity.getString(R.string.item_removed), message.getText().toString());

        // Undo restores the row at index 1, between the two URLs, rather than appending it, and
        // writes it back to the database.
        activity.findViewById(R.id.btnUndo).performClick();
        idle();
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("plain text", rawAt(1));
        assertNotNull(dao.findByRawValue("plain text"));
    }
}

/*
 * Opens BarcodeDetailActivity with a raw value in the BARCODE_RAW_VALUE extra and checks loading,
 * the back result and the star toggle. setUp routes the io scheduler to the trampoline so database
 * work runs on the calling thread, then stores one telephone code. Each open builds a new activity
 * and drains the main looper so the lookup result is applied before the asserts. tearDown resets
 * the scheduler hooks and the app singletons.
 */
package com.syravex.vision.qrcode.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.syravex.vision.barcode.ui.detail.BarcodeDetailActivity;
import com.syravex.vision.qrcode.reader.db.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import unnamed.Barcode;
import unnamed.BarcodeDao;

/** A stored code (history, gallery) opened by its raw value in BarcodeDetailActivity. */
@RunWith(RobolectricTestRunner.class)
public class BarcodeDetailActivityTest {
    private BarcodeDao dao;

    @Before
    public void setUp() {
        // Set before anything subscribes, so every Schedulers.io() call gets the trampoline.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // The instance already exists because the test runner started the application.
        dao = AppDatabase.instance.barcodeDao();
        Barcode barcode = new Barcode();
        barcode.rawValue = "tel:5551234";
        barcode.format = 256;
        barcode.displayValue = "5551234";
        barcode.valueFormat = 4;
        barcode.updatedTime = new Date(1000);
        dao.insert(barcode);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        AppStartTest.resetAppSingletons();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static BarcodeDetailActivity open(String rawValue) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BarcodeDetailActivity.class)
                .putExtra("BARCODE_RAW_VALUE", rawValue);
        // setup takes the activity through create, start and resume, so the lookup has begun by
        // the time idle runs.
        BarcodeDetailActivity activity = Robolectric.buildActivity(BarcodeDetailActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void storedCodeIsShownAndBackHandsItsValueBack() {
        BarcodeDetailActivity activity = open("tel:5551234");
        assertEquals("5551234", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());

        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("tel:5551234", shadowOf(activity).getResultIntent().getStringExtra("BARCODE_RAW_VALUE"));
    }

    @Test
    public void unknownValueClosesWithoutHandingItBack() {
        // A value with no stored row ends the activity with RESULT_CANCELED and no raw value
        // handed back.
        BarcodeDetailActivity activity = open("never stored");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void starToggleStoresAndRemovesTheStar() {
        BarcodeDetailActivity activity = open("tel:5551234");
        activity.findViewById(R.id.btnStar).performClick();
        idle();
        assertEquals(1, dao.countStar("tel:5551234"));
        // The button's selected state follows the stored star.
        assertTrue(activity.findViewById(R.id.btnStar).isSelected());

        // opened again, the star is read back; a second tap removes it
        activity = open("tel:5551234");
        // This is a new activity, so the selected state comes from the database and not from the
        // first activity's view.
        assertTrue(activity.findViewById(R.id.btnStar).isSelected());
        activity.findViewById(R.id.btnStar).performClick();
        idle();
        assertEquals(0, dao.countStar("tel:5551234"));
        assertFalse(activity.findViewById(R.id.btnStar).isSelected());
    }
}

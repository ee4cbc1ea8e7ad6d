/*
 * Checks what the application start sets up: the country seed, remote-config defaults and the
 * crash logger. resetAppSingletons is the shared teardown of the other tests. It closes and drops
 * the database, clears the Firebase app and the three BarcodeUtils containers, and empties the
 * logger trees. This lets the next test's application start build them again.
 */
package com.syravex.vision.qrcode.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.firebase.FirebaseApp;
import com.syravex.vision.qrcode.reader.db.AppDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import unnamed.BarcodeCountryDao;
import unnamed.BarcodeUtils;
import unnamed.Logger;
import unnamed.RemoteConfigClient;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @After
    public void resetSingletons() {
        resetAppSingletons();
    }

    static void resetAppSingletons() {
        // The open helper is closed before the instance is dropped, so no connection carries into
        // the next test.
        if (AppDatabase.instance != null) {
            ((unnamed.FrameworkSQLiteOpenHelper) AppDatabase.instance.openHelper).close();
            AppDatabase.instance = null;
        }
        FirebaseApp.instance = null;
        BarcodeUtils.appContainer = null;
        BarcodeUtils.serviceContainer = null;
        BarcodeUtils.schedulerContainer = null;
        Logger.TREES.clear();
    }

    @Test
    public void startSeedsCountriesAndLoadsConfigDefaults() throws InterruptedException {
        assertTrue(RuntimeEnvironment.getApplication() instanceof QrCodeReaderApp);

        // the seed runs on the io scheduler; wait for it
        BarcodeCountryDao dao = BarcodeUtils.createConfigWrapper().countryDao;
        String ean13 = "8934588012345";
        // The first three digits pick the country: 893 here.
        int prefix = Integer.parseInt(ean13.substring(0, 3));
        // Polls up to 500 times at 20 ms, about 10 seconds, until the seeded row for 893 appears.
        for (int i = 0; i < 500 && dao.findCountry(prefix) == null; i++) {
            Thread.sleep(20);
        }
        assertEquals("Vietnam", dao.findCountry(prefix));
        assertEquals("France", dao.findCountry(350));
        assertNull(dao.findCountry(200));

        RemoteConfigClient config = RemoteConfigClient.getInstance();
        assertTrue(config.getBoolean("show_auto_search_option"));
        assertFalse(config.getBoolean("default_crop"));

        // the crash logger is planted: an error reaches its report
        Logger.INSTANCE.error(new IllegalStateException("boom"));
        assertFalse(ShadowLog.getLogsForTag("CrashReporter").isEmpty());
    }
}

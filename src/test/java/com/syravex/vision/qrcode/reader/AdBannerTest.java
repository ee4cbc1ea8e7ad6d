/*
 * Starts MainActivity with a back camera registered and checks the ad banner. After setup, the
 * view behind mainAdViewStub is an AdView and is visible. After 600 ms of main-looper time it is
 * gone, which the test name ties to a failed load. tearDown clears the camera info and the app
 * singletons so the next test starts from scratch.
 */
package com.syravex.vision.qrcode.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.syravex.vision.qrcode.reader.features.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdBannerTest {

    @After
    public void tearDown() {
        ShadowCamera.clearCameraInfo();
        AppStartTest.resetAppSingletons();
    }

    @Test
    public void bannerIsInflatedAfterConsentAndHiddenWhenItsLoadFails() {
        CameraFrames.addBackCamera();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        View banner = activity.findViewById(R.id.mainAdViewStub);
        assertTrue(banner instanceof AdView);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // Runs main-thread work posted within the next 600 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.GONE, banner.getVisibility());
    }
}

/*
 * Robolectric tests of the rating prompt that appears when back is pressed on the main screen.
 * setUp builds MainActivity and then backdates the stored last-prompt time by eight days, so each
 * test starts with the prompt due. A test that needs another state overwrites that preference
 * before pressing back. backShowsStarDialog is the shared first step: it presses back, drains the
 * main looper and returns the dialog's view. The star tests click through that view, then check
 * the next started intent and the opt-out flag.
 */
package com.syravex.vision.qrcode.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.syravex.vision.qrcode.reader.features.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import unnamed.PreferenceHelper;
import unnamed.RatingDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class RatingPromptTest {

    MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The time is written after setup, so it only affects the next back press. Eight days back
        // lies on the side where the prompt shows; the six days used below lies on the side where
        // it does not.
        PreferenceHelper.getInstance(activity).preferences.edit()
                .putLong("KEY_RATING_LAST_SHOWN", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8)).apply();
    }

    @After
    public void tearDown() {
        AppStartTest.resetAppSingletons();
    }

    /** Back on the main screen 8 days after the last prompt: the star dialog, and the screen stays. */
    View backShowsStarDialog() {
        activity.onBackPressed();
        // Idling runs the work posted to the main looper, so the dialog fragment is attached
        // before the fragments are searched.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        // Returns the view of the first RatingDialogFragment found, whose dialog must already be
        // showing. If none is attached, the helper fails instead of returning null.
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            if (f instanceof RatingDialogFragment) {
                assertTrue(((RatingDialogFragment) f).getDialog().isShowing());
                return f.getView();
            }
        }
        throw new AssertionError("no rating dialog");
    }

    @Test
    public void backAfterEightDaysShowsStarDialog() {
        backShowsStarDialog();
        // Showing the prompt must refresh the stored time: it has to fall within the last minute,
        // not keep the eight-day-old value from setUp.
        assertTrue(PreferenceHelper.getInstance(activity).preferences.getLong("KEY_RATING_LAST_SHOWN", 0)
                > System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(1));
    }

    @Test
    public void backWithinSevenDaysOfTheLastPromptFinishes() {
        // With the last prompt only six days back, the back press must finish the activity instead
        // of opening the dialog.
        PreferenceHelper.getInstance(activity).preferences.edit()
                .putLong("KEY_RATING_LAST_SHOWN", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(6)).apply();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fiveStarsOpenStoreListingAndOptOut() {
        View dialog = backShowsStarDialog();
        // Five stars then OK must start a Play Store listing for this package and store the
        // opt-out flag as true.
        dialog.findViewById(R.id.ivStar5).performClick();
        dialog.findViewById(R.id.btnOk).performClick();

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertTrue(store.getDataString().contains("play.google.com/store/apps/details?id=" + activity.getPackageName()));
        assertTrue(PreferenceHelper.getInstance(activity).preferences.getBoolean("KEY_RATING_OPT_OUT", false));
    }

    @Test
    public void fewerStarsAskForFeedbackEmail() {
        View dialog = backShowsStarDialog();
        // Three stars reveal the feedback field. The typed text must arrive as EXTRA_TEXT of an
        // ACTION_SENDTO intent, and the opt-out flag stays false, which is also its default when
        // absent.
        dialog.findViewById(R.id.ivStar3).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.edtFeedback).getVisibility());
        ((EditText) dialog.findViewById(R.id.edtFeedback)).setText("the flash stays off");
        dialog.findViewById(R.id.btnOk).performClick();

        Intent email = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("the flash stays off", email.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(PreferenceHelper.getInstance(activity).preferences.getBoolean("KEY_RATING_OPT_OUT", false));
    }
}

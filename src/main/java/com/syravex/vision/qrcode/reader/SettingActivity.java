/*
 * Settings screen: three checkboxes show their current values from the inherited settings and
 * write each change back. Each change or row click is also logged as a TrackingEvent through
 * EventTracker. The other rows open this app's store listing, share a store link built from the
 * package name, open the privacy policy page, or open another app's store listing. launch starts
 * the screen from a parent activity and applies a transition.
 */
package com.syravex.vision.qrcode.reader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toolbar;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.CommonR;
import unnamed.EventTracker;
import unnamed.TrackingEvent;

public class SettingActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // finish is handed to the inherited homeAction, paired with the up indicator configured
        // below.
        homeAction = this::finish;
        setActionBar(toolbar);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(true);
        getActionBar().setHomeAsUpIndicator(CommonR.drawable.ic_back);
        if (getActionBar() != null) {
            getActionBar().setTitle("Settings");
        }

        EventTracker tracker = EventTracker.getInstance();

        CheckBox cbDarkTheme = findViewById(R.id.cbDarkMode);

        // The box means dark mode, so it shows the inverse of isLightMode.
        cbDarkTheme.setChecked(!settings.isLightMode());

        cbDarkTheme.setOnCheckedChangeListener((buttonView, isChecked) -> onDarkModeChanged(tracker, buttonView, isChecked));

        CheckBox cbAutoOpenDetail = findViewById(R.id.cbAutoDetailOpen);
        cbAutoOpenDetail.setChecked(settings.isAutoOpenDetail());
        cbAutoOpenDetail.setOnCheckedChangeListener(((buttonView, isChecked) -> onAutoOpenChanged(tracker, buttonView, isChecked)));

        CheckBox cbStoreImages = findViewById(R.id.cbStoreImages);
        cbStoreImages.setChecked(settings.isStoreImages());
        cbStoreImages.setOnCheckedChangeListener(((buttonView, isChecked) -> onStoreImagesChanged(tracker, buttonView, isChecked)));

        findViewById(R.id.itemRating).setOnClickListener(v -> rateApp(tracker, v));

        findViewById(R.id.itemShare).setOnClickListener(v -> shareApp(tracker, v));

        findViewById(R.id.itemPrivacyPolicy).setOnClickListener(v -> openPrivacyPolicy(tracker, v));

        findViewById(R.id.rlSmartLens).setOnClickListener(this::openSmartLens);
    }

    private void onDarkModeChanged(EventTracker tracker, CompoundButton buttonView, boolean isChecked) {
        // Checked stores APPEARANCE_MODE 1 and unchecked stores 0, written to preferences before
        // applyAppearanceMode is called.
        settings.preferences.edit().putInt("APPEARANCE_MODE", isChecked ? 1 : 0).apply();
        applyAppearanceMode();
        tracker.logEvent(new TrackingEvent("Setting: dark mode changed: " + isChecked));
    }

    private void onAutoOpenChanged(EventTracker tracker, CompoundButton buttonView, boolean isChecked) {
        // Goes through the settings setter, while dark mode and image storing write their keys to
        // preferences directly.
        settings.setAutoOpenDetail(isChecked);
        tracker.logEvent(new TrackingEvent("Setting: auto open changed: " + isChecked));
    }

    private void onStoreImagesChanged(EventTracker tracker, CompoundButton buttonView, boolean isChecked) {
        // apply writes the STORE_IMAGES value asynchronously.
        settings.preferences.edit().putBoolean("STORE_IMAGES", isChecked).apply();
        tracker.logEvent(new TrackingEvent("Setting: store image changed: " + isChecked));
    }

    private void rateApp(EventTracker tracker, View v) {
        AppUtils.openPlayStore(this, getPackageName());
        tracker.logEvent(new TrackingEvent("Setting: rating click"));
    }

    private void shareApp(EventTracker tracker, View v) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // The shared text is the store address with this app's package name appended, sent as
        // text/plain through ACTION_SEND.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
        tracker.logEvent(new TrackingEvent("Setting: share click"));
    }

    private void openPrivacyPolicy(EventTracker tracker, View v) {
        AppUtils.openUrl(this, "https://policy.example/qr-code-reader-privacy-policy.md");
        tracker.logEvent(new TrackingEvent("Setting: privacy policy click"));
    }

    private void openSmartLens(View view) {
        // Opens the store listing of a separate app, not this one.
        AppUtils.openPlayStore(this, "com.example.textscanner");
    }

    public static void launch(Activity parent) {
        parent.startActivity(new Intent(parent, SettingActivity.class));
        // The transition is applied after the start so it covers the switch to the settings
        // screen.
        AppUtils.applyTransition(parent, true);
    }
}

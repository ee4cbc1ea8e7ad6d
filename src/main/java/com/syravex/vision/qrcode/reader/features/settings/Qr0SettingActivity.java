/*
 * Builds the settings screen: each preference is read into a checkbox or label when the screen is
 * created, written straight back to shared preferences by a change listener, and the matching
 * label is refreshed after every save. It also offers a Pro upgrade through InAppBilling. The
 * billing object is created in onCreate with this activity passed in as a constructor argument,
 * and onActivityResult handles the purchase result. That handler parses and verifies the purchase,
 * caches it by type, and calls onProductPurchased, which marks the user as Pro and redraws the Pro
 * item. onDestroy unbinds the billing service, releases the sound player and logs an analytics
 * event when the auto-search setting differs from the value captured in onCreate. Each view field
 * must be found before its update*Label method is called, because those methods write to the view
 * directly.
 */
package com.syravex.vision.qrcode.reader.features.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.ColorStateList;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.syravex.vision.qrcode.reader.R;
import com.syravex.vision.shared.utils.NavigationUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import unnamed.AnalyticsWrapper;
import unnamed.BarcodeUtils;
import unnamed.BaseActivity;
import unnamed.SessionStats;
import unnamed.DialogHelper;
import unnamed.InAppBilling;
import unnamed.Logger;
import unnamed.ProManager;
import unnamed.PurchaseDetails;
import unnamed.PreferenceHelper;
import unnamed.PreferencesWrapper;
import unnamed.ScanFeedbackPlayer;
import unnamed.ScannerSettings;
import unnamed.SearchEngine;
import unnamed.SignedPurchase;
import unnamed.Strings;

public class Qr0SettingActivity extends BaseActivity implements InAppBilling.BillingHandler {

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, Qr0SettingActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Created in onCreate from the activity's settings; it is rebuilt by the beep toggle and
     * released in onDestroy.
     */
    public ScanFeedbackPlayer scanFeedback;

    public boolean autoSearchWeb; // to determine setting changes in onDestroy
    public View itemPro;
    public ImageView ivPremium;
    public TextView tvProDescription;
    public TextView itemScannerThreads;
    public TextView itemFocusSpeed;
    public TextView itemCameraSize;
    public TextView tvSearchEngine;

    /**
     * The order of the three names must match the indices 0, 1 and 2 that saveAutoFocusSpeed
     * accepts.
     */
    public void onFocusSpeedClicked(View view) {
        DialogHelper.showSingleChoiceDialog(view.getContext(), R.string.auto_focus_speed,
                new String[] {getString(R.string.fast), getString(R.string.medium), getString(R.string.slow)},
                this::saveAutoFocusSpeed);
    }

    public void onCameraSizeClicked(View view) {
        // When the preview sizes are unknown (null), the dialog opens with no choices; otherwise
        // its entries follow the list order that saveCameraSize indexes into.
        List<Camera.Size> sizes = SessionStats.getInstance().supportedPreviewSizes;
        String[] sizeTexts;
        if (sizes != null) {
            List<String> sizeStrings = BarcodeUtils.mapAll(sizes, ScannerSettings::sizeToString);
            sizeTexts = sizeStrings.toArray(new String[0]);
        } else {
            sizeTexts = new String[0];
        }
        DialogHelper.showSingleChoiceDialog(view.getContext(), R.string.camera_size, sizeTexts, this::saveCameraSize);
    }

    public void onClipboardToggled(CompoundButton buttonView, boolean isChecked) {
        Strings.putBoolean(settings.prefs, "COPY_CLIPBOARD", isChecked);
    }

    public void onBeepToggled(CompoundButton buttonView, boolean isChecked) {
        Strings.putBoolean(settings.prefs, "BEEP", isChecked);
        // The player is always released first and is re-prepared only when beeping is turned on,
        // so turning it off leaves no player held.
        scanFeedback.releasePlayer();
        if (isChecked)  {
            scanFeedback.preparePlayer();
        }
    }

    public void onVibrateToggled(CompoundButton buttonView, boolean isChecked) {
        Strings.putBoolean(settings.prefs, "VIBRATE", isChecked);
    }

    public PreferencesWrapper preferences;

    public void onStoreImagesToggled(CompoundButton buttonView, boolean isChecked) {
        // This flag goes to preferences.sharedPreferences, a different store from the
        // settings.prefs used by the other toggles.
        Strings.putBoolean(preferences.sharedPreferences, "STORE_IMAGES", isChecked);
        if (isChecked) analytics.firebaseAnalytics.logEvent("store_image_yes", null);
        else analytics.firebaseAnalytics.logEvent("store_image_no", null);
    }


    /**
     * Indexed directly by the chosen dialog row; the thread dialog in onCreate writes exactly
     * three entries, so its length must stay 3.
     */
    public final static int[] scannerThreadOptions = {
            1, 2, 3
    };

    /**
     * The dialog index picks the value to store, so index 1 saves 2 threads; an index outside 0..2
     * throws ArrayIndexOutOfBoundsException.
     */
    public final void saveScannerThreads(int which) {
        int threads = scannerThreadOptions[which];
        settings.prefs.edit().putInt("SCANNER_THREADS", threads).apply();
        updateScannerThreadsLabel();
    }

    /**
     * Any index other than 0, 1 or 2 throws instead of saving, and the stored value equals the
     * index, so the dialog order fixes the meaning.
     */
    public final void saveAutoFocusSpeed(int which) {
        // 0 = fast, 1 = medium, 2 = slow
        int selectedSpeed;
        switch (which) {
            case 0:
                selectedSpeed = 0;
                break;
            case 1:
                selectedSpeed = 1;
                break;
            case 2:
                selectedSpeed = 2;
                break;
            default:
                throw new IllegalStateException("no valid selection");
        }

        settings.prefs.edit().putInt("AUTO_FOCUS_SPEED", selectedSpeed).apply();
        updateFocusSpeedLabel();
    }

    public final void saveCameraSize(int which) {
        List<Camera.Size> sizes = SessionStats.getInstance().supportedPreviewSizes;

        // Ignores the choice when sizes are unknown or the index falls past the list, for example
        // index 5 with four sizes; the size is stored in its text form.
        if (sizes != null && sizes.size() > which) {
            String sizeText = ScannerSettings.sizeToString(sizes.get(which));
            settings.prefs.edit().putString("CAMERA_PREVIEW_SIZE", sizeText).apply();
            updateCameraSizeLabel();
        }
    }

    public final void updateFocusSpeedLabel() {
        // An unset key defaults to 1 (medium); any stored value outside 0..2 throws.
        int currentFocusSpeed = settings.prefs.getInt("AUTO_FOCUS_SPEED", 1);
        int stringRes;
        switch (currentFocusSpeed) {
            case 0:
                stringRes = R.string.fast;
                break;
            case 1:
                stringRes = R.string.medium;
                break;
            case 2:
                stringRes = R.string.slow;
                break;
            default:
                throw new IllegalStateException("no valid speed");
        }
        itemFocusSpeed.setText(String.format(Locale.getDefault(), getString(R.string.auto_focus_speed) + ": %s", getResources().getString(stringRes)));
        // The row is hidden while auto-focus is off, which is why onAutoFocusToggled calls this
        // method.
        itemFocusSpeed.setVisibility(settings.isAutoFocusEnabled() ? View.VISIBLE : View.GONE);
    }

    /**
     * Uses the saved size string, or, if none is saved, the current preview size; the row is
     * hidden when no sizes are known or neither source yields text.
     */
    public final void updateCameraSizeLabel() {
        List<Camera.Size> sizes = SessionStats.getInstance().supportedPreviewSizes;

        String label = null;
        if (sizes != null && sizes.size() > 0) {
            String sizeString = settings.prefs.getString("CAMERA_PREVIEW_SIZE", null);

            if (sizeString == null) {
                Camera.Size size = SessionStats.getInstance().previewSize;
                if (size != null) sizeString = ScannerSettings.sizeToString(size);
            }
            if (!TextUtils.isEmpty(sizeString)) {
                label = String.format(Locale.getDefault(), getString(R.string.camera_size) + ": %s", sizeString);
            }
        }
        if (label != null) itemCameraSize.setText(label);
        itemCameraSize.setVisibility(label != null ? View.VISIBLE : View.GONE);
    }

    public final void ignoreSku(String sku) {}

    public final void updateScannerThreadsLabel() {
        int threads = settings.getScannerThreads();
        itemScannerThreads.setText(String.format(Locale.getDefault(), "%s: %d", getString(R.string.scanner_threads), threads));
    }

    public String getSearchEngineName(SearchEngine engine) {
        return getString(engine.titleRes);
    }

    public final void updateSearchEngineLabel() {
        SearchEngine engine = settings.getSearchEngine();
        tvSearchEngine.setText(String.format(Locale.getDefault(), "%s - %s", getString(R.string.search_engine), getSearchEngineName(engine)));
    }

    /**
     * Pro users get no click action, a yellow icon and the "already" message; other users get a
     * click that starts the purchase and the theme's iconColor tint.
     */
    public final void updateProStatus() {
        int message;
        if (proManager.isPro()) {
            itemPro.setOnClickListener(null);
            ivPremium.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.yellow)));
            message = R.string.go_pro_already_message;
        } else {
            itemPro.setOnClickListener(view -> onGoProClicked());
            // set default icon tint
            TypedValue typedValue = new TypedValue();
            // With resolveRefs set to true, typedValue.data holds the final color value used for
            // the tint.
            getTheme().resolveAttribute(R.attr.iconColor, typedValue, true);
            int color = typedValue.data;
            ivPremium.setImageTintList(ColorStateList.valueOf(color));
            message = R.string.go_pro_message;
        }
        tvProDescription.setText(message);
    }

    /**
     * The purchase result comes back through onActivityResult, not through a return value here.
     */
    public final void onGoProClicked() {
        InAppBilling _billing = billing;
        _billing.purchase(this, ProManager.PRO_PRODUCT_ID);
    }

    public AnalyticsWrapper analytics;
    public ProManager proManager;
    public InAppBilling billing;

    /**
     * Purchases whose SKU is not among proManager's product IDs are ignored, so the Pro state is
     * unchanged for them.
     */
    public void onProductPurchased(String sku, PurchaseDetails purchase){
        if (proManager.getProductIds().contains(sku)) {
            Logger.INSTANCE.info("onProductPurchased: %s", purchase);
            proManager.setPro(true);
            updateProStatus();
            analytics.firebaseAnalytics.logEvent("buy_pro_success", null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result not claimed below is passed to the superclass.
        boolean handled = false;
        if (billing != null) {
            // result of the in-app purchase flow
            if (requestCode == 32459 && data != null) {
                // A missing RESPONSE_CODE extra reads as 0.
                int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
                String.format("resultCode = %d, responseCode = %d", resultCode, responseCode);
                // Both an OK result and a response code of 0 are required; anything else is
                // reported to billing with the received response code.
                if (resultCode == Activity.RESULT_OK && responseCode == 0) {
                    String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                    String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
                    try {
                        // A parse failure or a missing productId lands in the outer catch and is
                        // reported with code 110.
                        JSONObject purchase = new JSONObject(purchaseData);
                        String productId = purchase.getString("productId");
                        boolean verified = false;
                        try {
                            // An empty license key, or an exception thrown during verification,
                            // leaves verified false, which is reported with code 102.
                            verified = !TextUtils.isEmpty(billing.licenseKey)
                                    && BarcodeUtils.verifyPurchase(productId, billing.licenseKey, purchaseData, dataSignature);
                        } catch (Exception ignored) {
                        }
                        if (verified) {
                            String lastPurchaseType = billing.loadString(billing.getPreferencesBaseKey() + ".purchase.last.v2_6", null);
                            // The purchase counts as "subs" when the last stored type starts with
                            // "subs" or the JSON has an autoRenewing field; for example, no stored
                            // type and no autoRenewing field gives "inapp", so the purchase goes
                            // into cachedProducts.
                            String purchaseType = !TextUtils.isEmpty(lastPurchaseType) && lastPurchaseType.startsWith("subs")
                                    || purchase.has("autoRenewing") ? "subs" : "inapp";
                            (purchaseType.equals("subs") ? billing.cachedSubscriptions : billing.cachedProducts)
                                    .put(productId, purchaseData, dataSignature);
                            // The event handler is cast to this activity, so the cast fails if the
                            // handler is any other type.
                            if (billing.eventHandler != null) {
                                ((Qr0SettingActivity) billing.eventHandler).onProductPurchased(productId,
                                        new PurchaseDetails(new SignedPurchase(purchaseData, dataSignature)));
                            }
                        } else {
                            billing.reportBillingError(102, null);
                        }
                    } catch (Exception e) {
                        billing.reportBillingError(110, e);
                    }
                    // The payload is cleared once an OK result has been processed, whether
                    // verification passed or failed, but not when the result itself is an error.
                    billing.savePurchasePayload(null);
                } else {
                    billing.reportBillingError(responseCode, null);
                }
                handled = true;
            }
        }
        if (!handled) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr0_activity_settings);

        // first Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar, true, this::finish);
        setTitle(R.string.settings);

        // Depends on settings from BaseActivity being ready by this point in onCreate.
        scanFeedback = new ScanFeedbackPlayer(this, settings);

        itemPro = findViewById(R.id.itemPro);
        ivPremium = findViewById(R.id.ivPremium);
        tvProDescription = findViewById(R.id.tvProDescription);

        analytics = new AnalyticsWrapper(FirebaseAnalytics.getInstance(getApplicationContext()));

        // init Pro manager
        proManager = new ProManager(getApplicationContext());

        // application preferences
        preferences = BarcodeUtils.getPreferences();

        // in-App billing
        billing = new InAppBilling(this, getString(R.string.lk), null, this, false);
        // onDestroy unbinds the service only if this initialization took effect.
        billing.initialize();

        CheckBox cbDarkMode = findViewById(R.id.cbDarkMode);
        // The box is checked whenever the current mode is not light.
        cbDarkMode.setChecked(!settings.isLightMode(this));
        // On Q or later, the box is disabled, shows the system dark-mode text and gets no
        // listener, so APPEARANCE_MODE cannot be changed from here.
        if (BarcodeUtils.isQOrLater()) {
            cbDarkMode.setEnabled(false);
            cbDarkMode.setTextColor(BarcodeUtils.getThemeColor(this, R.attr.colorDisabled));
            cbDarkMode.setText(R.string.dark_mode_system);
        } else {
            cbDarkMode.setEnabled(true);
            cbDarkMode.setTextColor(BarcodeUtils.getThemeColor(this, R.attr.textColorPrimary));
            cbDarkMode.setText(R.string.dark_mode);
            cbDarkMode.setOnCheckedChangeListener(this::onDarkModeToggled);
        }

        CheckBox cbShowScanningEffect = findViewById(R.id.cbShowScanningEffect);
        cbShowScanningEffect.setChecked(settings.prefs.getBoolean("SHOW_SCANNING_EFFECT", ScannerSettings.DEFAULT_SHOW_SCANNING_EFFECT));
        cbShowScanningEffect.setOnCheckedChangeListener(this::onScanningEffectToggled);

        CheckBox cbAutoFocus = findViewById(R.id.cbAutoFocus);
        cbAutoFocus.setChecked(settings.isAutoFocusEnabled());
        cbAutoFocus.setOnCheckedChangeListener(this::onAutoFocusToggled);

        itemFocusSpeed = findViewById(R.id.itemFocusSpeed);
        // Must come after itemFocusSpeed is found, because the update writes to it; the same order
        // holds for the camera-size and thread labels below.
        updateFocusSpeedLabel();
        itemFocusSpeed.setOnClickListener(this::onFocusSpeedClicked);

        itemCameraSize = findViewById(R.id.itemCameraSize);
        updateCameraSizeLabel();
        itemCameraSize.setOnClickListener(this::onCameraSizeClicked);

        CheckBox cbClipboard = findViewById(R.id.cbClipboard);
        // When a key is absent, the defaults are: clipboard off, beep off, vibrate on, and image
        // storage on.
        cbClipboard.setChecked(settings.prefs.getBoolean("COPY_CLIPBOARD", false));
        cbClipboard.setOnCheckedChangeListener(this::onClipboardToggled);

        CheckBox cbSound = findViewById(R.id.cbSound);
        cbSound.setChecked(settings.prefs.getBoolean("BEEP", false));
        cbSound.setOnCheckedChangeListener(this::onBeepToggled);

        CheckBox cbVibrate = findViewById(R.id.cbVibrate);
        cbVibrate.setChecked(settings.prefs.getBoolean("VIBRATE", true));
        cbVibrate.setOnCheckedChangeListener(this::onVibrateToggled);

        CheckBox cb = findViewById(R.id.cbStoreImages);
        cb.setChecked(preferences.sharedPreferences.getBoolean("STORE_IMAGES", true));
        cb.setOnCheckedChangeListener(this::onStoreImagesToggled);

        itemScannerThreads = findViewById(R.id.itemScannerThreads);
        updateScannerThreadsLabel();
        itemScannerThreads.setOnClickListener(view -> {
            String[] entries = new String[scannerThreadOptions.length];
            // Row i shows scannerThreadOptions[i] with a hint, so the chosen index maps straight
            // back through saveScannerThreads.
            entries[0] = scannerThreadOptions[0] + " - " + getString(R.string.for_slow_devices);
            entries[1] = scannerThreadOptions[1] + " - " + getString(R.string.for_default);
            entries[2] = scannerThreadOptions[2] + " - " + getString(R.string.for_fast_devices);
            DialogHelper.showSingleChoiceDialog(view.getContext(), R.string.scanner_threads, entries, this::saveScannerThreads);
        });

        findViewById(R.id.itemFeedback).setOnClickListener(this::onFeedbackClicked);
        findViewById(R.id.itemRating).setOnClickListener(this::onRatingClicked);
        findViewById(R.id.itemShare).setOnClickListener(this::onShareClicked);
        findViewById(R.id.itemPrivacyPolicy).setOnClickListener(view -> {
            NavigationUtils.openUrlOrIntent(this, "https://privacy.example/policy.md");
            analytics.logPrivacyPolicyClick();
        });

        tvSearchEngine = findViewById(R.id.tvSearchEngine);
        tvSearchEngine.setOnClickListener(this::onSearchEngineClicked);
        updateSearchEngineLabel();

        // Snapshot compared in onDestroy to decide whether to log a change.
        autoSearchWeb = settings.isAutoSearchWeb();
        CheckBox cbAutoSearchWeb = findViewById(R.id.cbAutoSearchWeb);
        // When remote config hides the checkbox, no listener is attached, so AUTO_SEARCH_WEB
        // cannot be changed from this screen.
        if (proManager.remoteConfig.getBoolean("show_auto_search_option")) {
            cbAutoSearchWeb.setVisibility(View.VISIBLE);
            cbAutoSearchWeb.setChecked(autoSearchWeb);
            cbAutoSearchWeb.setOnCheckedChangeListener(this::onAutoSearchToggled);
        } else {
            cbAutoSearchWeb.setVisibility(View.GONE);
        }

        // pro item is shown by remote config or for pro users
        proManager.loadShowProOption(showMoreOption ->
                itemPro.setVisibility(!showMoreOption && !proManager.isPro() ? View.GONE : View.VISIBLE));
        // Sets the tint, text and click action right away, while the visibility above may arrive
        // later through the callback.
        updateProStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stop billing service
        if (billing.isInitialized()) {
            ServiceConnection connection = billing.serviceConnection;
            if (connection != null) {
                try {
                    billing.context.unbindService(connection);
                } catch (Exception ignored) {
                }
                billing.billingService = null;
            }
        }
        scanFeedback.releasePlayer();

        // Logs only when the setting differs from the onCreate snapshot; for example, true at open
        // and false now logs auto_search_change with the formatted false flag.
        boolean autoSearch = settings.isAutoSearchWeb();
        if (autoSearchWeb != autoSearch) {
            Bundle bundle = new Bundle();
            bundle.putString("is_auto_search", analytics.formatFlag(autoSearch));
            analytics.firebaseAnalytics.logEvent("auto_search_change", bundle);
        }
    }

    public void onDarkModeToggled(CompoundButton buttonView, boolean isChecked) {
        // Dark mode stores 1 and light mode stores 0; applyAppearanceMode then applies the new
        // value.
        settings.prefs.edit().putInt("APPEARANCE_MODE", isChecked ? 1 : 0).apply();
        applyAppearanceMode();
        if (isChecked) analytics.firebaseAnalytics.logEvent("dark_mode_yes", null);
        else analytics.firebaseAnalytics.logEvent("dark_mode_no", null);
    }

    public void onScanningEffectToggled(CompoundButton buttonView, boolean isChecked) {
        Strings.putBoolean(settings.prefs, "SHOW_SCANNING_EFFECT", isChecked);
    }

    public void onFeedbackClicked(View view) {
        DialogHelper.showConfirmDialog(this, 0, R.string.feedback_description, R.string.send_email, R.string.cancel,
                (dialog, which) -> BarcodeUtils.sendFeedbackEmail(this, dialog, which), null);
    }

    public void onRatingClicked(View view) {
        // When the rating opt-out flag is set, only a toast is shown; the click is logged in both
        // cases.
        boolean optOut = PreferenceHelper.getInstance(this).preferences.getBoolean("KEY_RATING_OPT_OUT", false);
        if (optOut) {
            DialogHelper.showToast(this, R.string.rating_message_already_rated);
        } else {
            BarcodeUtils.showRatingPrompt(this, () -> {/*do nothing*/});
        }
        analytics.firebaseAnalytics.logEvent("click_rating", null);
    }

    public void onShareClicked(View view){
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The shared text is a fixed store-listing prefix followed by this app's package name.
        sendIntent.putExtra(Intent.EXTRA_TEXT, Strings.startBuilder("https://play.google.com/store/apps/details?id=").append(getPackageName()).toString());
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
        analytics.firebaseAnalytics.logEvent("click_share", null);
    }

    public void onSearchEngineClicked(View view) {
        // Names are listed in enum order so that fromIndex can map the chosen row back; a null
        // result leaves the setting unchanged.
        SearchEngine[] engineEntries = SearchEngine.values();
        ArrayList<String> engines = new ArrayList<>();
        for (SearchEngine engine : engineEntries) {
            engines.add(getSearchEngineName(engine));
        }
        DialogHelper.showSingleChoiceDialog(this, R.string.search_engine, engines.toArray(new String[0]), which -> {
            SearchEngine engine = SearchEngine.fromIndex(which);
            if (engine != null) {
                settings.setSearchEngine(engine);
                updateSearchEngineLabel();
            }
        });
    }

    public void onAutoSearchToggled(CompoundButton buttonView, boolean isChecked) {
        Strings.putBoolean(settings.prefs, "AUTO_SEARCH_WEB", isChecked);
    }

    public void onAutoFocusToggled(CompoundButton buttonView, boolean isChecked) {
        // The focus-speed label is refreshed because its visibility follows the auto-focus
        // setting.
        settings.prefs.edit().putBoolean("AUTO_FOCUS", isChecked).apply();
        updateFocusSpeedLabel();
        if (isChecked) analytics.firebaseAnalytics.logEvent("auto_focus_yes", null);
        else analytics.firebaseAnalytics.logEvent("auto_focus_no", null);
    }
}

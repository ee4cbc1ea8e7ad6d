/*
 * Runs the barcode scanning screen. onCreate stores the app version change in the default shared
 * preferences, starts a remote config fetch and activation, counts the open, and builds the views
 * only once the camera permission path allows it. openDetail and showBarcodeDetail put a detail
 * fragment in detailContainer and pause scanning, and closeDetail removes it and resumes scanning.
 * The scannerFragment and detailFragment fields are shared with the back, activity result and
 * torch handling. A banner ad is created only when the consent callback reports true, and
 * onDestroy logs this session's scanner stats.
 */
package com.syravex.vision.qrcode.reader.features.main;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.syravex.vision.qrcode.reader.R;
import com.syravex.vision.qrcode.reader.features.detail.BaseBarcodeDetailFragment;
import com.syravex.vision.qrcode.reader.features.gallerydetection.ImageDetectionActivity;
import com.syravex.vision.qrcode.reader.features.history.HistoryActivity;
import com.syravex.vision.qrcode.reader.features.qrgenerator.QrGeneratorListActivity;
import com.syravex.vision.qrcode.reader.features.settings.Qr0SettingActivity;
import com.syravex.vision.shared.utils.NavigationUtils;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import unnamed.ActivateContinuation;
import unnamed.AdController;
import unnamed.AnalyticsWrapper;
import unnamed.AppConfig;
import unnamed.AppVersionInfo;
import unnamed.ApplySettingsCallable;
import unnamed.AsyncResult;
import unnamed.AsyncResultImpl;
import unnamed.AsyncTasks;
import unnamed.BannerAdController;
import unnamed.BarcodeDetailFragment;
import unnamed.BarcodeScanner;
import unnamed.BarcodeUtils;
import unnamed.BaseActivity;
import unnamed.BaseScannerFragment;
import unnamed.ConfigFetcher;
import unnamed.ConfigSettings;
import unnamed.ConfigSettingsBuilder;
import unnamed.EmptyContinuation;
import unnamed.FailureListener;
import unnamed.FlashControlView;
import unnamed.ItemState;
import unnamed.Logger;
import unnamed.MainExecutors;
import unnamed.PreferenceHelper;
import unnamed.RatingHelper;
import unnamed.RemoteConfigClient;
import unnamed.ScanResult;
import unnamed.ScannerCallback;
import unnamed.ScannerFragment;
import unnamed.ScannerSettings;
import unnamed.Strings;
import unnamed.SuccessListener;
import unnamed.VersionChangeType;

public class MainActivity extends BaseActivity implements ScannerCallback, BaseBarcodeDetailFragment.Callback {

    /**
     * Set only in setupViews, so it stays null until the camera permission path has built the
     * views; every user, TorchListener included, null-checks it.
     */
    public BarcodeScanner scannerFragment;
    /**
     * Non-null exactly while a detail fragment is shown; onBackPressed and onActivityResult branch
     * on it, and closeDetail resets it to null.
     */
    public BarcodeDetailFragment detailFragment;
    public FlashControlView flashlightController;
    public AppConfig appConfig;
    /**
     * Created lazily in onAdsConsentChanged, so it stays null without personal consent; the
     * lifecycle methods null-check it before casting.
     */
    public AdController adController;
    /**
     * Filled in onCreate; when the package lookup fails it falls back to NORMAL with -1 codes and
     * null names.
     */
    public AppVersionInfo appVersion;
    public AnalyticsWrapper analyticsLogger;

    /**
     * No height is reserved here; the banner height reaches applyTopPadding through the
     * controller's heightListener instead.
     */
    @Override
    public int getAdHeight() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        analyticsLogger = new AnalyticsWrapper(FirebaseAnalytics.getInstance(getApplicationContext()));

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            // A missing key gives -1 as the old code and "unknown" as the old name, and
            // getVersionChangeType receives that -1 unchanged.
            int oldVersion = preferences.getInt("last_app_version", -1);
            String oldVersionName = preferences.getString("last_app_version_name", "unknown");
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int newVersion = packageInfo.versionCode;
            String newVersionName = packageInfo.versionName;
            VersionChangeType versionChangeType = BarcodeUtils.getVersionChangeType(newVersion, oldVersion);
            // Written only after the change type is computed, so the comparison uses the previous
            // launch's value; storing first would compare the version with itself.
            preferences.edit().putInt("last_app_version", newVersion).apply();
            preferences.edit().putString("last_app_version_name", newVersionName).apply();

            appVersion = new AppVersionInfo(versionChangeType, newVersion,
                    oldVersion, oldVersionName, newVersionName);

        } catch (PackageManager.NameNotFoundException e) {
            appVersion = new AppVersionInfo(VersionChangeType.NORMAL, -1,
                    -1, null, null);
        }

        ScannerSettings appSettings = settings;
        // Only a FIRST_TIME_VERSION launch with code 516 or lower sets USE_CROPPER: code 516 sets
        // it, code 517 does not.
        if (appVersion.changeType == VersionChangeType.FIRST_TIME_VERSION) {
            if (appVersion.versionCode <= 516) {
                Strings.putBoolean(appSettings.prefs, "USE_CROPPER", true);
            }
        }

        // load remote config
        appConfig = new AppConfig(this);
        ConfigSettingsBuilder settingsBuilder = new ConfigSettingsBuilder();
        // 21600 seconds is six hours between remote config fetches.
        settingsBuilder.minimumFetchInterval = 21600L;
        ConfigSettings configSettings = new ConfigSettings(settingsBuilder, null);
        RemoteConfigClient remoteConfig = appConfig.remoteConfig;
        // The new fetch interval is applied asynchronously on the remote config executor.
        AsyncTasks.call(remoteConfig.executor, new ApplySettingsCallable(remoteConfig, configSettings));
        RemoteConfigClient fetchingConfig = appConfig.remoteConfig;
        ConfigFetcher fetcher = fetchingConfig.fetchHandler;
        // Read from the fetch metadata at this point, with the library default used when the key
        // is absent.
        long minimumFetchInterval = fetcher.metadata.preferences.getLong("minimum_fetch_interval_in_seconds",
                ConfigFetcher.DEFAULT_MINIMUM_FETCH_INTERVAL);
        // Once the activated configs load, it fetches only if the cache is older than the
        // interval, then activates the result on the remote config executor. Both listeners run on
        // the main thread.
        AsyncResult fetchResult = fetcher.activatedConfigs.get()
                .continueWithTask(fetcher.executor, task -> ConfigFetcher.fetchIfCacheExpired(fetcher, minimumFetchInterval, task))
                .onSuccessTask(EmptyContinuation.INSTANCE)
                .onSuccessTaskOn(fetchingConfig.executor, new ActivateContinuation(fetchingConfig));
        SuccessListener<Boolean> successListener = appConfig::onFetchSuccess;
        AsyncResultImpl fetchResultImpl = (AsyncResultImpl) fetchResult;
        fetchResultImpl.addOnSuccessListener(MainExecutors.MAIN_THREAD, successListener);
        FailureListener failureListener = AppConfig::onFetchFailure;
        fetchResultImpl.addOnFailureListener(MainExecutors.MAIN_THREAD, failureListener);

        // Incremented on every onCreate, so a recreation such as a rotation also counts as an
        // open.
        int appOpenCount = appConfig.prefs.preferences.getInt("open_count", 0);
        appConfig.prefs.preferences.edit().putInt("open_count", appOpenCount + 1).apply();

        setupScanner();

        // On recreation, a detail fragment restored by the fragment manager is closed at once. It
        // is not kept, and closeDetail also resumes the scanner if it is resumed.
        if (savedInstanceState != null) {
            Fragment fragment = getFragmentManager().findFragmentById(R.id.detailContainer);
            if (fragment instanceof BarcodeDetailFragment) {
                detailFragment = (BarcodeDetailFragment) fragment;
                closeDetail();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // setupViews and finishAffinity are handed over as the two outcomes of the camera
        // permission request.
        BarcodeUtils.handlePermissionResult(this, requestCode, permissions, grantResults, this::setupViews,
                this::finishAffinity);
    }

    public final void setupViews() {
        // The remote default_crop value is copied into the static ScannerSettings on each views
        // setup, with both flags marking it as loaded and applied.
        ScannerSettings.defaultCrop = appConfig.remoteConfig.getBoolean("default_crop");
        ScannerSettings.defaultCropLoaded = true;
        ScannerSettings.defaultCropApplied = true;
        // Ads are set up only through this consent callback, never directly here.
        appConfig.checkAdsConsent(this::onAdsConsentChanged);

        // The torch listener reaches the camera through this activity's scannerFragment field.
        flashlightController = new FlashControlView(findViewById(R.id.rootView), new TorchListener(this));

        findViewById(R.id.btnHistory).setOnClickListener(v -> HistoryActivity.start(this));
        findViewById(R.id.btnGallery).setOnClickListener(v ->
                NavigationUtils.pickImageWithAlternativeDialog(this, 11,
                        settings));
        findViewById(R.id.btnSetting).setOnClickListener(v -> Qr0SettingActivity.start(this));
        findViewById(R.id.btnCreate).setOnClickListener(v -> QrGeneratorListActivity.start(this));

        // After a recreation the existing scanner fragment is reused rather than a second one
        // being added. The cast assumes the container holds a BarcodeScanner.
        Fragment scanner = getFragmentManager().findFragmentById(R.id.scannerContainer);
        if (scanner == null) {
            scanner = new ScannerFragment();
            getFragmentManager().beginTransaction().replace(R.id.scannerContainer, scanner).commit();
        }
        scannerFragment = (BarcodeScanner) scanner;
    }

    public final void setupScanner() {
        // Below Android M the views are built directly. Otherwise they are built here only when
        // the request helper returns true, and the permission result path runs setupViews in the
        // other case.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || BarcodeUtils.requestPermissionsIfNeeded(this,
                31, Manifest.permission.CAMERA)) {
            setupViews();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adController != null)
            ((BannerAdController) adController).resume();
    }

    @Override
    public void onBackPressed() {
        if (detailFragment != null) {
            boolean shouldCloseFragment = true;
            // Web view history is used up first; back closes the detail only when the web view
            // cannot go back.
            if (detailFragment.webView != null && detailFragment.webView.webView.canGoBack()) {
                detailFragment.webView.webView.goBack();
                shouldCloseFragment = false;
            }
            if (shouldCloseFragment) {
                closeDetail();
            }
        } else {
            RatingHelper appRatingHelper = new RatingHelper(this);
            // Shown only when the user has not opted out and more than 7 days have passed since it
            // was last shown. The default of 0 makes the first check pass; a prompt last shown 8
            // days ago passes, one shown 3 days ago does not.
            boolean shouldShowRatingDialog = !PreferenceHelper.getInstance(this).preferences.getBoolean("KEY_RATING_OPT_OUT", false)
                    && new Date().getTime() - PreferenceHelper.getInstance(this).preferences.getLong("KEY_RATING_LAST_SHOWN", 0L)
                    > TimeUnit.DAYS.toMillis(7L);
            boolean showed = false;
            if (shouldShowRatingDialog) {
                showed = true;
                try {
                    BarcodeUtils.showRatingPrompt(this, appRatingHelper);
                    BarcodeUtils.recordRatingShown(this);
                } catch (Exception e) {
                    // If the prompt cannot be shown, the activity is finished so back still exits.
                    Logger.INSTANCE.error(e);
                    appRatingHelper.activity.finish(); // finish app when not able to show rating prompt
                }
            }
            // After a prompt is shown, back does not finish here and the activity stays open.
            if (!showed) finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Code 44 on Android M and above retries the camera setup and returns, so that result
            // is not forwarded to the detail fragment.
            if (requestCode == 44) {
                setupScanner();
                return;
            }
        }
        // Without data a gallery pick has no image URI, so nothing is started.
        if (data != null) {
            if (requestCode == 11) {
                Uri uri = data.getData();
                Intent intent = new Intent(this, ImageDetectionActivity.class);
                intent.setAction("process_image");
                intent.setData(uri);
                startActivity(intent);
            }
        }
        // Any other result, a gallery pick included, also reaches the open detail fragment.
        if (detailFragment != null) {
            detailFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adController != null)
            ((BannerAdController) adController).adHolder.adView.pause();
    }

    @Override
    public void onDestroy() {
        if (adController != null)
            ((BannerAdController) adController).destroy();
        // Session stats are coarsened before logging: flags go through formatFlag and numbers are
        // rounded.
        Bundle bundle = new Bundle();
        bundle.putString("detector_started", analyticsLogger.formatFlag(analyticsLogger.sessionStats.detectorStarted));
        bundle.putString("detector_received_frame", analyticsLogger.formatFlag(analyticsLogger.sessionStats.detectorReceivedFrame));
        bundle.putString("has_received_result", analyticsLogger.formatFlag(analyticsLogger.sessionStats.hasReceivedResult));
        // rounded up to the next 500 ms
        bundle.putLong("first_result_time", (analyticsLogger.sessionStats.firstResultTime / 500L + 1L) * 500L);
        // Rounded to the nearest tenth: 0.34 gives round(3.4) = 3, which becomes about 0.3 as a
        // float.
        bundle.putFloat("skipped_frame_ratio", Math.round(analyticsLogger.sessionStats.skippedFrameRatio / 0.1F) * 0.1F);
        bundle.putString("camera_preview_size", BarcodeUtils.sizeToString(analyticsLogger.sessionStats.previewSize));
        bundle.putString("camera_preview_size_list", BarcodeUtils.sizesToString(analyticsLogger.sessionStats.previewSizes));
        analyticsLogger.firebaseAnalytics.logEvent("session_info", bundle);
        super.onDestroy();
    }

    /**
     * Called with the banner height through heightListener. It changes only the top padding of the
     * scanner's result list and does nothing before the scanner or that list exists.
     */
    public void applyTopPadding(int pixels) {
        if (scannerFragment != null) {
            ScannerFragment scanner = (ScannerFragment) scannerFragment;
            ScrollView scrollView = scanner.resultListView;
            if (scrollView != null) {
                scrollView.setPadding(scrollView.getPaddingLeft(), pixels,
                        scanner.resultListView.getPaddingRight(), scanner.resultListView.getPaddingBottom());
            }
        }
    }

    /**
     * The crop flag sets both the logged source ("auto" when true, "scanner_list" otherwise) and
     * the detail's ARG_AUTO_OPEN argument.
     */
    public void openDetail(ScanResult barcode, boolean crop) {
        showBarcodeDetail(barcode, crop, null);
        String source = crop ? "auto" : "scanner_list";
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        analyticsLogger.firebaseAnalytics.logEvent("detail_open", bundle);
    }

    public final void closeDetail() {
        if (detailFragment != null) {
            // commitAllowingStateLoss lets the removal go through even after state has been saved,
            // when a plain commit would throw.
            getFragmentManager().beginTransaction()
                    .remove(detailFragment)
                    .commitAllowingStateLoss();
            // Clearing the field sends the next back press to the rating or exit path.
            detailFragment = null;
        }
        BarcodeScanner scanner = scannerFragment;
        if (scanner != null) {
            BaseScannerFragment qrCodeScannerFragment = (BaseScannerFragment) scanner;
            // Scanning resumes only when the scanner fragment is resumed, so a call made while it
            // is paused or not yet resumed leaves it alone.
            if (qrCodeScannerFragment.isResumed()) {
                qrCodeScannerFragment.resumeScanning();
            }
        }
    }

    @Override
    public void onFinish() {
        closeDetail();
    }

    /**
     * The entry is marked to be saved to history, as not coming from history and dated now. Any
     * detail already in the container is replaced, and the scanner is paused while the detail is
     * shown.
     */
    public final void showBarcodeDetail(ScanResult barcode, boolean crop, String productSearchType) {
        ItemState itemState = new ItemState();
        itemState.barcode = barcode;
        itemState.saveHistory = true;
        itemState.fromHistory = false;
        itemState.date = new Date();

        BarcodeDetailFragment fragment = new BarcodeDetailFragment();
        String rawValue = itemState.barcode.rawValue;

        Bundle args = new Bundle();
        args.putString("ARG_BARCODE_RAW_VALUE", rawValue);
        args.putBoolean("ARG_AUTO_OPEN", crop);
        // The product search type goes into the arguments only when one is given, so openDetail's
        // null adds nothing.
        if (productSearchType != null) {
            args.putString("ARG_PRODUCT_SEARCH_TYPE", productSearchType);
        }
        fragment.setArguments(args);
        // itemState and autoOpen are set as fields, not arguments, so a fragment recreated by the
        // system has only the arguments; onCreate closes such restored fragments.
        fragment.itemState = itemState;
        fragment.autoOpen = crop;

        detailFragment = fragment;

        getFragmentManager().beginTransaction()
                .replace(R.id.detailContainer, detailFragment)
                .commitAllowingStateLoss();

        BarcodeScanner scanner = scannerFragment;
        if (scanner != null) ((BaseScannerFragment) scanner).pauseScanning();
    }

    public void onCropClick(ImageView button, View groupControl) {
        if (scannerFragment != null) {
            // Crop mode is toggled in the settings and the button shows the new state. The scanner
            // is then reset, and the clear button is hidden.
            boolean cropEnabled = !settings.isCropEnabled();
            settings.setCropEnabled(cropEnabled);
            button.setSelected(cropEnabled);
            ((ScannerFragment) scannerFragment).resetScanner();
            if (flashlightController != null) flashlightController.setClearButtonVisible(false);
        }
    }

    public void onAdsConsentChanged(Boolean personal) {
        // At most one controller is built, and only on a true consent result.
        if (personal && adController == null) {
            View view = findViewById(R.id.mainAdViewStub);
            AdView adView;
            // An uninflated stub is inflated, and a view already present as an AdView is used
            // directly; any other view leaves no ad.
            if (view instanceof ViewStub) {
                adView = (AdView) ((ViewStub) view).inflate();
            } else if (view instanceof AdView) {
                adView = (AdView) view;
            } else {
                adView = null;
            }

            if (adView != null) {
                adController = new BannerAdController(adView, appConfig);
                ((BannerAdController) adController).heightListener = MainActivity.this::applyTopPadding;
                ((BannerAdController) adController).loadDelayed(500L);
            }
        }
    }
}

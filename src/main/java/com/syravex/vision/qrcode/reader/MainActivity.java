/*
 * Main scanning screen. Once camera permission is present, setupCamera wires the buttons, the zoom
 * bar and the preview-size selector, then builds a QrScanner whose callback drives the result
 * flow. A found barcode shows a ResultFragment and posts a delayed stop. Closing it, through its
 * own callback or Back, removes the fragment and posts a delayed start, and each post cancels the
 * opposite pending task. The scanning flag and resultFragment together keep startScanning from
 * starting twice or while a result is shown. onResume starts scanning, onPause stops it, and
 * onDestroy releases the detector and camera source.
 */
package com.syravex.vision.qrcode.reader;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.syravex.vision.barcode.ui.history.HistoryActivity;
import com.syravex.vision.camera.ui.GraphicOverlay;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.CommonR;
import unnamed.PermissionHelper;
import unnamed.PreferenceUtils;
import unnamed.PreviewSizeSelector;
import unnamed.PromptDialog;
import unnamed.PromptDialogFactory;
import unnamed.QrScanner;
import unnamed.RatingDialog;
import unnamed.ResultFragment;
import unnamed.ResultOverlay;
import unnamed.ResultView;
import unnamed.ScanResult;
import unnamed.ViewUtils;

public class MainActivity extends BaseActivity {

    /**
     * Null until setupCamera runs, which happens only once camera permission is present.
     */
    private QrScanner scanner;

    /**
     * Last prompt shown by onShowPrompt, kept so it can be closed before another opens or when a
     * result is dismissed.
     */
    private PromptDialog dialog;
    /**
     * Non-null while a scan result is on screen; startScanning refuses to start in that state and
     * Back closes it first.
     */
    private ResultFragment resultFragment;
    private ViewGroup previewContainer;

    /**
     * Records whether startScanning has started the scanner, so repeated calls such as
     * setupCamera(true) followed by onResume do not call start twice; stopScanning resets it.
     */
    private boolean scanning = false;
    /**
     * Bound to the looper of the thread that constructs the activity; the two tasks below are
     * posted on it with a delay, so a pending stop or start can be cancelled by the other.
     */
    private final Handler mHandler = new Handler(Looper.myLooper());
    private final Runnable startScanningTask = () -> startScanning();
    private final Runnable stopScanningTask = () -> stopScanning();

    private void toggleFlash(ImageView flashIcon, View v) {
        if (scanner != null) {
            // The icon is set from the mode the controller reports in its callback, not inferred
            // from the previous state.
            scanner.cameraController.toggleFlash(flashMode -> updateFlashIcon(flashIcon, flashMode));
        }
    }

    private static void updateFlashIcon(ImageView flashIcon, String flashMode) {
        // Any mode other than torch, including null, shows the off icon.
        flashIcon.setImageResource(Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode) ?
                R.drawable.ic_flash_torch : R.drawable.ic_flash_off);
    }

    /**
     * Pads the preview container to fit the new preview size and refreshes the scanner layout
     */
    private void applyPreviewSize(Camera.Size size) {
        int[] paddings = ViewUtils.calculatePreviewPadding(this, size.width, size.height);
        int paddingHorizontal = paddings[0];
        int paddingVertical = paddings[1];
        // Horizontal padding goes on both sides, the top stays 0 and the bottom gets twice the
        // vertical value; paddings {10, 20} give left 10, top 0, right 10, bottom 40.
        previewContainer.setPadding(paddingHorizontal, 0, paddingHorizontal, paddingVertical * 2);

        if (scanner != null) {
            // Lets the scanner lay itself out again against the new padding.
            scanner.refreshLayout();
        }
    }

    private void startScanning() {
        // While a result is shown the camera stays stopped, even when onResume calls this.
        if (resultFragment != null) {
            return;
        }
        if (scanner != null && !scanning) {
            scanning = true;
            scanner.start();
        }
    }

    private void stopScanning() {
        if (scanner != null) {
            scanner.stop();
            scanning = false;
        }
    }

    private void showCameraError() {
        ViewUtils.showCameraError(this);
    }

    private int getAvailableHeight() {
        // Height left for results is the large dimension minus the container's bottom padding, for
        // example 1000 px minus 40 px gives 960 px; it changes whenever applyPreviewSize repads
        // the container.
        return getLargeDimension(this) - previewContainer.getPaddingBottom();
    }

    public static int getLargeDimension(Context context) {
        return context.getResources().getDimensionPixelOffset(R.dimen.xxx_large);
    }

    private void dismissResult() {
        if (resultFragment != null) {
            getFragmentManager().beginTransaction()
                    .remove(resultFragment)
                    .commit();
            // Cleared right after the commit so the start posted below is no longer blocked by
            // startScanning's guard.
            resultFragment = null;
        }
        // Cancels a stop still pending from onBarcodeFound, so after a quick close the posted
        // start is not undone.
        mHandler.removeCallbacks(stopScanningTask);
        mHandler.postDelayed(startScanningTask, 100);
    }

    private void onPermissionGranted() {
        setupCamera(true);
    }

    private void initCameraIfPermitted(boolean startScanning) {
        // Runtime permissions exist only from API 23 (M), so older devices count as granted.
        boolean permissionGranted = Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                PermissionHelper.hasCameraPermission(this);
        if (permissionGranted) {
            // Without permission nothing is built here; onPermissionGranted later calls
            // setupCamera(true).
            setupCamera(startScanning);
        }
    }

    private void setupCamera(boolean startScanning) {

        final SeekBar sbZoom = findViewById(R.id.sbZoom);
        previewContainer = findViewById(R.id.cameraPreviewContainer);

        findViewById(R.id.btnClear).setOnClickListener(this::clearResults);

        final ImageView flashIcon = findViewById(R.id.imvFlash);
        findViewById(R.id.btnFlash).setOnClickListener(v -> toggleFlash(flashIcon, v));

        sbZoom.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (scanner != null) {
                    // Progress is divided by 100 to give a zoom fraction, so progress 50 becomes
                    // 0.5f.
                    scanner.cameraController.setZoom((float) progress / 100f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        findViewById(R.id.btnHistory).setOnClickListener(this::openHistory);
        findViewById(R.id.btnGallery).setOnClickListener(this::pickImage);
        findViewById(R.id.btnSetting).setOnClickListener(this::openSettings);

        // Reads its choice from the app preferences and reports each chosen size through
        // applyPreviewSize.
        final PreviewSizeSelector previewSizeSelector = new PreviewSizeSelector(this, previewContainer,
                PreferenceUtils.getPreferences(this));

        previewSizeSelector.setOnPreviewSizeListener(this::applyPreviewSize);

        // The scanner receives the inherited settings, the error and available-height callbacks,
        // and the callback below that drives the result flow.
        scanner = new QrScanner(this, previewContainer, previewSizeSelector, settings,
                this::showCameraError, this::getAvailableHeight, new QrScanner.Callback() {
            @Override
            public void onBarcodeFound(ScanResult rawResult) {
                try {
                    // The fragment's close callback ignores its integer and goes through
                    // dismissResult.
                    resultFragment = ResultFragment.newInstance(rawResult, integer -> onResultClosed(integer));
                    getFragmentManager().beginTransaction()
                            .replace(R.id.container, resultFragment)
                            .commit();
                    // Cancels a start still pending from dismissResult, then posts a stop so the
                    // camera halts while the result is shown.
                    mHandler.removeCallbacks(startScanningTask);
                    mHandler.postDelayed(stopScanningTask, 100);
                } catch (Exception e) {
                    // Not shown (state already saved), so scanning is not held back by it
                    resultFragment = null;
                }
            }

            @Override
            public void onResultDismissed() {
                // When the result goes away, any open prompt is closed and on-screen messages are
                // hidden.
                if (dialog != null) {
                    dialog.dismissAllowingStateLoss();
                }
                ViewUtils.hideMessages();
            }

            @Override
            public void onShowPrompt() {
                if (dialog != null) {
                    dialog.dismissAllowingStateLoss();
                }
                ViewUtils.hideMessages();
                // The previous prompt is closed first, so at most one is open; its action restarts
                // the scanner.
                dialog = PromptDialogFactory.show(MainActivity.this, () -> restartScanning());
            }

            @Override
            public void onCameraUnavailable() {
                ViewUtils.showCameraUnavailable(MainActivity.this);
            }

            private void onResultClosed(Integer integer) {
                dismissResult();
            }

            private void restartScanning() {
                // Stops and starts the scanner directly, leaving the scanning flag unchanged.
                scanner.stop();
                scanner.start();
            }
        });

        // Only the permission path passes true; onCreate passes false and leaves the start to
        // onResume.
        if (startScanning) {
            startScanning();
        }
    }

    private void openSettings(View view) {
        SettingActivity.launch(this);
    }

    private void pickImage(View view) {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK)
                    .setType("image/*");
            // Request code 11 is matched in onActivityResult to forward the picked image.
            startActivityForResult(intent, 11);
        } catch (Exception e) {
            // Starting the picker can fail, for instance when no app handles ACTION_PICK, and a
            // generic error message is shown instead.
            ViewUtils.showMessage(this, "", getString(CommonR.string.error));
        }
    }

    private void openHistory(View view) {
        HistoryActivity.launch(this);
    }

    /**
     * Removes all detected results and their views from the preview
     */
    private void clearResults(View view) {
        if (scanner != null) {
            // Each collection is cleared under the lock of the object that owns it: scanner.mLock
            // here, then the overlay and graphic overlay locks below.
            synchronized (scanner.mLock) {
                scanner.detectedResults.clear();
            }
            if (scanner.resultOverlay != null) {
                ResultOverlay overlay = scanner.resultOverlay;
                synchronized (overlay.mLock) {
                    for (ResultView<ScanResult> resultView : overlay.resultViews.values()) {
                        // Views are detached from their parents before the map is cleared,
                        // otherwise they would stay on screen with nothing referencing them.
                        ViewParent parent = resultView.getParent();
                        if (parent instanceof ViewGroup) {
                            ((ViewGroup) parent).removeView(resultView);
                        }
                    }
                    overlay.resultViews.clear();
                }
                overlay.results.clear();
                GraphicOverlay graphicOverlay = overlay.graphicOverlay;
                synchronized (graphicOverlay.mLock) {
                    graphicOverlay.graphics.clear();
                }
                // postInvalidate requests a redraw without needing to run on the UI thread.
                graphicOverlay.postInvalidate();
            }
            // handledResults is emptied as well, so the scanner keeps no record of earlier
            // results.
            scanner.handledResults.clear();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 44 sets up the camera, if permission is present, and starts scanning at
        // once.
        if (requestCode == 44) {
            initCameraIfPermitted(true);
            return;
        }
        // A null Intent, as when the picker returns nothing, is ignored.
        if (data != null && requestCode == 11) {
            Uri uri = data.getData();
            Intent intent = new Intent(this, ImageDetectionActivity.class);
            // The picked image URI goes to ImageDetectionActivity with the action "process_image".
            intent.setAction("process_image");
            intent.setData(uri);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open result instead of leaving.
        if (resultFragment != null) {
            dismissResult();
            return;
        }
        if (scanner != null && scanner.hasDetected) {
            Runnable task = AppUtils::exitApp;
            // The rating dialog appears only when the user has not opted out and more than 5 days
            // have passed since it last showed; with no stored time the default 0 makes the gap
            // the full epoch time, so it shows. The dialog receives the exit task, and otherwise
            // the task runs at once.
            if (!PreferenceUtils.getPreferences(this).getBoolean("KEY_RATING_OPT_OUT", false)) {
                long lastShown = PreferenceUtils.getPreferences(this).getLong("KEY_RATING_LAST_SHOWN", 0L);
                if (new Date().getTime() - lastShown > TimeUnit.DAYS.toMillis(5)) {
                    RatingDialog.show(this, task);
                    return;
                }
            }
            task.run();
        } else {
            // Without any detection the app exits directly.
            AppUtils.exitApp();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initCameraIfPermitted(false);
    }

    @Override
    protected void onDestroy() {
        if (scanner != null) {
            // The detector and camera source are released before super.onDestroy, then the
            // overlay's collections are emptied and the overlay reference is dropped.
            scanner.detector.release();
            scanner.cameraSource.release();
            if (scanner.resultOverlay != null) {
                ResultOverlay overlay = scanner.resultOverlay;
                overlay.results.clear();
                synchronized (overlay.mLock) {
                    overlay.resultViews.clear();
                }
                scanner.resultOverlay = null;
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A start posted by dismissResult would otherwise restart the camera while paused.
        mHandler.removeCallbacks(startScanningTask);
        // stopScanning also resets the scanning flag, so onResume can start again.
        stopScanning();
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A grant runs onPermissionGranted, which builds the camera and starts scanning;
        // finishAffinity is passed for the other outcome.
        PermissionHelper.handlePermissionResult(this,
                requestCode, permissions, grantResults,
                this::onPermissionGranted, this::finishAffinity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Does nothing until setupCamera has built a scanner, and nothing while a result is shown.
        startScanning();
    }
}

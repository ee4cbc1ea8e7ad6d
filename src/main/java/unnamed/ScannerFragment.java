/*
 * Runs the camera scanner screen. onViewCreated builds a CameraPresenter over the preview
 * container, result list and overlay, plus a feedback player. startScanner opens the first back
 * camera when none is open, sets orientation, parameters and preview, then wires the preview to
 * the presenter and detector; on failure it shows an error dialog instead. stopScanner halts
 * detection and drops the preview and camera, and onDestroy releases graphics, worker caches,
 * threads and the player. presenter, feedbackPlayer and errorDialog carry state across these
 * lifecycle calls.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syravex.vision.barcode.cropper.ViewCropper;
import com.syravex.vision.barcode.presentation.graphicoverlay.BarcodeGraphicOverlayView;
import com.syravex.vision.barcode.presentation.scanner.AutoDetectorResultListView;
import com.syravex.vision.qrcode.reader.features.main.MainActivity;

/**
 * Scanner fragment
 */
public class ScannerFragment extends BaseScannerFragment {

    /**
     * Null until onViewCreated has run; every entry point below checks it first.
     */
    public CameraPresenter presenter;
    public AutoDetectorResultListView resultListView;
    public ScanFeedbackPlayer feedbackPlayer;
    /**
     * The camera error dialog last shown, kept so a later start or failure can dismiss it before
     * showing another.
     */
    public AlertDialog errorDialog;

    /**
     * Does nothing before the view exists.
     */
    public void resetScanner() {
        if (presenter != null) {
            presenter.reset(true, true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scanner, container, false);
    }

    /**
     * Teardown order: graphics, worker cache directories, result dispatcher, detector threads,
     * then the result cache. feedbackPlayer is set in onViewCreated, so this relies on that having
     * run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        CameraPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.graphicController.dispose();
            BarcodeScanProcessor detector = presenter.detector;
            for (Scanner worker : detector.scanners) {
                Context context = worker.context;
                // A failure to clear one worker's cache is logged and the loop moves on, so the
                // remaining workers are still cleared.
                try {
                    Scanner.clearDirectory(context.getCacheDir());
                } catch (Exception e) {
                    Logger.INSTANCE.error(e);
                }
            }
            detector.disposables.dispose();
            for (FrameDetectorThread thread : detector.detectors) {
                thread.quitSafely();
            }
            presenter.resultListView.resultViews.clear();
        }
        feedbackPlayer.releasePlayer();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        resultListView = view.findViewById(R.id.resultListView);

        BarcodeGraphicOverlayView overlayView = view.findViewById(R.id.barcodeGraphicOverlay);

        ScannerSettings scannerSettings = new ScannerSettings(getActivity().getApplicationContext());
        Bundle bundle = getArguments();
        // False when there is no arguments bundle or the key is absent.
        boolean isInitialStart = bundle != null && bundle.getBoolean("ARG_IS_INITIAL_START", false);
        FrameLayout previewContainer = view.findViewById(R.id.cameraPreviewContainer);
        presenter = new CameraPresenter(isInitialStart, previewContainer, resultListView,
                overlayView, scannerSettings, this);

        View rootView = view.findViewById(R.id.scannerRootView);

        if (host != null) {
            MainActivity mainActivity = (MainActivity) host;
        }
        // The cast assumes the root's parent gives it margin layout params; the bottom margin is
        // then forced to 0 whatever the layout set.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
        layoutParams.bottomMargin = 0;
        rootView.setLayoutParams(layoutParams);

        // The presenter's settings were built from the application context, while this one gets
        // the activity. Both read the same default SharedPreferences, because ScannerSettings
        // takes the application context either way.
        feedbackPlayer = new ScanFeedbackPlayer(getActivity(), new ScannerSettings(getActivity()));
    }

    @Override
    public void startScanner() {
        // Does nothing until both the view and the host exist.
        if (presenter != null && host != null) {
            // An error dialog left from an earlier failed start is dismissed before retrying.
            if (errorDialog != null) {
                errorDialog.dismiss();
                Logger.INSTANCE.info("dismissing camera error");
            }

            // Reloaded on each start so settings changed in the meantime take effect.
            feedbackPlayer.reloadSettings();

            CameraPresenter presenter = this.presenter;
            FlashControlView flashControl = ((MainActivity) host).flashlightController;
            // Without flash controls the defaults are 0.05 and false. 0.6 is passed either way.
            CameraConfig cameraConfig = flashControl == null
                    ? new CameraConfig(0.05, 0.6, false)
                    : new CameraConfig(flashControl.zoomLevel, 0.6, flashControl.flashOn);
            CameraController controller = presenter.cameraController;
            CameraPreview preview;
            // The camera is opened only when the controller has no camera or no preview. Otherwise
            // the existing preview is reused and cameraConfig is not applied to it.
            if (controller.camera == null || (preview = controller.preview) == null) {
                long openStart = SystemClock.elapsedRealtime();
                int numberOfCameras = Camera.getNumberOfCameras();
                // first back-facing camera whose info can be read, -1 if there is none
                int cameraId = -1;
                for (int id = 0; id < numberOfCameras; id++) {
                    try {
                        Camera.CameraInfo info = new Camera.CameraInfo();
                        Camera.getCameraInfo(id, info);
                        if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                            cameraId = id;
                            break;
                        }
                    } catch (Exception e) {
                        // skip this camera
                    }
                }

                Camera camera;
                try {
                    // If no back camera was found, cameraId is still -1. Any exception here, from
                    // that id or any other, leaves camera null, which leads to the error dialog
                    // below.
                    camera = Camera.open(cameraId);
                } catch (Exception e) {
                    Logger.INSTANCE.warn(e, "could not get the camera instance");
                    camera = null;
                }
                Logger.INSTANCE.debug("open camera done in %s", SystemClock.elapsedRealtime() - openStart);

                if (camera != null) {
                    long setupStart = SystemClock.elapsedRealtime();
                    controller.camera = camera;
                    Camera.CameraInfo info = new Camera.CameraInfo();
                    // Info is read again for the chosen id to get its facing and orientation.
                    Camera.getCameraInfo(cameraId, info);
                    // display rotation is taken as 0
                    int rotation = controller.rotation = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                            ? (360 - info.orientation % 360) % 360
                            : (info.orientation + 360) % 360;
                    try {
                        // A failure to set the display orientation is only logged; setup
                        // continues.
                        controller.camera.setDisplayOrientation(rotation);
                    } catch (Exception e) {
                        Logger.INSTANCE.error(e);
                    }
                    // Applies cameraConfig to the camera's parameters through
                    // CameraController.applyConfig.
                    BarcodeUtils.applyParameters(controller.camera,
                            parameters -> CameraController.applyConfig(cameraConfig, parameters));
                    // Any old preview is removed first so the container holds only one.
                    controller.removePreview();
                    // The last argument is true only for a rotation of 0 or 180, and false for 90
                    // or 270.
                    controller.preview = new CameraPreview(controller.container.getContext(), controller.camera,
                            controller.settings, rotation == 0 || rotation == 180);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    params.gravity = Gravity.CENTER;
                    // Index 0 puts the preview beneath the container's other children in drawing
                    // order.
                    controller.container.addView(controller.preview, 0, params);
                    Logger.INSTANCE.debug("setup camera done in %s", SystemClock.elapsedRealtime() - setupStart);
                    preview = controller.preview;
                } else {
                    preview = null;
                }
            }

            if (preview != null) {
                preview.setPreviewLifeCycleDelegate(presenter);
                BarcodeScanProcessor detector = presenter.detector;
                // Timing and frame counters are reset so this run's statistics start from zero.
                detector.startTimeMillis = SystemClock.elapsedRealtime();
                detector.frameCount = 0;
                detector.skippedFrames = 0;
                detector.logDebug("starting detection");
                AnalyticsWrapper analytics = detector.analytics;
                analytics.firebaseAnalytics.logEvent("detector_started", (Bundle) null);
                analytics.sessionStats.detectorStarted = true;
                // A frame buffer held over from a previous run is handed back to the camera
                // controller and cleared before detection restarts.
                if (detector.frameBuffer != null) {
                    detector.logDebug("resuming preview buffer");
                    detector.cameraController.releaseBuffer(detector.frameBuffer);
                    detector.frameBuffer = null;
                }
                detector.stopDetection(preview, false);
                // The detector receives frames only after stopDetection has given it the new
                // preview.
                preview.setPreviewDataDelegate(detector);
                // cameraStarted is set before the callback runs, so the callback already sees it
                // true.
                presenter.cameraStarted = true;
                presenter.onCameraStarted();
            } else {
                ScannerFragment fragment = presenter.host;
                // The dialog is shown only while the fragment is attached to an activity; the
                // failure is logged either way.
                if (fragment.getActivity() != null) {
                    Logger.INSTANCE.info("showing camera error");
                    // Dismisses any earlier dialog so only one is on screen.
                    if (fragment.errorDialog != null) {
                        fragment.errorDialog.dismiss();
                        Logger.INSTANCE.info("dismissing camera error");
                    }
                    AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity())
                            .setTitle(R.string.error)
                            .setMessage(R.string.error_camera)
                            .setPositiveButton(R.string.ok, null)
                            .create();
                    dialog.show();
                    fragment.errorDialog = dialog;
                }
                Logger.INSTANCE.error("failed to start the camera");
            }
        }
    }

    @Override
    public void stopScanner() {
        if (presenter != null) {
            // Detection is stopped with the current preview, which may be null, before that
            // preview is removed.
            presenter.detector.stopDetection(presenter.cameraController.preview, true);
            CameraController controller = presenter.cameraController;
            controller.removePreview();
            // Clearing camera makes the next startScanner take the open path again.
            controller.camera = null;
            presenter.cameraStarted = false;
            ViewCropper cropper = presenter.cropper;
            // The cropper is optional and is stopped only when one is set.
            if (cropper != null) {
                cropper.stopScanning();
            }
        }
    }
}

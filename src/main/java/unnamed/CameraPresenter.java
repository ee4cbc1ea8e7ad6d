/*
 * Built by the scanner fragment, it creates the camera controller, a ScanViewAdapter and a
 * BarcodeScanProcessor, and hands itself to both. It keeps the crop frame in step with the crop
 * setting. It clears results and seen codes on request, and arms detailResult at each camera start
 * while cropping is on. When the preview starts, it gives the overlay the frame size in rotated
 * coordinates so that boxes line up.
 */
package unnamed;

import android.content.Context;
import android.hardware.Camera;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syravex.vision.barcode.cropper.ViewCropper;
import com.syravex.vision.barcode.presentation.graphicoverlay.BarcodeGraphicOverlayView;
import com.syravex.vision.barcode.presentation.scanner.AutoDetectorResultListView;

/**
 * Ties the scanner fragment's camera, detector, overlay and result list together.
 */
public class CameraPresenter implements PreviewLifeCycleDelegate {
    public final boolean isInitialStart;
    public final Context context;
    public final ScannerFragment host;
    // the main screen, or null when the fragment is not attached
    public final Object view;
    public final ScannerSettings settings;
    public final PreferencesWrapper preferences;
    public final AnalyticsWrapper analytics;
    public final CameraController cameraController;
    public final AutoDetectorResultListView resultListView;
    public final BarcodeGraphicOverlayView overlay;
    public final ScanViewAdapter graphicController;
    public final BarcodeScanProcessor detector;
    public ViewCropper cropper;
    public boolean cameraStarted;
    // set while the first code found is to open its detail (crop mode)
    public Object detailResult;
    public int previewMode;

    public CameraPresenter(boolean isInitialStart, FrameLayout previewContainer, AutoDetectorResultListView resultListView,
                           BarcodeGraphicOverlayView overlay, ScannerSettings settings, ScannerFragment host) {
        this.isInitialStart = isInitialStart;
        this.context = previewContainer.getContext();
        this.host = host;
        this.view = host.getActivity();
        this.settings = settings;
        // preferences is the same ScannerSettings object as settings, seen through its
        // PreferencesWrapper type.
        this.preferences = settings;
        this.analytics = BarcodeUtils.getAnalyticsWrapper();
        this.cameraController = new CameraController(previewContainer, settings);
        this.resultListView = resultListView;
        this.overlay = overlay;
        this.graphicController = new ScanViewAdapter(this);
        this.detector = new BarcodeScanProcessor(cameraController, analytics, settings, graphicController, this);
        resultListView.setListener(new ResultListHandler(this));
        updateCropper();
    }

    /** Shows the crop frame over the preview while USE_CROPPER is on, and drops it when off. */
    public void updateCropper() {
        ViewGroup root = (ViewGroup) overlay.getParent();
        // The cropper is added only when none exists and removed only when one does, so repeated
        // calls with an unchanged setting do nothing.
        if (settings.isCropEnabled() && cropper == null) {
            // It is inflated with attachToRoot false and then added by hand to the overlay's
            // parent. As the last child, it draws over the views already there.
            cropper = (ViewCropper) LayoutInflater.from(context).inflate(R.layout.view_cropper, root, false);
            cropper.setDelegate(new CropSizeDelegate(this));
            cropper.setScannerEnabled(settings.prefs.getBoolean("SHOW_SCANNING_EFFECT",
                    ScannerSettings.DEFAULT_SHOW_SCANNING_EFFECT));
            root.addView(cropper);
        } else if (!settings.isCropEnabled() && cropper != null) {
            // Scanning is stopped before the view leaves the hierarchy.
            cropper.stopScanning();
            root.removeView(cropper);
            cropper = null;
        }
    }

    /** Empties the result list, the overlay and the codes seen so far. */
    public void reset(boolean clearResults, boolean clearSeen) {
        if (clearResults) {
            resultListView.containerLayout.removeAllViews();
            resultListView.resultViews.clear();
            // The overlay is cleared by showing an empty result list.
            graphicController.showResults(java.util.Collections.emptyList());
        }
        if (clearSeen) detector.seenCodes.clear();
        updateCropper();
        // Reruns the start-time setup so that detailResult and the cropper match a crop setting
        // that may have changed.
        if (cameraStarted) onCameraStarted();
    }

    public void onCameraStarted() {
        // Boolean.TRUE only marks that the next code found should open its detail; null turns that
        // off.
        detailResult = settings.isCropEnabled() ? Boolean.TRUE : null;
        // The scan effect is posted to the cropper's handler, so it starts on a later pass of the
        // message loop, not inline.
        if (cropper != null) cropper.handler.post(cropper.enableScanRunnable);
    }

    public void closeDetail() {
        detailResult = null;
    }

    public void onPreviewStarted(int width, int height, Camera.Size size, int rotation, boolean isPortrait) {
        // results come in the rotated frame's coordinates
        boolean swapped = cameraController.rotation % 180 != 0;
        overlay.previewWidth = swapped ? size.height : size.width;
        overlay.previewHeight = swapped ? size.width : size.height;
        overlay.postInvalidate();
    }
}

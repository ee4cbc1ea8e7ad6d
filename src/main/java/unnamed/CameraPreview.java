/*
 * Camera surface view that sizes itself around a chosen camera preview size and runs the preview
 * and its focus cycle. onMeasure chooses the preview size once, preferring a saved size the camera
 * supports and otherwise one matched to the view's aspect. surfaceChanged returns early until that
 * size exists, then queues frame buffers, starts the preview and notifies the presenter. Focus
 * runs as a loop on the main thread: each focus attempt's callback restores continuous focus and
 * schedules the next attempt after autoFocusDelay. surfaceDestroyed cancels focusing and hands the
 * camera off for release.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback
{
    /**
     * When false, onMeasure treats the view as landscape and swaps its width and height to form
     * the target size; the flag is also passed to the presenter when the preview starts.
     */
    public final boolean isPortrait;
    public final ScannerSettings preferences;
    public final Camera camera;
    public SurfaceHolder surfaceHolder;
    public final Handler mainHandler;
    public PreviewLifeCycleDelegate lifeCycleDelegate;
    /**
     * Milliseconds to wait after one focus attempt before the next; fixed in the constructor from
     * AUTO_FOCUS_SPEED.
     */
    public final long autoFocusDelay;
    public PreviewDataDelegate previewDataDelegate;
    public final Camera.AutoFocusCallback autoFocusCallback;
    public final Runnable autoFocusRunnable;
    public final Camera.PreviewCallback previewCallback;
    /**
     * Pairs each preview byte array with the ByteBuffer that wraps it; filled for every buffer
     * given to the camera in surfaceChanged and emptied in surfaceDestroyed.
     */
    public final Map<byte[], ByteBuffer> bufferMap;
    /**
     * Null until onMeasure picks a size; once set it is kept, so later measures only rescale the
     * view and surfaceChanged can start the preview.
     */
    public Camera.Size previewSize;
    
    public CameraPreview(final Context context, final Camera camera, final ScannerSettings preferences, final boolean isPortrait) {
        super(context);
        // Whether the focus succeeded or not, return to continuous focus and queue the next
        // attempt after the normal delay, which keeps the loop going.
        this.autoFocusCallback = (success, focusedCamera) -> {
            this.resetFocusMode();
            this.scheduleAutoFocus(false);
        };
        this.autoFocusRunnable = this::startAutoFocus;
        this.previewCallback = new PreviewFrameCallback(this);
        this.camera = camera;
        this.preferences = preferences;
        this.isPortrait = isPortrait;
        this.getHolder().addCallback(this);
        // Main-looper handler, so focus runnables run on the main thread whichever thread
        // schedules them.
        this.mainHandler = new Handler(Looper.getMainLooper());
        // Maps AUTO_FOCUS_SPEED to a delay: 0 gives 800 ms, 1 (also used when the key is unset)
        // gives 1500 ms, and any other value gives 2500 ms.
        switch (preferences.prefs.getInt("AUTO_FOCUS_SPEED", 1)) {
            default: {
                this.autoFocusDelay = 2500L;
                break;
            }
            case 0: {
                this.autoFocusDelay = 800L;
                break;
            }
            case 1: {
                this.autoFocusDelay = 1500L;
                break;
            }
        }
        this.bufferMap = new HashMap<byte[], ByteBuffer>();
    }
    
    /**
     * Returns the saved preview size only if it parses and exactly matches one of the camera's
     * supported sizes; otherwise it returns null and onMeasure uses the calculated size.
     */
    private Camera.Size getSavedCameraPreviewSize() {
        final boolean canGetParameters = BarcodeUtils.canGetParameters(this.camera);
        if (!canGetParameters) {
            return null;
        }
        final String saved = this.preferences.prefs.getString("CAMERA_PREVIEW_SIZE", null);
        if (TextUtils.isEmpty(saved)) {
            return null;
        }
        // Expects WIDTHxHEIGHT: "1280x720" splits into two parts, and any other part count returns
        // null.
        final String[] parts = saved.split("x");
        if (parts != null && parts.length == 2) {
            try {
                final int width = Integer.parseInt(parts[0]);
                final int height = Integer.parseInt(parts[1]);
                // A zero or negative dimension counts as no saved size.
                if (width > 0) {
                    if (height > 0) {
                        final Camera.Parameters parametersSafe = BarcodeUtils.getParametersSafe(this.camera);
                        if (parametersSafe == null) {
                            return null;
                        }
                        final Iterator<Camera.Size> iterator = parametersSafe.getSupportedPreviewSizes().iterator();
                        Camera.Size candidate;
                        // candidate is reset to null on every pass, so if the iterator runs out
                        // without an exact match the method returns null rather than the last size
                        // seen.
                        while (true) {
                            candidate = null;
                            if (!iterator.hasNext()) {
                                break;
                            }
                            candidate = iterator.next();
                            if (width == candidate.width && height == candidate.height) {
                                return candidate;
                            }
                        }
                        return candidate;
                    }
                }
                return null;
            }
            catch (NumberFormatException ex) {
                Logger.INSTANCE.error(ex);
                return null;
            }
        }
        return null;
    }
    
    /**
     * Returns early once the camera parameters can't be read; no focus is requested, so no
     * callback runs and the loop stops rescheduling itself.
     */
    public final void startAutoFocus() {
        if (!BarcodeUtils.canGetParameters(this.camera)) {
            return;
        }
        // Switches the focus mode to auto before asking for a focus; the callback switches it back
        // to continuous.
        BarcodeUtils.applyParameters(this.camera, BarcodeUtils::setAutoFocus);
        try {
            Logger.INSTANCE.debug("performing auto focus", new Object[0]);
            this.camera.autoFocus(this.autoFocusCallback);
        }
        catch (Exception ex) {
            Logger.INSTANCE.error(ex);
            this.resetFocusMode();
            this.scheduleAutoFocus(false);
        }
    }
    
    public final void resetFocusMode() {
        BarcodeUtils.applyParameters(this.camera, BarcodeUtils::setContinuousFocus);
    }
    
    public final void scheduleAutoFocus(final boolean immediately) {
        // Removing any queued run first keeps at most one focus attempt pending; true posts it to
        // run next, and false waits autoFocusDelay.
        this.mainHandler.removeCallbacks(this.autoFocusRunnable);
        if (immediately) {
            this.mainHandler.post(this.autoFocusRunnable);
        }
        else {
            this.mainHandler.postDelayed(this.autoFocusRunnable, this.autoFocusDelay);
        }
    }
    
    public final void logMessage(final String s) {
        Logger.INSTANCE.info(s, new Object[0]);
    }
    
    @Override
    @SuppressLint({ "DrawAllocation" })
    public void onMeasure(final int widthSpec, final int heightSpec) {
        // Starts from the size the parent allows; once a preview size is known, one side is
        // enlarged to match the preview's aspect.
        int width = resolveSize(this.getSuggestedMinimumWidth(), widthSpec);
        int height = resolveSize(this.getSuggestedMinimumHeight(), heightSpec);
        final StringBuilder sb = new StringBuilder();
        sb.append("measuring w = ");
        sb.append(width);
        sb.append(", h = ");
        sb.append(height);
        this.logMessage(sb.toString());
        // The size is chosen only on the first measure that can read the camera parameters; later
        // measures reuse it.
        if (this.previewSize == null) {
            if (BarcodeUtils.getParametersSafe(this.camera) != null) {
                // A valid saved size wins over the calculated one, but the calculation still runs
                // so the session stats get both size lists.
                this.previewSize = this.getSavedCameraPreviewSize();
                final Camera camera = this.camera;
                final boolean landscape = true ^ this.isPortrait;
                PreviewSizeChoice choice = null;
                choose: {
                    if (camera != null) {
                        final Camera.Parameters parametersSafe = BarcodeUtils.getParametersSafe(camera);
                        if (parametersSafe != null) {
                            int targetWidth;
                            int targetHeight;
                            // For a landscape view, the view's height becomes the target width and
                            // its width becomes the target height.
                            if (landscape) {
                                targetWidth = height;
                                targetHeight = width;
                            }
                            else {
                                targetWidth = width;
                                targetHeight = height;
                            }
                            // Example: a 1080x1920 portrait view gives a 1080x1920 target and a
                            // ratio of 0.5625.
                            final double targetRatio = targetWidth / (double)targetHeight;
                            final List<Camera.Size> supportedPreviewSizes = parametersSafe.getSupportedPreviewSizes();
                            // Supported sizes are filtered against the target ratio with 0.25; a
                            // null or empty result falls through to chooseBestPreviewSize.
                            final List<Camera.Size> selectPreviewSizes = BarcodeUtils.selectPreviewSizes(supportedPreviewSizes, targetRatio, 0.25);
                            Camera.Size size;
                            if (selectPreviewSizes != null && !selectPreviewSizes.isEmpty()) {
                                size = null;
                                // Among the accepted sizes, keep the one whose height is closest
                                // to the target height; the strict comparison keeps the first of
                                // equal distances. Example: a target of 1920 with heights 1080 and
                                // 1440 gives distances 840 and 480, so 1440 wins.
                                int bestDiff = Integer.MAX_VALUE;
                                for (final Camera.Size candidate : selectPreviewSizes) {
                                    if (Math.abs(candidate.height - targetHeight) < bestDiff) {
                                        bestDiff = Math.abs(candidate.height - targetHeight);
                                        size = candidate;
                                    }
                                }
                            }
                            else {
                                size = BarcodeUtils.chooseBestPreviewSize(landscape, width, height, true, parametersSafe);
                            }
                            // Bundles the target size text, both size lists, the pick and the
                            // mechanism label for the stats and analytics below.
                            choice = new PreviewSizeChoice(BarcodeUtils.formatSize(targetWidth, targetHeight), supportedPreviewSizes, selectPreviewSizes, size, "no-detection-consider");
                            break choose;
                        }
                    }
                    choice = null;
                }
                // The stats record the size actually in use, which is the saved one if there is
                // one, along with both lists from the calculation.
                final SessionStats stats = SessionStats.getInstance();
                final String requestedSize = choice.targetSize;
                stats.previewSizes = choice.acceptedSizes;
                stats.supportedPreviewSizes = choice.supportedSizes;
                Camera.Size previewSize;
                if (this.previewSize == null) {
                    previewSize = choice.previewSize;
                }
                else {
                    previewSize = this.previewSize;
                }
                stats.previewSize = previewSize;
                // Only a calculated size is reported to analytics; when a saved size was found the
                // event is not sent.
                if (this.previewSize == null) {
                    this.previewSize = choice.previewSize;
                    final PreviewLifeCycleDelegate lifeCycleDelegate = this.lifeCycleDelegate;
                    if (lifeCycleDelegate != null) {
                        // The delegate must be a CameraPresenter, because its analytics field is
                        // read through this cast.
                        final AnalyticsWrapper tracker = ((CameraPresenter)lifeCycleDelegate).analytics;
                        final String targetSize = choice.targetSize;
                        final String sizeText = BarcodeUtils.sizeToString(this.previewSize);
                        final int acceptedCount = (choice.acceptedSizes != null) ? choice.acceptedSizes.size() : 0;
                        final String mechanism = choice.mechanism;
                        if (tracker == null) {
                            throw null;
                        }
                        Logger.INSTANCE.info("no tracking: trackCalculatedCameraPreview:\n targetSize = %s\n previewSize = %s\n accepted list size = %s\n mechanism = %s",
                                new Object[] { targetSize, sizeText, acceptedCount, mechanism });
                        // The event carries the same four values that were just logged.
                        final Bundle bundle = new Bundle();
                        bundle.putString("target_size", targetSize);
                        bundle.putString("preview_size", sizeText);
                        bundle.putInt("accepted_list_length", acceptedCount);
                        bundle.putString("mechanism", mechanism);
                        tracker.firebaseAnalytics.logEvent("preview_size_calculated", bundle);
                    }
                }
                // With no size, the view keeps its resolved size and surfaceChanged won't start
                // the preview.
                if (this.previewSize == null) {
                    Logger.INSTANCE.error(new PreviewSizeException("could not find preview size", new Exception()));
                }
            }
            final StringBuilder sb3 = new StringBuilder();
            sb3.append("calculated preview size: ");
            sb3.append(BarcodeUtils.sizeToString(this.previewSize));
            this.logMessage(sb3.toString());
        }
        if (this.previewSize != null) {
            int longSide;
            int shortSide;
            // The view is treated as portrait: its height-to-width ratio is set to the preview's
            // long side over its short side.
            if (this.previewSize.height >= this.previewSize.width) {
                longSide = this.previewSize.height;
                shortSide = this.previewSize.width;
            }
            else {
                longSide = this.previewSize.width;
                shortSide = this.previewSize.height;
            }
            final float aspect = longSide / (float)shortSide;
            final int scaledWidth = (int)(height / aspect);
            // Whichever side is too short grows, so the view covers the allowed area. Example: a
            // 1920x1080 preview gives an aspect of about 1.778; for a 1080x1800 view, 1800/1.778
            // is 1012, which is less than 1080, so the height becomes 1920.
            if (scaledWidth < width) {
                height = (int)(width * aspect);
            }
            else {
                width = scaledWidth;
            }
            this.setMeasuredDimension(width, height);
            return;
        }
        this.setMeasuredDimension(width, height);
    }
    
    public void setPreviewDataDelegate(final PreviewDataDelegate previewDataDelegate) {
        this.previewDataDelegate = previewDataDelegate;
    }
    
    public void setPreviewLifeCycleDelegate(final PreviewLifeCycleDelegate lifeCycleDelegate) {
        this.lifeCycleDelegate = lifeCycleDelegate;
    }
    
    @Override
    public void surfaceCreated(final SurfaceHolder surfaceHolder) {
        // Only stores the holder; the preview setup waits for surfaceChanged.
        this.surfaceHolder = surfaceHolder;
    }
    
    @Override
    public void surfaceChanged(final SurfaceHolder surfaceHolder, final int format, final int width, final int height) {
        // The preview starts only when the camera is usable, the surface exists and onMeasure has
        // chosen a size; otherwise the call is ignored.
        if (!BarcodeUtils.canGetParameters(this.camera)) {
            return;
        }
        if (this.surfaceHolder != null) {
            if (this.surfaceHolder.getSurface() == null) {
                return;
            }
            if (this.previewSize == null) {
                return;
            }
            this.logMessage("starting camera preview");
            // Stops any running preview before reconfiguring; a failure here is ignored.
            try {
                this.camera.stopPreview();
            }
            catch (Exception ex) {}
            final long elapsedRealtime = SystemClock.elapsedRealtime();
            // In buffer mode, frames are delivered only into arrays queued with addCallbackBuffer,
            // so the buffers below are needed for frames to arrive.
            this.camera.setPreviewCallbackWithBuffer(this.previewCallback);
            final int threads = this.preferences.getScannerThreads();
            if (threads > 0) {
                // one preview buffer per scanner thread plus one spare
                for (int i = 0; i < threads + 1; ++i) {
                    // The buffer holds width*height*bits/8 bytes plus one.
                    // Example: 640x480 at 12 bits is 460800 + 1.
                    final int bitsPerPixel = ImageFormat.getBitsPerPixel(ImageFormat.NV21);
                    final byte[] bytes = new byte[(int)Math.ceil((long)(this.previewSize.height * this.previewSize.width * bitsPerPixel) / 8.0) + 1];
                    final ByteBuffer buffer = ByteBuffer.wrap(bytes);
                    // Checks that the buffer is backed by exactly this array, so each map entry
                    // pairs an array with a view of the same bytes.
                    if (!buffer.hasArray() || buffer.array() != bytes) {
                        throw new IllegalStateException("Failed to create valid buffer for camera source.");
                    }
                    if (this.bufferMap != null) {
                        this.bufferMap.put(bytes, buffer);
                    }
                    this.camera.addCallbackBuffer(bytes);
                }
                // The chosen size is applied before the display is attached and the preview
                // starts, matching the buffer sizes just allocated.
                BarcodeUtils.applyParameters(this.camera, parameters -> parameters.setPreviewSize(this.previewSize.width, this.previewSize.height));
                try {
                    this.camera.setPreviewDisplay(this.surfaceHolder);
                    this.camera.startPreview();
                    // Passes the presenter the view's current size, the preview size, 0 and the
                    // orientation flag; here too the delegate must be a CameraPresenter.
                    if (this.lifeCycleDelegate != null) {
                        ((CameraPresenter)this.lifeCycleDelegate).onPreviewStarted(this.getWidth(), this.getHeight(), this.previewSize, 0, this.isPortrait);
                    }
                    // With auto focus on, the focus loop starts at once; otherwise the camera
                    // stays in continuous focus.
                    if (this.preferences.isAutoFocusEnabled()) {
                        this.scheduleAutoFocus(true);
                    }
                    else {
                        this.resetFocusMode();
                    }
                }
                catch (Exception ex2) {
                    Logger.INSTANCE.errorWithMessage(ex2, "failed to start camera preview", new Object[0]);
                }
                final StringBuilder sb = new StringBuilder();
                sb.append("done setting up preview buffer and started preview in ");
                sb.append(SystemClock.elapsedRealtime() - elapsedRealtime);
                sb.append(", on thread ");
                sb.append(Thread.currentThread());
                Logger.INSTANCE.debug(sb.toString(), new Object[0]);
            }
            else {
                // A thread count of zero or less is rejected before any buffer is queued.
                throw new IllegalArgumentException("number of scanner threads <= 0");
            }
        }
    }
    
    @Override
    public void surfaceDestroyed(final SurfaceHolder surfaceHolder) {
        // Clearing the holder makes any later surfaceChanged do nothing until surfaceCreated runs
        // again.
        this.surfaceHolder = null;
        this.mainHandler.removeCallbacks(this.autoFocusRunnable);
        // Drops the buffer pairs made for this surface.
        this.bufferMap.clear();
        if (!BarcodeUtils.canGetParameters(this.camera)) {
            return;
        }
        // Release is posted to a new releaser's handler rather than done here; the camera
        // reference is captured first for the lambda.
        final CameraReleaser releaser = new CameraReleaser();
        final Camera camera = this.camera;
        releaser.handler.post(() -> CameraReleaser.release(camera));
    }
}

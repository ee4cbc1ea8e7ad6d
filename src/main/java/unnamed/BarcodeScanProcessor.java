/*
 * Turns detection events from a pool of frame detector threads into screen updates, stored
 * thumbnails, analytics and scan feedback. The constructor builds one scanner, decoder and
 * detector thread per configured thread and prepares the crop button on the attached activity.
 * handleEvent shows each event's results, then sends only raw values not yet in seenCodes through
 * saveResultAsync, which stores metadata and then keeps, loads or crops a thumbnail. A frame's
 * buffer goes back to the camera at once when nothing new is saved from it, otherwise after all
 * its saves end. stopDetection detaches the preview and flags the threads to stop.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syravex.vision.barcode.presentation.scanner.AutoDetectorResultListView;
import com.syravex.vision.qrcode.reader.R;
import com.syravex.vision.qrcode.reader.features.main.MainActivity;
import com.syravex.vision.shared.utils.NavigationUtils;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class BarcodeScanProcessor implements DetectionListener, PreviewDataDelegate {

    public final CameraController cameraController;

    /**
     * detectors, scanners and decoders are parallel arrays sized to the configured thread count;
     * entry i of each belongs to the same detector thread.
     */
    public final FrameDetectorThread[] detectors;

    public final Scanner[] scanners;

    public final BarcodeDetector[] decoders;

    public final ScanView scanView;

    public final AnalyticsWrapper analytics;

    /**
     * imageStore and thumbnailCache start null and are created on first use under this object's
     * lock.
     */
    public ImageCacheManager imageStore;

    public ThumbnailCache thumbnailCache;

    /**
     * Holds the thumbnail-saving subscriptions started in handleEvent.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public ByteBuffer frameBuffer;

    public boolean firstFrameReceived = false;

    /**
     * frameCount and skippedFrames are read by stopDetection to work out the skipped-frame ratio.
     */
    public int frameCount;

    public int skippedFrames;

    /**
     * Raw values of codes already handled by this processor; nothing here removes entries, so each
     * value triggers saving, analytics and feedback only once.
     */
    public final Set<String> seenCodes = new HashSet<>();

    /**
     * Start point for the first-result time reported in handleEvent; firstResultSeen makes that
     * report happen only once.
     */
    public long startTimeMillis;
    public boolean firstResultSeen;

    public BarcodeScanProcessor(CameraController cameraController,
                                AnalyticsWrapper analytics,
                                ScannerSettings settings,
                                ScanView scanView,
                                CameraPresenter presenter) {
        this.cameraController = cameraController;
        this.scanView = scanView;
        this.analytics = analytics;

        // A count of zero or less is rejected before any array is sized.
        int numThreads = settings.getScannerThreads();
        if (numThreads <= 0) {
            throw new IllegalArgumentException("number of scanner threads <= 0");
        }
        Logger.INSTANCE.info("creating %s detector threads", numThreads);
        this.detectors = new FrameDetectorThread[numThreads];
        this.scanners = new Scanner[numThreads];
        this.decoders = new BarcodeDetector[numThreads];

        // One config is shared by every decoder built in the loop.
        ConfigWrapper config = BarcodeUtils.createConfigWrapper();

        // create threads and show logs
        for (int i = 0; i < numThreads; i++) {
            Scanner scanner = new Scanner(presenter.context);

            Bundle bundle = new Bundle();
            bundle.putString("detector", "google");
            presenter.analytics.firebaseAnalytics.logEvent("detector_init", bundle);

            // This view setup sits inside the per-thread loop, so it runs once for each detector
            // thread while a view is attached.
            Object view = presenter.view;
            if (view != null) {
                MainActivity activity = (MainActivity) view;
                ImageView cropButton = activity.findViewById(R.id.btnCrop);
                cropButton.setImageTintList(BarcodeUtils.selectedColorStateList(
                        BarcodeUtils.getThemeColor(activity, R.attr.colorAccent),
                        activity.getResources().getColor(R.color.white)));
                cropButton.setVisibility(View.VISIBLE);
                cropButton.setSelected(activity.settings.isCropEnabled());
                cropButton.setOnClickListener(clicked -> activity.onCropClick(cropButton, clicked));
                ScannerSettings activitySettings = activity.settings;
                AppVersionInfo launchState = activity.appVersion;
                if (!activitySettings.isCropEnabled()) {
                    VersionChangeType launchType = launchState.changeType;
                    // && binds tighter than ||, so the flash runs on a first launch, or on the
                    // first launch of a new version when the previous version code is 516 or
                    // lower; it never runs while crop is enabled.
                    if (launchType == VersionChangeType.FIRST_TIME
                            || launchType == VersionChangeType.FIRST_TIME_VERSION && launchState.previousVersionCode <= 516) {
                        // draw attention to the crop button on first launches
                        BackgroundFlasher animator = new BackgroundFlasher(cropButton, R.drawable.transition_camera_button, 500, 200, 5);
                        // The flasher's state is reset by hand, then its first step is posted
                        // through the button with a 1000 ms delay.
                        animator.stopRequested = false;
                        animator.onFinish = null;
                        animator.flashCount = 0;
                        if (animator.flashStepRunnable == null) {
                            animator.flashStepRunnable = animator::flash;
                        }
                        animator.view.postDelayed(animator.flashStepRunnable, 1000);
                    }
                }
            }
            SessionStats.getInstance();

            // All three entries for index i are filled together, and the detector thread is given
            // this processor as its third argument.
            this.scanners[i] = scanner;
            this.decoders[i] = new BarcodeDetector(this.scanners[i], config);
            this.detectors[i] = new FrameDetectorThread(i, this.decoders[i], this);
        }
    }

    /**
     * The bounding box is grown by 0.4 and kept within the frame. With rotation 0 or 180, width
     * and height are passed as they are. 90 and 270 swap them, so a 640x480 frame at 90 is
     * treated as 480x640.
     */
    public static Bitmap cropImage(final ScanResult result, final FrameInfo frameInfo) {
        // rotate the rect around
        boolean cropNormal = frameInfo.rotation / 90 % 2 == 0;
        // The rect is computed in rotated coordinates, while cropFrame below gets the unrotated
        // size plus the rotation.
        Rect cropRect = BarcodeUtils.expandRect(result.bounds,
                cropNormal ? frameInfo.width : frameInfo.height,
                cropNormal ? frameInfo.height : frameInfo.width,
                0.4f);

        final int cropQuality = 40;

        // Reads the frame's backing array directly, so the frame's buffer must not go back to the
        // camera until the crop is done.
        return BitmapUtils.cropFrame(frameInfo.data.array(),
                frameInfo.width,
                frameInfo.height,
                frameInfo.rotation,
                true,
                cropQuality,
                cropRect);
    }

    public static void logSaveError(Throwable error) {
        Logger.INSTANCE.debugError(error, "error save barcode and show image");
    }

    @Override
    public void handleEvent(DetectionResult evt) {
        // An event without results clears the shown results and returns its buffer straight away.
        if (evt instanceof ByteBufferSource) {
            final ByteBufferSource event = (ByteBufferSource) evt;

            ((ScanViewAdapter) scanView).showResults(Collections.<ScanResult>emptyList());

            cameraController.releaseBuffer(event.buffer);

        } else if (evt instanceof FoundResult) {

            // Only the first result in this processor's lifetime is timed, as elapsed real time
            // since startTimeMillis.
            if (!firstResultSeen) {
                firstResultSeen = true;
                long runTime = SystemClock.elapsedRealtime() - startTimeMillis;
                SessionStats.getInstance().firstResultTime = runTime;
                logDebug("detected result in " + runTime);
            }
            FoundResult event = (FoundResult) evt;
            logDebug("results: " + event.results);
            ScanViewAdapter adapter = (ScanViewAdapter) scanView;
            adapter.showResults(event.results);

            CameraPresenter session = adapter.session;
            // With a detail result pending, the first result of this event opens the detail screen
            // and the preview restarts; the detail state is closed even when the event holds no
            // result.
            if (session.detailResult != null) {
                // only the first result is shown
                Iterator<ScanResult> iterator = event.results.iterator();
                if (iterator.hasNext()) {
                    ScanResult first = iterator.next();
                    Object view = adapter.session.host.presenter.view;
                    if (view != null) {
                        ((MainActivity) view).openDetail(first, true);
                    }
                    CameraPresenter current = adapter.session;
                    current.cameraController.restartPreview(current.previewMode, true);
                }
                adapter.session.closeDetail();
            } else {
                // Otherwise each result whose raw value has no view yet gets one inserted at the
                // top of the list, so a repeated code is not added twice.
                AutoDetectorResultListView listView = session.resultListView;
                Objects.requireNonNull(listView);
                for (ScanResult result : event.results) {
                    if (!listView.resultViews.containsKey(result.rawValue)) {
                        DataItemView itemView = ResultViewFactory.create(listView.getContext(), result.valueType);
                        itemView.bind(result);
                        Bitmap thumbnail = result.thumbnail;
                        if (thumbnail != null) {
                            itemView.setImageBitmap(thumbnail);
                        }
                        if (itemView.getParent() == null) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.topMargin = listView.getContext().getResources()
                                    .getDimensionPixelSize(R.dimen.padding_default);
                            listView.containerLayout.addView(itemView, 0, params);
                        }
                        itemView.setOnClickListener(clicked -> listView.notifyResultClicked(itemView, clicked));
                        listView.resultViews.put(result.rawValue, itemView);
                        // The footer view is appended only when absent, sized from two dimensions
                        // when the list's listener has a view, else to zero height.
                        if (listView.containerLayout.indexOfChild(listView.emptyView) < 0) {
                            View footer = listView.emptyView;
                            AutoDetectorResultListView.ResultListener delegate = listView.listener;
                            int footerHeight;
                            Object delegateView;
                            if (delegate != null
                                    && (delegateView = ((ResultListHandler) delegate).presenter.view) != null) {
                                Activity activity = (MainActivity) delegateView;
                                int largeSize = activity.getResources().getDimensionPixelSize(R.dimen.xx_large);
                                footerHeight = activity.getResources().getDimensionPixelSize(R.dimen.medium) + largeSize;
                            } else {
                                footerHeight = 0;
                            }
                            footer.setMinimumHeight(footerHeight);
                            listView.containerLayout.addView(listView.emptyView);
                        }
                    }
                }
                // The flashlight panel's clear button is made visible after the list is updated.
                Object view = adapter.session.host.presenter.view;
                if (view != null) {
                    FlashControlView panel = ((MainActivity) view).flashlightController;
                    if (panel != null) {
                        panel.setClearButtonVisible(true);
                    }
                }
            }

            // filter already existing results
            List<ScanResult> newResults = BarcodeUtils.filterAll(event.results,
                    result -> !seenCodes.contains(result.rawValue));

            // The dedup runs after the list update, so the list sees every result, but saving,
            // analytics, beep and clipboard only see raw values new to seenCodes.
            if (!newResults.isEmpty()) {

                final List<String> newCodes = BarcodeUtils.mapAll(newResults,
                        scanResult -> scanResult.rawValue);

                // Codes are marked seen before the async save starts, so the same code in a later
                // frame is not saved twice.
                seenCodes.addAll(newCodes);

                // decode and save thumbnail of image
                final FrameInfo frame = event.frame;

                // Each result runs on its own. saveResultAsync logs and swallows errors, so one
                // failure does not stop the others. The thumbnails are cut from the frame, so its
                // buffer goes back to the camera only when they are done.
                disposables.add(Flowable.fromIterable(newResults)
                        .flatMapCompletable(result -> saveResultAsync(frame, result))
                        .observeOn(DefaultSchedulers.getScheduler())
                        .subscribe(() -> cameraController.releaseBuffer(frame.data)));

                // inDetail is read once and recorded as the scanner_crop flag for every new
                // result.
                boolean inDetail = adapter.session.detailResult != null;

                for (ScanResult result : newResults) {
                    AnalyticsWrapper sessionAnalytics = adapter.session.analytics;
                    Bundle bundle = new Bundle();
                    bundle.putString("code_type", result.format.name());
                    bundle.putString("value_type", result.valueType.name());
                    bundle.putString("scanner_crop", sessionAnalytics.formatFlag(inDetail));
                    sessionAnalytics.firebaseAnalytics.logEvent("code_detected", bundle);
                    sessionAnalytics.sessionStats.hasReceivedResult = true;
                }

                ScanFeedbackPlayer feedback = adapter.session.host.feedbackPlayer;
                // Beep and vibration happen once per event, not per result, under the feedback
                // player's lock; the vibration lasts 200 ms.
                synchronized (feedback) {
                    feedback.playBeep();
                    if (feedback.vibrate) {
                        ((Vibrator) feedback.context.getSystemService("vibrator")).vibrate(200L);
                    }
                }

                // Only the first new result's display value is copied, and only when the
                // COPY_CLIPBOARD preference is on.
                if (adapter.session.settings.prefs.getBoolean("COPY_CLIPBOARD", false)
                        && newResults.size() > 0) {
                    NavigationUtils.copyToClipboardWithToast(adapter.session.context,
                            newResults.get(0).displayValue, true);
                }
            } else {
                // No thumbnail is cut from this frame, so its buffer goes back at once.
                cameraController.releaseBuffer(event.frame.data);
            }
        }
    }

    /**
     * Saves the result's metadata on the computation scheduler, then handles the thumbnail; the
     * defer keeps the count query from being built until the save has finished. Any error is
     * logged and turned into completion.
     */
    public Completable saveResultAsync(FrameInfo frame, ScanResult result) {
        return getImageStore().saveMetadata(result)
                .subscribeOn(Schedulers.computation())
                .andThen(Completable.defer(() -> loadCachedThumbnail(result, frame)))
                .doOnError(BarcodeScanProcessor::logSaveError)
                .onErrorComplete();
    }

    public Completable loadCachedThumbnail(ScanResult result, FrameInfo frameInfo) {

        // scanView is declared as ScanView, so this only skips the work when it is null.
        if (!(scanView instanceof ScanView)) {
            return Completable.complete();
        }

        return getImageStore().countImages(result.rawValue)
                .flatMapCompletable(imageExists -> chooseImageAction(result, frameInfo, imageExists));
    }

    /**
     * imageExists is the stored image count. With a thumbnail, it is stored only when the count is
     * 0. Without one, a count above 0 loads and shows the cached image, and 0 crops, stores and
     * shows one from the frame.
     */
    public Completable chooseImageAction(ScanResult result,
                                         FrameInfo frame,
                                         Integer imageExists) {
        if (result.thumbnail != null) {
            if (imageExists > 0) {
                logDebug("has thumbnail, already have image, ignore saving");
                return Completable.complete();
            } else {
                logDebug("has thumbnail, saving it");
                return getImageStore().storeImage(result.rawValue, result.thumbnail);
            }
        } else {
            if (imageExists > 0) {
                logDebug("load and show image" + result.rawValue);
                return loadFromCache(result);
            }
            logDebug("save + crop and show image" + result.rawValue);
            return cropAndStore(result, frame);
        }
    }

    /**
     * thumbnailCache is created lazily on this object's monitor, the same lock getImageStore
     * holds; the load runs on the computation scheduler and the bitmap is shown on the main-thread
     * scheduler.
     */
    public final Completable loadFromCache(ScanResult result) {
        ThumbnailCache cache;
        synchronized (this) {
            if (thumbnailCache == null) {
                thumbnailCache = new ThumbnailCache(BarcodeUtils.createDataSource());
            }
            cache = thumbnailCache;
        }
        return cache.loadBitmap(result.rawValue)
                .subscribeOn(Schedulers.computation())
                .observeOn(DefaultSchedulers.getScheduler())
                .doOnSuccess(bitmap -> ((ScanViewAdapter) scanView).showThumbnail(result, bitmap))
                .ignoreElement();
    }

    public final void logDebug(String message) {
        Logger.INSTANCE.debug(message);
    }

    /**
     * Crops and scales on the computation scheduler, stores the scaled bitmap and, only after the
     * store completes, shows it on the main-thread scheduler.
     */
    public final Completable cropAndStore(final ScanResult result, final FrameInfo frame) {

        Single<Bitmap> croppedBitmap = Single.fromCallable(() -> BarcodeScanProcessor.cropImage(result, frame));
        return croppedBitmap.subscribeOn(Schedulers.computation())
                .flatMapCompletable((Bitmap input) -> {

                    Bitmap scaledBitmap = BitmapUtils.scaleThumbnail(input);

                    return getImageStore().storeImage(result.rawValue, scaledBitmap)
                            .observeOn(DefaultSchedulers.getScheduler())
                            .doOnComplete(() -> ((ScanViewAdapter) scanView).showThumbnail(result, scaledBitmap));
                });
    }

    ///// lazy loading /////

    public final synchronized ImageCacheManager getImageStore() {
        // Synchronized so concurrent saves share one ImageCacheManager.
        if (imageStore == null) {
            imageStore = new ImageCacheManager(BarcodeUtils.createDataSource(), BarcodeUtils.getPreferences());
        }
        return imageStore;
    }

    /**
     * The preview delegate is detached before the detector threads are flagged; a null preview
     * skips that step.
     */
    public void stopDetection(CameraPreview preview, boolean reset) {
        // reset event handler
        if (preview != null) {
            preview.setPreviewDataDelegate(null);
        }

        // stop detection threads
        for (FrameDetectorThread detector : detectors) {
            detector.stopped = true;
        }

        // print total stats
        if (this.frameCount > 0) {
            float skipRatio = (float) skippedFrames / this.frameCount;
            SessionStats.getInstance().skippedFrameRatio = skipRatio;

            logDebug("detection stop, total skipped frame: " + skippedFrames +
                    ", total frame: " + this.frameCount + ", ratio: " + skipRatio);
        }

        if (reset) {
            // With reset set, each scanner is only checked for null, which throws
            // NullPointerException if any entry is missing.
            for (Scanner scanner : scanners) {
                Objects.requireNonNull(scanner);
            }
        }
    }
}

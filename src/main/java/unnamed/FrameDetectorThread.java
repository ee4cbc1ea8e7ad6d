/*
 * Runs barcode detection on camera preview frames on its own looper thread and posts each outcome
 * to the main thread. detect wraps the results and frame metadata in a FoundResult when any code
 * is found. Otherwise, and on any exception, it wraps just the buffer in a ByteBufferSource.
 * postResult hands the outcome to the scan processor unless stopped is set.
 */
package unnamed;

import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.nio.ByteBuffer;
import java.util.List;

public class FrameDetectorThread extends HandlerThread {

    public final BarcodeDetector detector;

    public final BarcodeScanProcessor listener;

    public final Handler workerHandler;

    public final Handler mainHandler;

    public boolean stopped = false;

    public boolean processing = false;

    public FrameDetectorThread(int threadId, BarcodeDetector detector, BarcodeScanProcessor listener) {
        super("DetectorHandlerThread-" + threadId);
        this.detector = detector;
        this.listener = listener;
        // The thread is started before the worker handler is built, because getLooper needs a
        // running thread.
        start();
        workerHandler = new Handler(getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public void detect(final ByteBuffer data, int rotation, Camera.Size previewSize, final Rect scanFrame) {
        try {
            // This needs a buffer backed by an accessible array; a buffer without one throws here
            // and takes the error path below.
            final byte[] byteArray = data.array();
            final List<ScanResult> results = detector.detect(byteArray, rotation, previewSize.width, previewSize.height, scanFrame);
            final DetectionResult result;
            if (results.size() > 0) {
                final FrameInfo frameInfo = new FrameInfo(data, previewSize.width, previewSize.height, rotation);
                result = new FoundResult(results, frameInfo);
            } else {
                result = new ByteBufferSource(data);
            }
            postResult(result);
        } catch (Exception e) {
            Logger.error(e, "error detecting frame");
            final ByteBufferSource result = new ByteBufferSource(data);
            postResult(result);
        }
        // Cleared only after a result has been posted, on both the success and the error path.
        processing = false;
    }

    public final void postResult(final DetectionResult result) {
        if (!stopped) {
            // stopped is checked again on the main thread, because it may be set between posting
            // and running; in that case the result is dropped.
            mainHandler.post(() -> {
                if (!stopped) {
                    listener.handleEvent(result);
                }
            });
        }
    }
}

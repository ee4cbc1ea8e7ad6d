/*
 * Camera preview callback that passes each registered frame buffer to the scan processor. When a
 * detector thread is idle, it posts detection of that frame to that thread. For an accepted frame
 * it maps the on-screen framing rectangle into camera-image pixels and hands it to detect. If no
 * detector is free, the buffer goes back to the camera controller and is counted as skipped.
 */
package unnamed;

import android.graphics.Rect;
import android.hardware.Camera;

import com.syravex.vision.barcode.cropper.ViewCropper;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Iterator;

public class PreviewFrameCallback implements Camera.PreviewCallback {
    public final CameraPreview host;

    public PreviewFrameCallback(CameraPreview host) {
        this.host = host;
    }

    @Override
    public void onPreviewFrame(byte[] previewBuffer, Camera camera) {
        // A frame is handled only after a delegate and a preview size exist. An array that is not
        // a key in bufferMap is ignored and not released.
        if (host.previewDataDelegate != null && host.previewSize != null && host.bufferMap.containsKey(previewBuffer)) {
            ByteBuffer byteBuffer = host.bufferMap.get(previewBuffer);
            if (byteBuffer != null) {

                // hand the byte buffer to the scan processor
                Camera.Size size = host.previewSize;
                // The delegate is cast to BarcodeScanProcessor, so any other delegate type throws
                // ClassCastException here.
                BarcodeScanProcessor barcodeScanProcessor = (BarcodeScanProcessor) host.previewDataDelegate;
                // Overwritten on every mapped frame, including frames that are then dropped.
                barcodeScanProcessor.frameBuffer = byteBuffer;

                // Marked on the first frame, so the event and log fire once.
                if (!barcodeScanProcessor.firstFrameReceived) {
                    barcodeScanProcessor.firstFrameReceived=true;
                    AnalyticsWrapper analyticsWrapper = barcodeScanProcessor.analytics;
                    analyticsWrapper.firebaseAnalytics.logEvent("detector_received_frame", null);
                    analyticsWrapper.sessionStats.detectorReceivedFrame = true;
                    Logger.INSTANCE.debug("received the first frame", new Object[0]);
                }

                // look for an idle detector thread
                FrameDetectorThread targetDetectorThread = null;
                // Scans the detectors in array order and takes the first whose processing flag is
                // clear.
                Iterator<FrameDetectorThread> it = Arrays.asList(barcodeScanProcessor.detectors).iterator();
                while (it.hasNext()) {
                    FrameDetectorThread detectorThread = it.next();
                    if (!detectorThread.processing) {
                        targetDetectorThread = detectorThread;
                        break;
                    }
                }
                //no available thread, skip
                if(targetDetectorThread != null){
                    // capacity available, process this frame
                    int imageRotation = barcodeScanProcessor.cameraController.rotation;

                    // Stays null when there is no cropper, no preview, no preview size or no
                    // framing rect. detect then receives null.
                    Rect normalizedFramingRect = null;
                    ViewCropper framingView = ((ScanViewAdapter) barcodeScanProcessor.scanView).session.cropper;
                    if (framingView != null) {
                        CameraPreview cameraPreview = ((ScanViewAdapter) barcodeScanProcessor.scanView).session.cameraController.preview;
                        if (cameraPreview != null) {
                            Rect framingViewRect = framingView.getFramingRect();
                            // Width and height come from the cropper view, while previewWidth and
                            // previewHeight come from the preview view. Only the amount by which
                            // the preview is larger than the cropper counts as margin.
                            int viewWidth = ((ScanViewAdapter) barcodeScanProcessor.scanView).session.cropper.getWidth();
                            int viewHeight = ((ScanViewAdapter) barcodeScanProcessor.scanView).session.cropper.getHeight();
                            if (!(cameraPreview.previewSize == null || framingViewRect == null)) {
                                normalizedFramingRect = new Rect(framingViewRect);
                                int previewWidth = cameraPreview.getWidth();
                                int previewHeight = cameraPreview.getHeight();
                                // crop margin
                                if (previewWidth > viewWidth) {
                                    // Centers the cropper inside a larger preview. A preview width
                                    // of 1080 and a view width of 1000 give a margin of 40, so a
                                    // rect spanning 100 to 500 moves to 140 to 540 and keeps its
                                    // width of 400.
                                    int cropMargin = (previewWidth - viewWidth) / 2;
                                    int rectWidth = normalizedFramingRect.width();
                                    normalizedFramingRect.left += cropMargin;
                                    normalizedFramingRect.right = normalizedFramingRect.left + rectWidth;
                                }
                                if (previewHeight > viewHeight) {
                                    int cropMargin = (previewHeight - viewHeight) / 2;
                                    int rectHeight = normalizedFramingRect.height();
                                    normalizedFramingRect.top += cropMargin;
                                    normalizedFramingRect.bottom = normalizedFramingRect.top + rectHeight;
                                }
                                // scale with the shorter preview side as width and the longer as height
                                int narrowerDim = Math.min(cameraPreview.previewSize.width,cameraPreview.previewSize.height);
                                int widerDim = Math.max(cameraPreview.previewSize.width,cameraPreview.previewSize.height);

                                // Ratios turn preview-view pixels into camera pixels. For a
                                // 1920x1080 camera size on a 540x960 preview view, both ratios are
                                // 2, so left 140 becomes 280 and top 300 becomes 600.
                                float widthRatio = ((float) narrowerDim) / previewWidth;
                                float heightRatio = ((float) widerDim) / previewHeight;
                                // The int casts truncate toward zero, so each edge can move by
                                // less than one camera pixel.
                                normalizedFramingRect.left = (int) (((float) normalizedFramingRect.left) * widthRatio);
                                normalizedFramingRect.top = (int) (((float) normalizedFramingRect.top) * heightRatio);
                                normalizedFramingRect.right = (int) (((float) normalizedFramingRect.right) * widthRatio);
                                normalizedFramingRect.bottom = (int) (((float) normalizedFramingRect.bottom) * heightRatio);
                            }
                        }
                    }
                    //reinitiate targetDetectorThread for processing
                    targetDetectorThread.stopped = false;
                    // Setting processing before posting keeps later frames from choosing this
                    // thread while the detect call is still queued. Nothing in this class clears
                    // the flag.
                    targetDetectorThread.processing = true;

                    //create immutable versions of local vars for lambda access
                    final Rect normalizedFramingRectCopy = normalizedFramingRect;
                    final ByteBuffer frameBufferCopy = byteBuffer;
                    final FrameDetectorThread targetDetectorThreadCopy = targetDetectorThread;
                    // post process frame in worker thread through handler
                    targetDetectorThreadCopy.workerHandler.post(
                            () -> targetDetectorThreadCopy.detect(frameBufferCopy, imageRotation, size, normalizedFramingRectCopy)
                    );
                }else{
                    // all threads are busy: drop the frame and count it as skipped
                    barcodeScanProcessor.skippedFrames++;
                    // The dropped frame's buffer is handed back to the camera controller, since no
                    // detector will take it.
                    barcodeScanProcessor.cameraController.releaseBuffer(byteBuffer);
                }
                // Counts posted and dropped frames together, while skippedFrames counts only the
                // drops.
                barcodeScanProcessor.frameCount++;
            }
        }
    }
}

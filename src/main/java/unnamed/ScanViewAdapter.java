/*
 * Pushes detector results onto the session's overlay and result list. showResults replaces the
 * overlay's graphics and then requests a redraw. showThumbnail stores the bitmap on the result and
 * updates the list row for that raw value. dispose clears the overlay by showing an empty list.
 */
package unnamed;

import android.graphics.Bitmap;

import com.syravex.vision.barcode.presentation.graphicoverlay.BarcodeGraphicOverlayView;

import java.util.List;

/**
 * Shows the codes of the latest frame as boxes on the overlay, and thumbnails in the list.
 */
public class ScanViewAdapter implements ScanView {
    public final CameraPresenter session;

    public ScanViewAdapter(CameraPresenter session) {
        this.session = session;
    }

    public void showResults(List<ScanResult> results) {
        BarcodeGraphicOverlayView overlay = session.overlay;
        // The clear and refill happen under the overlay's mLock, so other code holding that lock
        // sees either the old set or the new one, never a partly built list.
        synchronized (overlay.mLock) {
            overlay.graphics.clear();
            for (ScanResult result : results) {
                overlay.graphics.add(new BarcodeGraphic(overlay, result));
            }
        }
        // postInvalidate may be called off the UI thread, so results can arrive from a detector
        // thread.
        overlay.postInvalidate();
    }

    public void showThumbnail(ScanResult result, Bitmap bitmap) {
        result.thumbnail = bitmap;
        // Rows are keyed by rawValue; when no row exists yet, only the result keeps the bitmap.
        DataItemView itemView = session.resultListView.resultViews.get(result.rawValue);
        if (itemView != null) itemView.setImageBitmap(bitmap);
    }

    public void dispose() {
        showResults(java.util.Collections.emptyList());
    }
}

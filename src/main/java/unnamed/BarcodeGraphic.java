/*
 * Draws a green rectangle with a 6-pixel stroke around one scan result on the graphic overlay. It
 * maps the box edges from frame to view coordinates with the base Graphic's helpers. A result
 * without bounds draws nothing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.syravex.vision.barcode.presentation.graphicoverlay.BarcodeGraphicOverlayView;
import com.syravex.vision.camera.ui.GraphicOverlay;

/** The box around one found code. */
public class BarcodeGraphic extends GraphicOverlay.Graphic {
    public final ScanResult result;
    public final Paint paint = new Paint();

    public BarcodeGraphic(GraphicOverlay overlay, ScanResult result) {
        super(overlay, BarcodeGraphicOverlayView.ORIGIN);
        this.result = result;
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect box = result.bounds;
        if (box == null) return;
        // X edges go through translateX and y edges through scaleY.
        canvas.drawRect(translateX(box.left), scaleY(box.top), translateX(box.right), scaleY(box.bottom), paint);
    }
}

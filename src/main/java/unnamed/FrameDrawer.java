/*
 * The paints are configured once from CropperConfig. draw dims four bands around the frame so the
 * inside stays clear, then strokes the border and an optional L-shaped handle. setAlpha fades the
 * mask and the border together without lifting the mask above its colour's own alpha.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Draws the crop frame: the area outside it dimmed, its border, and (when asked) the resize
 * handle at the bottom-right corner.
 */
public class FrameDrawer {

    public final CropperConfig config;
    public final Paint maskPaint = new Paint();
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FrameDrawer(CropperConfig config) {
        this.config = config;
        maskPaint.setColor(config.maskColor);
        framePaint.setColor(config.frameColor);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(config.frameStrokeWidth);
        handlePaint.setColor(config.frameColor);
        handlePaint.setStyle(Paint.Style.STROKE);
        // The handle stroke is three times the border: the 2 dp default border gives a 6 dp
        // handle.
        handlePaint.setStrokeWidth(config.frameStrokeWidth * 3);
    }

    public void setAlpha(int alpha) {
        // The cap keeps the mask no darker than configured: with mask alpha 0x80 (128),
        // setAlpha(255) still gives 128.
        maskPaint.setAlpha(Math.min(alpha, android.graphics.Color.alpha(config.maskColor)));
        framePaint.setAlpha(alpha);
    }

    public void draw(Canvas canvas, Rect frame, boolean withHandle) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // The top and bottom bands span the full width, while the side bands cover only the
        // frame's height, so no area is dimmed twice.
        canvas.drawRect(0, 0, width, frame.top, maskPaint);
        canvas.drawRect(0, frame.bottom, width, height, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, maskPaint);
        canvas.drawRect(frame, framePaint);
        if (withHandle) {
            // Each handle arm is two edge units long (24 px with a 12 px unit). The arms run
            // inward from the bottom-right corner along the bottom and right edges.
            int length = config.edgeSizeUnit * 2;
            canvas.drawLine(frame.right - length, frame.bottom, frame.right, frame.bottom, handlePaint);
            canvas.drawLine(frame.right, frame.bottom - length, frame.right, frame.bottom, handlePaint);
        }
    }
}

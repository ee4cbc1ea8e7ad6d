package com.syravex.vision.camera.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * A view which renders a series of custom graphics to be overlaid on top of an associated preview
 * (i.e., the camera preview).  The creator can add graphics objects and remove them, triggering
 * the appropriate drawing and invalidation within the view.
 * <p>
 * Supports scaling and mirroring of the graphics relative the camera's preview properties.  The
 * idea is that detection items are expressed in terms of a preview size, but need to be scaled up
 * to the full view size, and also mirrored in the case of the front-facing camera.
 * <p>
 * Associated {@link Graphic} items should use the following methods to convert to view coordinates
 * for the graphics that are drawn:
 * <ol>
 * <li>{@link Graphic#scaleY(float)} adjusts the size of the supplied vertical value from the
 * preview scale to the view scale.</li>
 * <li>{@link Graphic#translateX(float)} adjusts the x coordinate from the preview's coordinate
 * system to the view coordinate system.</li>
 * </ol>
 */
public class GraphicOverlay<T extends GraphicOverlay.Graphic> extends View {
    /**
     * Guards graphics and the scale factors, shared between onDraw and add or remove from other
     * threads.
     */
    public final Object mLock = new Object();
    /**
     * Zero width or height means no preview size yet; onDraw then keeps the previous scale
     * factors.
     */
    public int previewWidth;
    private float widthScaleFactor = 1.0f;
    public int previewHeight;
    private float heightScaleFactor = 1.0f;
    /**
     * A value of 1 mirrors x coordinates in translateX.
     */
    public int facing = 0;
    public final Set<T> graphics = new HashSet<>();

    /**
     * Base class for a custom graphics object to be rendered within the graphic overlay.  Subclass
     * this and implement the {@link Graphic#draw(Canvas)} method to define the
     * graphics element.  Add instances to the overlay using {@link GraphicOverlay#add(Graphic)}.
     */
    public static abstract class Graphic {
        private final GraphicOverlay overlay;
        protected final Point position;

        public Graphic(GraphicOverlay overlay, Point point) {
            this.overlay = overlay;
            position = point;
        }

        /**
         * Draw the graphic on the supplied canvas.  Drawing should use the following methods to
         * convert to view coordinates for the graphics that are drawn:
         * <ol>
         * <li>{@link Graphic#scaleY(float)} adjusts the size of the supplied vertical value from
         * the preview scale to the view scale.</li>
         * <li>{@link Graphic#translateX(float)} adjusts the x coordinate from the preview's
         * coordinate system to the view coordinate system.</li>
         * </ol>
         *
         * @param canvas drawing canvas
         */
        public abstract void draw(Canvas canvas);

        /**
         * Adjusts a horizontal value of the supplied value from the preview scale to the view
         * scale.
         */
        private float scaleX(float horizontal) {
            return horizontal * overlay.widthScaleFactor;
        }

        /**
         * Adjusts a vertical value of the supplied value from the preview scale to the view scale.
         */
        public final float scaleY(float vertical) {
            return vertical * overlay.heightScaleFactor;
        }

        /**
         * Adjusts the x coordinate from the preview's coordinate system to the view coordinate
         * system, mirroring it when facing is 1.
         */
        public final float translateX(float horizontal) {
            // When mirrored, x is measured from the right edge: with view width 1080, scale 1.5
            // and x 100, the result is 1080 - 150 = 930.
            return overlay.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                    ? overlay.getWidth() - scaleX(horizontal)
                    : scaleX(horizontal);
        }
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds a graphic to the overlay.
     */
    public final void add(T graphic) {
        synchronized (mLock) {
            graphics.add(graphic);
        }
        // postInvalidate may be called from any thread, so graphics can be added off the UI
        // thread.
        postInvalidate();
    }

    /**
     * Removes a graphic from the overlay.
     */
    public void remove(T graphic) {
        synchronized (mLock) {
            graphics.remove(graphic);
        }
        postInvalidate();
    }


    /**
     * Draws the overlay with its associated graphic objects.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        synchronized (mLock) {
            int width = getWidth();
            int height = getHeight();
            // Skipped while either preview dimension is zero, which avoids dividing by zero.
            if ((previewWidth !=  0) && (previewHeight !=  0)) {
            	// Example: a 1080 wide view over a 720 wide preview gives a factor of 1.5.
            	widthScaleFactor = (float) width / (float) previewWidth;
            	heightScaleFactor = (float) height / (float) previewHeight;
            }

            for (T graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }
}

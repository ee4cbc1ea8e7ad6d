/*
 * Draws a resizable crop frame for the barcode scanner, with an optional scan animation inside it.
 * onSizeChanged sets the frame, from a saved "CROP_SIZE" string when a delegate is present or else
 * from the configured ratios, then either plays a FrameAnimation or tries to start scanning.
 * Dragging near the frame's bottom-right corner pauses the scanner and resizes the frame
 * symmetrically about its centre. Releasing restarts scanning and saves the frame. Scanning runs
 * only while scannerEnabled and scanPending are both true and a frame exists; enableScanRunnable
 * sets scanPending and stopScanning clears it.
 */
package com.syravex.vision.barcode.cropper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syravex.vision.qrcode.reader.R;

import unnamed.CropSizeDelegate;
import unnamed.CropperAnimationListener;
import unnamed.CropperConfig;
import unnamed.FrameAnimation;
import unnamed.FrameDrawer;
import unnamed.ScanAnimation;
import unnamed.ScanAnimationHost;
import unnamed.ScanLineOverlay;

public class ViewCropper extends View implements ScanAnimationHost {
    public enum ScannerMode {
        Sliding,
        SingleLineFading
    }

    public interface ViewCropperDelegate {
   }

    public final CropperConfig config;
    public final FrameDrawer framingDrawer;
    public ScanAnimation scanner;
    public Rect framingRect;
    /**
     * Smallest frame width or height allowed during a drag, four times the configured edge unit;
     * for example, a unit of 20 gives 80.
     */
    public final int minimumEdgeSize;
    public boolean fadeEnabled = false;
    public ScannerMode scannerMode;
    /**
     * Gate for startScanning, together with scannerEnabled and framingRect; only
     * enableScanRunnable sets it, and stopScanning clears it.
     */
    public boolean scanPending;
    /**
     * Touch point where a resize drag began; it is null when no drag is in progress, which
     * ACTION_MOVE and ACTION_UP check.
     */
    public Point dragOrigin;
    /**
     * Copy of the frame at drag start; each move resizes from this copy, so deltas are measured
     * from the start and do not add up.
     */
    public Rect dragStartFrame;
    /**
     * While this is non-null, onDraw draws only the animation's current rectangle, not the frame
     * or the scanner.
     */
    public FrameAnimation activeAnimation;
    public boolean scannerEnabled;
    public boolean animateOnSize;

    /**
     * Uses the main looper, so enableScanRunnable runs on the UI thread alongside drawing.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable enableScanRunnable = () -> {
        scanPending = true;
        startScanning();
    };
    public ViewCropperDelegate delegate;

    public ViewCropper(Context context, AttributeSet attrs) {
        super(context, attrs);
        scannerMode = ScannerMode.Sliding;

        scanPending = false;

        // Attributes are required because the whole config is read from them below.
        if (attrs == null) throw new IllegalArgumentException("attributes must not be null");

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewCropper, 0, 0);

        try {
            config = CropperConfig.fromAttributes(context, a);
            scannerEnabled = config.scannerEnabled;
            animateOnSize = config.animateOnSize;
            minimumEdgeSize = config.edgeSizeUnit * 4;

            framingDrawer = new FrameDrawer(config);

        } finally {
            // Recycled in finally so the TypedArray is released even if reading the config throws.
            a.recycle();
        }
    }


    public void setDelegate(ViewCropperDelegate delegate) {
        this.delegate = delegate;
    }

    // Boolean flags

    /**
     * enables and disables the barcode scanner while this view is displayed
     *
     * @param scannerEnabled boolean flag indicating if this scanner should be used
     */
    public void setScannerEnabled(boolean scannerEnabled) {
        this.scannerEnabled = scannerEnabled;

        // Disabling stops scanning at once; enabling does not start it, which still waits for
        // startScanning with a pending scan and a frame.
        if (!scannerEnabled) stopScanning();
    }

    /**
     * sets the scanner mode to either sliding or single line fading
     *
     * @param scannerMode defined scanner mode
     */
    public void setScannerMode(ScannerMode scannerMode) {
        this.scannerMode = scannerMode;
    }

    /**
     * starts scanning
     */
    public final void startScanning() {
        // Returns quietly unless all three conditions hold, so calls made before layout or before
        // enableScanRunnable do nothing.
        if ((!scannerEnabled) || !scanPending || framingRect == null)
            return;

        // The old animation is stopped before it is replaced, so its animation does not keep
        // running.
        if (scanner != null) scanner.stop();
        switch(scannerMode) {
            case Sliding:
                scanner = new ScanLineOverlay(getContext().getApplicationContext(), this, framingRect);
                break;
        }

        // instantStart chooses startInstantly over start.
        if (config.instantStart)
            scanner.startInstantly();
        else
            scanner.start();
        invalidate();
    }

    /**
     * stops scanning
     */
    public void stopScanning() {
        if (scanner != null) scanner.stop();
        scanner = null;
        invalidate();

        scanPending = false;
        // Removing the pending runnable keeps a scheduled enable from restarting the scan after it
        // was stopped.
        handler.removeCallbacks(enableScanRunnable);
    }

    /**
     * return the framing rect used
     *
     * @return framing rect
     */
    public Rect getFramingRect() {
        return framingRect;
    }


    ///////////////////////////////////////////////////////////////////////////
    // Lifecycle events overrides
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scanner != null) scanner.stop();
        if (activeAnimation != null) {
            // The listener is cleared before cancelling so it is not notified after the view has
            // left the window.
            activeAnimation.listener = null;
            if (activeAnimation.animator.isRunning()) {
                activeAnimation.animator.cancel();
            }
        }
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (activeAnimation != null) {
            activeAnimation.drawer.draw(canvas, activeAnimation.currentRect, false);
        } else {
            if (framingRect != null)
                framingDrawer.draw(canvas, framingRect, true);

            if (scanner != null) scanner.draw(canvas);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Zero-sized layouts are skipped, leaving the frame as it was.
        if (w > 0 && h > 0) {
            //check for saved crop size
            if (delegate != null) {
                // The delegate must be a CropSizeDelegate. The saved value is a flattened Rect
                // string written on ACTION_UP; a missing or empty value leaves the frame null so
                // it is computed below.
                String sizeString = ((CropSizeDelegate) delegate).host.preferences.sharedPreferences.getString("CROP_SIZE", null);
                framingRect = (sizeString == null || sizeString.isEmpty()) ? null : Rect.unflattenFromString(sizeString);
            }

            if (framingRect == null) {
                // Determine the width of the view
                int viewWidth = w;
                int viewHeight = h;

                int offset = config.verticalOffset;
                float widthRatio = config.widthRatio;
                float heightRatio = config.heightRatio;
                // The height comes from the width, not from the view height. For example, a 1000
                // by 2000 view with widthRatio 0.8, heightRatio 1 and offset 100 gives an 800 by
                // 800 frame at left 100 and top (1200 / 2) - 100 = 500.
                int width = (int) (viewWidth * widthRatio), height = (int) (width * heightRatio);

                // Edges larger than the view are cut to 50 pixels less than the view.
                if (width > viewWidth) {
                    width = viewWidth - 50;
                }

                if (height > viewHeight) {
                    height = viewHeight - 50;
                }

                int leftOffset = (viewWidth - width) / 2;
                int topOffset = ((viewHeight - height) / 2) - offset;

                framingRect = new Rect(leftOffset, topOffset, leftOffset + width, topOffset + height);
            }

            if (animateOnSize) {
                // Each animation frame calls invalidate, and onDraw draws the animation's current
                // rectangle while activeAnimation is set.
                activeAnimation = new FrameAnimation(framingDrawer, w, h, framingRect, fadeEnabled);
                activeAnimation.listener = new CropperAnimationListener(this);
                activeAnimation.animator.addUpdateListener(animation -> invalidate());
                activeAnimation.animator.start();

            } else {
                invalidate();
                // Without animation, the frame is drawn now and scanning is attempted, which still
                // needs scanPending.
                startScanning();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (framingRect == null) {
            // Without a frame, touches get default handling; once a frame exists, every event is
            // consumed by returning true.
            return super.onTouchEvent(event);
        }

        int action = event.getAction();
        int touchX = (int) event.getX();
        int touchY = (int) event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                int offset = 50, touchSize = config.touchSize;
                // The handle is the bottom-right corner, widened by 50 pixels each way. For
                // example, right 900, bottom 1300 and touchSize 60 accept x from 790 to 950 and y
                // from 1190 to 1350.
                boolean handleIsTouched =
                        (framingRect != null
                                && (touchX <= framingRect.right + offset
                                && (touchX >= (framingRect.right - touchSize) - offset))
                                && (touchY <= framingRect.bottom + offset
                                && (touchY >= (framingRect.bottom - touchSize) - offset)));

                if (handleIsTouched) {
                    // Start tracking the drag, but don't update the size until the first move event.
                    dragOrigin = new Point(touchX, touchY);
                    dragStartFrame = new Rect(framingRect);

                    // The scanner is stopped while dragging, but scanPending stays set, so
                    // ACTION_UP can restart it.
                    if (scanner != null) {
                        scanner.stop();
                    }

                    scanner = null;
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (dragOrigin != null && dragStartFrame != null) {
                    int adjustX = touchX - dragOrigin.x;
                    int adjustY = touchY - dragOrigin.y;

                    // Keep the frame size between the minimum edge size and the view size
                    int maxXSize = getWidth();
                    int maxYSize = getHeight();

                    Rect newFrame = new Rect(dragStartFrame);

                    // If new frame would be too short, limit shift.
                    int yAmount = (adjustY * 2) + dragStartFrame.height();
                    if (yAmount < minimumEdgeSize) {
                        adjustY = (minimumEdgeSize - dragStartFrame.height()) / 2;
                    } else if (yAmount > maxYSize) {
                        adjustY = (maxYSize - dragStartFrame.height()) / 2;
                    }

                    newFrame.top -= adjustY;
                    newFrame.bottom += adjustY;


                    // Width is limited the same way, between minimumEdgeSize and the view width.
                    int xAmount = (adjustX * 2) + dragStartFrame.width();
                    if (xAmount < minimumEdgeSize) {
                        adjustX = (minimumEdgeSize - dragStartFrame.width()) / 2;
                    } else if (xAmount > maxXSize) {
                        adjustX = (maxXSize - dragStartFrame.width()) / 2;
                    }

                    newFrame.left -= adjustX;
                    newFrame.right += adjustX;

                    framingRect = newFrame;
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_UP:
                if (dragOrigin != null) {
                    // Scanning restarts only when this gesture was a drag.
                    startScanning();
                }

                dragOrigin = null;
                dragStartFrame = null;

                // The current frame is saved on every release, including taps that did not drag,
                // so onSizeChanged can restore it.
                if (delegate != null) {
                    Rect frame = framingRect;
                    ((CropSizeDelegate) delegate).host.preferences.sharedPreferences.edit().putString("CROP_SIZE", frame.flattenToString()).apply();
                }
                break;
        }

        return true;
    }
}

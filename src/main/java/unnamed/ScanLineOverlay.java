/*
 * Draws a scanning line that sweeps down and back over a crop rectangle, trailed by a translucent
 * gradient band. The animator feeds moveLine a progress that runs from 0 to 1 over 3 seconds and
 * back, repeating indefinitely. moveLine updates position and direction, then invalidates the
 * host, whose redraw calls draw. reset parks the line at 45%.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.animation.LinearInterpolator;

import com.syravex.vision.barcode.cropper.ViewCropper;

public class ScanLineOverlay implements ScanAnimation {

    private static final int BAND = 60;
    public static final int[] gradientColors = new int[] {
            Color.argb(0x0, 0xff, 0xff, 0xff), Color.argb(0x64, 0x41, 0xe1, 0xe1)
    };

    /**
     * Both gradients are static, so every instance shares them, and each draw sets their bounds
     * anew.
     */
    public static final Drawable bottomUpGradient = new GradientDrawable(
            GradientDrawable.Orientation.BOTTOM_TOP, gradientColors);
    public static final Drawable topDownGradient = new GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);

    public final Paint paint;
    public final Rect cropRect;
    public final ScanAnimationHost cropper;
    public final ValueAnimator animator = ValueAnimator.ofFloat(0, 1f);

    public int linePosition;
    public boolean movingDown = true;
    public float lastProgress = 0;

    public ScanLineOverlay(Context context, ScanAnimationHost cropper, Rect cropRect) {
        this.cropper = cropper;
        this.cropRect = new Rect(cropRect);
        // The copy is extended upward by BAND so the band can fully enter from above; the caller's
        // rectangle is left unchanged.
        this.cropRect.top = cropRect.top - BAND;

        paint = new Paint();
        paint.setColor(Color.argb(0xe1, 0xe1, 0xe1, 0xe1));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(BarcodeUtils.dpToPx(1f, context));
        paint.setAntiAlias(true);

        animator.setDuration(3000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(animation -> moveLine((Float) animation.getAnimatedValue()));
    }

    @Override
    public void start() {
        animator.start();
    }

    @Override
    public void stop() {
        animator.cancel();
    }

    @Override
    public void reset() {
        moveLine(0.45f);
    }

    @Override
    public void draw(Canvas canvas) {
        final Drawable gradient = movingDown ? topDownGradient : bottomUpGradient;

        // The band spans BAND pixels below linePosition, clipped at the bottom and kept no higher
        // than the original crop top.
        final int bottom = Math.min(linePosition + BAND, cropRect.bottom);
        final int top = Math.max(linePosition, cropRect.top + BAND);

        gradient.setBounds(cropRect.left, top, cropRect.right, bottom);
        gradient.draw(canvas);

        final float y = movingDown ? bottom : top;
        canvas.drawLine(cropRect.left, y, cropRect.right, y, paint);
    }

    public final void moveLine(float progress) {
        // E.g. crop top 100 and bottom 400 give a copy starting at 40 with height 360, so progress
        // 0.5 puts the line at 220.
        linePosition = cropRect.top + (int) (progress * cropRect.height());

        // Falling progress means the animator reversed, so the line now moves up; rising progress
        // flips it back.
        if (movingDown && lastProgress > progress) {
            movingDown = false;
        }
        if (!movingDown && lastProgress < progress) {
            movingDown = true;
        }

        // A non-null host must be a ViewCropper, or the cast fails.
        if (cropper != null) {
            ((ViewCropper) cropper).invalidate();
        }
        lastProgress = progress;
    }

}

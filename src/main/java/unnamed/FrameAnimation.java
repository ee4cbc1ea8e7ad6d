/*
 * The constructor only builds the 400 ms animator; the caller must start animator itself, and set
 * listener before it ends. Each update writes the interpolated rectangle into currentRect in
 * place.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Rect;

/**
 * Shrinks the crop frame from the whole view down to its target rect (optionally fading it in),
 * then tells the listener.
 */
public class FrameAnimation {

    public interface Listener {
        void onFinished();
    }

    public Listener listener;
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    public final FrameDrawer drawer;
    public final Rect currentRect;

    public FrameAnimation(FrameDrawer drawer, int width, int height, Rect target, boolean fade) {
        this.drawer = drawer;
        final Rect start = new Rect(0, 0, width, height);
        currentRect = new Rect(start);
        animator.setDuration(400);
        animator.addUpdateListener(animation -> {
            float f = (Float) animation.getAnimatedValue();
            // Each edge moves linearly with f and is truncated to int. With width 1000 and
            // target.left 200, f = 0.5 gives right = 1000 - 100 = 900 when target.right is 800.
            currentRect.set(start.left + (int) ((target.left - start.left) * f),
                    start.top + (int) ((target.top - start.top) * f),
                    start.right + (int) ((target.right - start.right) * f),
                    start.bottom + (int) ((target.bottom - start.bottom) * f));
            // f from 0 to 1 maps to alpha 0 to 255; FrameDrawer caps the mask at its own
            // configured alpha.
            if (fade) drawer.setAlpha((int) (255 * f));
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also runs after a cancel, so the frame ends fully visible and the
                // listener is told either way.
                if (fade) drawer.setAlpha(255);
                if (listener != null) listener.onFinished();
            }
        });
    }
}

/*
 * A horizontal LinearLayout, filled from view_snackbar, that hides itself by sliding down its own
 * height in 200 ms. hideRunnable wraps slideOut so it can be posted on the main-looper handler.
 * cancelHideAnimation removes any pending post and cancels a running slide. Detaching from the
 * window also clears the animator's listeners before cancelling.
 */
package com.syravex.vision.shared.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ViewIds;
import unnamed.LayoutIds;

/**
 * A snack bar implementation
 */

public class SnackBar extends LinearLayout {

    public interface Delegate {
        int getBottomOffset();
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One fixed Runnable instance, so removeCallbacks can find and remove the exact post.
     */
    public final Runnable hideRunnable = this::slideOut;

    public Delegate delegate;
    public ObjectAnimator animator;

    public SnackBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater.from(context).inflate(LayoutIds.view_snackbar, this);
        setOrientation(HORIZONTAL);
    }

    public final void cancelHideAnimation() {
        handler.removeCallbacks(hideRunnable);
        if (animator != null) {
            animator.cancel();
        }
    }

    public final void slideOut() {
        // Animates from the current offset to the view's height; with height 0, before layout, it
        // does not move.
        animator = ObjectAnimator.ofFloat(this, "translationY", getTranslationY(), getHeight());
        animator.setDuration(200);
        animator.start();
    }

    public void hideImmediately() {
        // Jumps straight to the hidden offset without animating.
        setTranslationY(getHeight());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.removeAllListeners();
        }
        cancelHideAnimation();
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setMessage (int messageResId) {
        ((TextView) findViewById(ViewIds.tvMessage)).setText(messageResId);
    }
}

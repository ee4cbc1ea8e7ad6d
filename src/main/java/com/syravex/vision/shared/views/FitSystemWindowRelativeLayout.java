/*
 * A RelativeLayout that, on every attach to a window, installs an InsetsListener built around
 * itself and asks for window insets again.
 */
package com.syravex.vision.shared.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import unnamed.InsetsListener;

/**
 * Relative layout that can fit system window
 */

public class FitSystemWindowRelativeLayout extends RelativeLayout {
    public FitSystemWindowRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        setOnApplyWindowInsetsListener(new InsetsListener(this));
        // Asks for insets again so the new listener receives them even if they were dispatched
        // before attach.
        requestApplyInsets();
    }
}

/*
 * A Button that reads four compat drawable attributes from XML and places them in the
 * compound-drawable slots, tinted with the button's text colour for its current state.
 * getColorForCurrentState supplies that tint both in the constructor and in the two setters, which
 * replace one slot and keep the other three.
 */
package com.syravex.vision.shared.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.syravex.vision.qrcode.reader.R;

import unnamed.ViewUtils;

/**
 * Custom button for backward compatiblity support
 */

public class Button extends android.widget.Button {

    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Attributes are only read when inflated from XML; BaseButton supplies default values.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Button, 0,
                    R.style.BaseButton);
            try {
                // -1 marks an attribute that is absent; that slot gets a null drawable.
                int leftRes = a.getResourceId(R.styleable.Button_drawableLeftCompat, -1);
                int rightRes = a.getResourceId(R.styleable.Button_drawableRightCompat, -1);
                int bottomRes = a.getResourceId(R.styleable.Button_drawableBottomCompat, -1);
                int topRes = a.getResourceId(R.styleable.Button_drawableTopCompat, -1);
                // The tint is taken once here, from the enabled state the button has during
                // construction.
                int color = getColorForCurrentState();
                Drawable lDrawable = leftRes != -1 ? ViewUtils.getTintedDrawable(context, leftRes, color) : null;
                Drawable rDrawable = rightRes != -1 ? ViewUtils.getTintedDrawable(context, rightRes, color) : null;
                Drawable bDrawable = bottomRes != -1 ? ViewUtils.getTintedDrawable(context, bottomRes, color) : null;
                Drawable tDrawable = topRes != -1 ? ViewUtils.getTintedDrawable(context, topRes, color) : null;
                // The argument order is left, top, right, bottom, so the variables are passed out
                // of declaration order on purpose.
                setCompoundDrawablesWithIntrinsicBounds(lDrawable, tDrawable, rDrawable, bDrawable);
            } finally {
                // Recycling in finally frees the TypedArray even if tinting throws.
                a.recycle();
            }
        }
    }

    /**
     * Returns 0 when there is no text colour list. A disabled button uses the colour listed for a
     * state without state_enabled, and falls back to the default colour when none is listed.
     */
    private int getColorForCurrentState() {
        if (getTextColors() == null) {
            return 0;
        }
        int color = getTextColors().getDefaultColor();
        if (!isEnabled()) {
            color = getTextColors().getColorForState(new int[]{-android.R.attr.state_enabled}, color);
        }
        return color;
    }

    /**
     * Here res 0 clears the left slot, unlike the constructor's -1 sentinel; indices 1 to 3 keep
     * top, right and bottom.
     */
    public void setDrawableLeftCompat(int res) {
        Drawable[] compoundDrawables = getCompoundDrawables();
        Drawable drawableLeft = null;
        if (res != 0) {
            int colorForCurrentState = getColorForCurrentState();
            drawableLeft  = ViewUtils.getTintedDrawable(getContext(), res, colorForCurrentState);
        }
        setCompoundDrawablesWithIntrinsicBounds(drawableLeft, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
    }

    /**
     * res 0 clears the top slot; left, right and bottom (indices 0, 2 and 3) are carried over.
     */
    public void setDrawableTopCompat(int res) {
        Drawable[] compoundDrawables = getCompoundDrawables();
        Drawable drawableTop = null;
        if (res != 0) {
            int colorForCurrentState = getColorForCurrentState();
            drawableTop  = ViewUtils.getTintedDrawable(getContext(), res, colorForCurrentState);
        }
        setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], drawableTop, compoundDrawables[2], compoundDrawables[3]);
    }

}

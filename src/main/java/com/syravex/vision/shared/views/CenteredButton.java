package com.syravex.vision.shared.views;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Customized button with flexible drawable after text
 */

public class CenteredButton extends Button {

    public Rect mTextBounds;
    public Rect mDrawableBounds;

    /**
     * The constructor reads it from the style (textAllCaps, on for Material buttons), so the text
     * is measured as it is shown; setAllCaps keeps it in step.
     */
    public boolean allCaps = true;

    public CenteredButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextBounds = new Rect();
        mDrawableBounds = new Rect();
        allCaps = Build.VERSION.SDK_INT < Build.VERSION_CODES.P || isAllCaps();
    }

    /**
     * Modify the bounds of our drawables to force them to be closer to the text
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Compute the text bounds
        CharSequence text = getText();
        // Empty text gives zero text width, so no compound padding is subtracted later.
        if (text != null && text.length() > 0) {
            String textStr = text.toString();
            if (allCaps)
                textStr = textStr.toUpperCase();
            Paint paint = getPaint();
            paint.getTextBounds(textStr, 0, textStr.length(), mTextBounds);
        } else {
            mTextBounds.setEmpty();
        }

        // Compute the available width, basically it's the view size minus it's padding
        int availableWidth = getWidth() - (getPaddingLeft() + getPaddingRight());

        // Try to position/size the drawable
        Drawable[] drawables = getCompoundDrawables();
        int index = -1;
        int paddingOffset = 0;

        // Find which drawable we need to deal with (only START and END are supported here)
        if (drawables[0] != null) {
            index = 0;
        } else if (drawables[2] != null) {
            index = 2;
        }

        // If we have a drawable, deal with it
        if (index >= 0) {
            Drawable drawable = drawables[index];

            // Take note of it's real bounds, we'll need them once we compute the new ones
            drawable.copyBounds(mDrawableBounds);
            switch (index) {
                case 2:
                    // Locate the position of the drawable so the bounds borders touches the text
                    paddingOffset = getLeftPaddingOffset();
                    break;
                case 0:
                    // Locate the position of the drawable so the bounds borders touches the text
                    paddingOffset = getRightPaddingOffset();
                    break;
            }

            // Locate the center of our text + drawable + padding
            int drawableLeft = (availableWidth - (mTextBounds.width() + mDrawableBounds.width()) + paddingOffset) / 2;

            // Remove from that center the padding we put in between
            drawableLeft -= (mTextBounds.width() != 0) ? getCompoundDrawablePadding() : 0;

            // Set the drawable bounds then
            switch (index) {
                case 0:
                    mDrawableBounds.set(drawableLeft, mDrawableBounds.top, mDrawableBounds.width() + drawableLeft,
                            mDrawableBounds.bottom);
                    break;
                case 2:
                    // The right drawable is drawn from the right edge, so the offset is negated to
                    // pull it toward the text.
                    mDrawableBounds.set(-drawableLeft, mDrawableBounds.top, mDrawableBounds.width() - drawableLeft,
                            mDrawableBounds.bottom);
                    break;
            }

            // Set the new drawable bounds then
            drawable.setBounds(mDrawableBounds);
        }
    }

    @Override
    public void finalize() throws Throwable {
        mDrawableBounds = null;
        mTextBounds = null;
        super.finalize();
    }

    @Override
    public void setAllCaps(boolean allCaps) {
        this.allCaps = allCaps;
        super.setAllCaps(allCaps);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Text width changes the drawable position, so a new layout pass is needed.
        super.setText(text, type);
        // Layout has to be requested to force a new onLayout
        requestLayout();
    }


}

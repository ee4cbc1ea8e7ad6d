/*
 * An EditText that shows a tinted clear icon in the right compound-drawable slot while it holds
 * text, and puts the left, top and bottom slots back unchanged. A touch that ends on that icon
 * empties the field, keeps focus and calls the optional OnClearListener. updateClearIcon first
 * runs through a post after construction, and a ClearIconWatcher built around this view is
 * registered as a text listener.
 */
package com.syravex.vision.shared.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import unnamed.ClearIconWatcher;
import com.syravex.vision.qrcode.reader.R;

import unnamed.ViewUtils;

/**
 * A fliud EditText, with a clear button
 */

public class InputEditText extends EditText {

    public Drawable clearIcon;
    public OnClearListener clearListener;

    public InputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.InputEditText);
        int color;
        try {
            // Without an iconTint attribute, the icon is tinted white.
            color = a.getColor(R.styleable.InputEditText_iconTint, Color.WHITE);
        } finally {
            a.recycle();
        }
        clearIcon = ViewUtils.getTintedDrawable(getContext(), R.drawable.ic_clear, color);

        addTextChangedListener(new ClearIconWatcher(this));
        // post defers the first update to the UI thread's queue, after construction has finished.
        post(() -> updateClearIcon(getText()));
    }

    public void updateClearIcon(Editable editable) {
        final Drawable[] compoundDrawables = getCompoundDrawables();
        // editable must be non-null; an empty one removes the icon from the right slot.
        final boolean shouldShowIcon = editable.length() != 0;
        setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1],
                shouldShowIcon ? clearIcon : null, compoundDrawables[3]);
    }

    @Override
    public void finalize() throws Throwable {
        clearIcon = null;
        super.finalize();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Drawable rightDrawable = getCompoundDrawables()[2];
            // Only acts while the clear icon is showing; when the slot is empty, equals(null) is
            // false.
            if (clearIcon.equals(rightDrawable)) {
                int[] location = new int[2];
                getLocationOnScreen(location);

                // Screen coordinates, like rawX. Any tap right of the icon's left edge counts.
                int leftEdgeOfRightDrawable = location[0] + getWidth() - rightDrawable.getBounds().width();
                float rawX = event.getRawX();
                if (rawX >= leftEdgeOfRightDrawable) {
                    setText(null);
                    requestFocus();
                    // The event reaches super as a cancel, so the clearing tap is not also handled
                    // as a normal tap.
                    event.setAction(MotionEvent.ACTION_CANCEL);
                    if (clearListener != null) {
                        clearListener.onClear(this);
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public void setOnClearListener(OnClearListener clearListener) {
        this.clearListener = clearListener;
    }

    public interface OnClearListener {
        void onClear(InputEditText v);
    }
}

package com.syravex.vision.barcode.qrgenerator.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A progress spinner shown while a code image is being drawn. */
public class LoadingView extends ProgressBar {

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}

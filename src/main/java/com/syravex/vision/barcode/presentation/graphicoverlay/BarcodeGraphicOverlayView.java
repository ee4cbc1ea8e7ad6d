/*
 * A GraphicOverlay for BarcodeGraphic items that adds nothing beyond the inflation constructor and
 * a shared origin point.
 */
package com.syravex.vision.barcode.presentation.graphicoverlay;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;

import unnamed.BarcodeGraphic;
import com.syravex.vision.camera.ui.GraphicOverlay;

public class BarcodeGraphicOverlayView extends GraphicOverlay<BarcodeGraphic> {
    public BarcodeGraphicOverlayView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * A single mutable Point at (0, 0), shared by every user of this constant.
     */
    public static final Point ORIGIN = new Point(0, 0);
}

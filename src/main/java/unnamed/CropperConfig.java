/*
 * Turns a TypedArray of crop-frame attributes into one plain settings object with public fields.
 * fromAttributes is the only way the shown code fills it. Each field falls back to a fixed default
 * when its attribute is absent, and the size defaults scale with one dp.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

/**
 * The crop frame settings read from the ViewCropper styleable attributes.
 */
public class CropperConfig {

    public boolean scannerEnabled;
    public boolean animateOnSize;
    public boolean instantStart;
    public float widthRatio;
    public float heightRatio;
    public int verticalOffset;
    public int edgeSizeUnit;
    public int touchSize;
    public int frameColor;
    public int frameStrokeWidth;
    public int maskColor;

    public static CropperConfig fromAttributes(Context context, TypedArray a) {
        CropperConfig config = new CropperConfig();
        // The size defaults are multiples of this value, which is cast to int before multiplying:
        // if dpToPx returns 2.625, dp is 2 and touchSize defaults to 48 px rather than 63.
        int dp = (int) BarcodeUtils.dpToPx(1f, context);
        config.scannerEnabled = a.getBoolean(R.styleable.ViewCropper_scannerEnabled, true);
        config.animateOnSize = a.getBoolean(R.styleable.ViewCropper_animateOnSize, false);
        config.instantStart = a.getBoolean(R.styleable.ViewCropper_instantStart, false);
        // widthRatio defaults to 0.6 and heightRatio to 1, and nothing here clamps either ratio.
        config.widthRatio = a.getFloat(R.styleable.ViewCropper_widthRatio, 0.6f);
        config.heightRatio = a.getFloat(R.styleable.ViewCropper_heightRatio, 1f);
        config.verticalOffset = a.getDimensionPixelSize(R.styleable.ViewCropper_verticalOffset, 0);
        config.edgeSizeUnit = a.getDimensionPixelSize(R.styleable.ViewCropper_edgeSizeUnit, 12 * dp);
        config.touchSize = a.getDimensionPixelSize(R.styleable.ViewCropper_touchSize, 24 * dp);
        config.frameColor = a.getColor(R.styleable.ViewCropper_frameColor, Color.WHITE);
        config.frameStrokeWidth = a.getDimensionPixelSize(R.styleable.ViewCropper_frameStrokeWidth, 2 * dp);
        // The default mask is black at alpha 0x80, about half transparent.
        config.maskColor = a.getColor(R.styleable.ViewCropper_maskColor, Color.argb(0x80, 0, 0, 0));
        return config;
    }
}

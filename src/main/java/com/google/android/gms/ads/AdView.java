/*
 * Lays out one child view inside a ViewGroup and passes every ad setting and lifecycle call on to
 * the zzxl held in adManager, which each constructor creates with this view. Getters and setters
 * go through private helpers that call adManager directly, and setting a listener may also
 * register it for the other listener roles it implements. Measuring uses the first child's
 * measured size, or the configured ad size in pixels when there is no visible child, and layout
 * centers that child in the view's bounds.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.doubleclick.AppEventListener;
import com.google.android.gms.internal.ads.zzayu;
import com.google.android.gms.internal.ads.zzty;
import com.google.android.gms.internal.ads.zzxl;

import unnamed.AdVideoController;
import unnamed.BarcodeUtils;

public final class AdView extends ViewGroup {
    /**
     * Created in each constructor and never reassigned; every public accessor and ad call below
     * delegates to it.
     */
    public final zzxl adManager;

    public AdView(Context context) {
        super(context);
        this.adManager = new zzxl(this, 0);
        // The check runs only after adManager is built, and the constructor that takes attributes
        // makes no such check.
        BarcodeUtils.requireNonNullWithMessage(context, "Context cannot be null");
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.adManager = new zzxl(this, attrs, false, 0);
    }

    private final AdListener currentAdListener() {
        return this.adManager.getAdListener();
    }

    private final AdSize currentAdSize() {
        return this.adManager.getAdSize();
    }

    private final String currentAdUnitId() {
        return this.adManager.getAdUnitId();
    }

    private final String currentMediationAdapterClassName() {
        return this.adManager.getMediationAdapterClassName();
    }

    /**
     * Always stores the listener first. A null listener also clears the zza and app event
     * registrations, while a non-null one is passed on only for the types it implements, so an
     * earlier registration for a type it lacks stays in place.
     */
    private final void applyAdListener(AdListener listener) {
        this.adManager.setAdListener(listener);
        if (listener == null) {
            this.adManager.zza(null);
            this.adManager.setAppEventListener(null);
            return;
        }
        if (listener instanceof zzty) {
            this.adManager.zza((zzty)listener);
        }

        if (listener instanceof AppEventListener) {
            this.adManager.setAppEventListener((AppEventListener)listener);
        }

    }

    private final void applyAdSize(AdSize adSize) {
        this.adManager.setAdSizes(adSize);
    }

    private final void applyAdUnitId(String adUnitId) {
        this.adManager.setAdUnitId(adUnitId);
    }

    public final AdListener getAdListener() {
        return this.currentAdListener();
    }

    public final AdSize getAdSize() {
        return this.currentAdSize();
    }

    public final String getAdUnitId() {
        return this.currentAdUnitId();
    }

    public final String getMediationAdapterClassName() {
        return this.currentMediationAdapterClassName();
    }

    public final AdVideoController getVideoController() {
        return this.adManager != null ? this.adManager.getVideoController() : null;
    }

    // Centers the single child view within the available bounds.
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View child = this.getChildAt(0);
        // A gone child is neither measured nor placed.
        if (child != null && child.getVisibility() != View.GONE) {
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Offsets are relative to this view, so the free space on each axis is halved: for
            // bounds 0..320 and a child 300 wide, left becomes 10 and the child spans 10..310. A
            // child larger than the bounds gets a negative offset.
            left = (right - left - childWidth) / 2;
            top = (bottom - top - childHeight) / 2;
            child.layout(left, top, childWidth + left, childHeight + top);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = this.getChildAt(0);
        int width;
        int height;
        if (child != null && child.getVisibility() != View.GONE) {
            this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = child.getMeasuredWidth();
            height = child.getMeasuredHeight();
        } else {
            AdSize adSize = null;

            // A failing lookup is logged and treated as no ad size, which leaves both dimensions
            // at zero.
            try {
                adSize = this.getAdSize();
            } catch (NullPointerException e) {
                zzayu.zzc("Unable to retrieve ad size.", e);
            }

            height = 0;
            width = 0;
            if (adSize != null) {
                Context context = this.getContext();
                width = adSize.getWidthInPixels(context);
                height = adSize.getHeightInPixels(context);
            }
        }

        // The larger of content and minimum size is then fitted to the parent's spec: for a
        // 320-pixel ad, resolveSize gives 300 under AT_MOST 300, 400 under EXACTLY 400 and 320
        // under UNSPECIFIED.
        int measuredWidth = Math.max(width, this.getSuggestedMinimumWidth());
        int measuredHeight = Math.max(height, this.getSuggestedMinimumHeight());
        this.setMeasuredDimension(resolveSize(measuredWidth, widthMeasureSpec), resolveSize(measuredHeight, heightMeasureSpec));
    }

    public final void setAdListener(AdListener listener) {
        this.applyAdListener(listener);
    }

    public final void setAdSize(AdSize adSize) {
        this.applyAdSize(adSize);
    }

    public final void setAdUnitId(String adUnitId) {
        this.applyAdUnitId(adUnitId);
    }

    public final void loadAd() {
        this.adManager.loadAd();
    }

    public final void pause() {
        this.adManager.pause();
    }

    public final void resume() {
        this.adManager.resume();
    }

    public final void destroy() {
        this.adManager.destroy();
    }
}

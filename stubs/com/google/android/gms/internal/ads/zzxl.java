// Stand-in for Play services ads' internal banner manager (not served). It keeps what AdView sets;
// no ad is ever served: every load reports onAdFailedToLoad(3) (no fill) on the main thread.
package com.google.android.gms.internal.ads;

import android.util.AttributeSet;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.AppEventListener;

import unnamed.AdVideoController;

public final class zzxl {
    private final ViewGroup view;
    private AdListener adListener;
    private AdSize adSize;
    private String adUnitId;
    private final AdVideoController videoController = new AdVideoController();

    public zzxl(ViewGroup view, int flags) {
        this.view = view;
    }

    public zzxl(ViewGroup view, AttributeSet attrs, boolean isManager, int flags) {
        this.view = view;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getMediationAdapterClassName() {
        return null;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void zza(zzty listener) {
    }

    public void setAppEventListener(AppEventListener listener) {
    }

    public void setAdSizes(AdSize... sizes) {
        adSize = sizes.length > 0 ? sizes[0] : null;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdVideoController getVideoController() {
        return videoController;
    }

    public void loadAd() {
        view.post(() -> {
            if (adListener != null) adListener.onAdFailedToLoad(3);
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        adListener = null;
    }
}

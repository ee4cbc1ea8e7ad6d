/*
 * Shows the ad view when a banner ad loads and hides it when loading fails, then passes that
 * outcome as true or false to an optional callback.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

public final class AdLoadListener extends AdListener {

    public final AdView adView;
    public final ValueCallback callback;

    public AdLoadListener(final AdView adView, final ValueCallback callback) {
        this.adView = adView;
        this.callback = callback;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Logger.INSTANCE.debug("ad failed with code: %s", errorCode);
        // GONE rather than INVISIBLE, so a failed ad takes no layout space; a null callback is
        // simply skipped.
        adView.setVisibility(View.GONE);
        if (callback != null) {
            callback.accept(false);
        }
    }

    @Override
    public void onAdLoaded() {
        Logger.INSTANCE.debug("ad loaded");
        adView.setVisibility(View.VISIBLE);
        if (callback != null) {
            callback.accept(true);
        }
    }
}

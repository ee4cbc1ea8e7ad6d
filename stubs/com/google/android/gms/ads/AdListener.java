// Stand-in for Play services ads' AdListener (not served): the callbacks the app's AdLoadListener overrides.
package com.google.android.gms.ads;

/**
 * This stub has only two callbacks; the real AdListener also has onAdOpened and onAdClosed.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}

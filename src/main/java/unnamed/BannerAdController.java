package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdView;

/**
 * Loads the main screen's banner. A failed load hides the banner (AdLoadListener) and reports a
 * height of 0; a loaded one reports its height.
 */
public class BannerAdController implements AdController {

    public final AdLoadListener adHolder;
    public ValueCallback<Integer> heightListener;
    /**
     * Bound to the main looper, so loadAd runs on the main thread whichever thread calls
     * loadDelayed.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable loadRunnable;

    public BannerAdController(AdView adView, AppConfig appConfig) {
        adHolder = new AdLoadListener(adView, loaded -> {
            // With no listener set, the result is dropped; a listener set later is not told about
            // an earlier load.
            if (heightListener != null) heightListener.accept((Boolean) loaded ? adView.getHeight() : 0);
        });
        adView.setAdListener(adHolder);
        // One Runnable is kept so that destroy removes exactly the pending load.
        loadRunnable = adView::loadAd;
    }

    public void loadDelayed(long delayMillis) {
        handler.postDelayed(loadRunnable, delayMillis);
    }

    public void resume() {
        adHolder.adView.resume();
    }

    public void destroy() {
        // The pending load is removed first so loadAd never runs on a destroyed view.
        handler.removeCallbacks(loadRunnable);
        adHolder.adView.destroy();
    }
}

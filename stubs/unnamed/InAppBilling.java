// Stand-in for the outside in-app billing client (Play Billing, not served): it answers unpaid.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the outside in-app billing client (Play Billing service), which cannot be had here.
 * It binds no service and answers unpaid: never initialized, nothing purchased, and it never
 * starts a purchase flow or calls BillingHandler.onProductPurchased.
 */
public class InAppBilling {

    public interface BillingHandler {
        void onProductPurchased(String productId, PurchaseDetails details);
    }

    /** Purchases cached by product id: data and signature. */
    public static class PurchaseCache {
        public final Map<String, SignedPurchase> purchases = new HashMap<>();

        public void put(String productId, String purchaseData, String signature) {
            purchases.put(productId, new SignedPurchase(purchaseData, signature));
        }
    }

    public final Context context;
    public final String licenseKey;
    public final BillingHandler eventHandler;
    public ServiceConnection serviceConnection;
    public Object billingService;
    public final PurchaseCache cachedProducts = new PurchaseCache();
    public final PurchaseCache cachedSubscriptions = new PurchaseCache();

    public InAppBilling(Activity activity, String licenseKey, String merchantId, BillingHandler handler,
                        boolean bindImmediately) {
        this.context = activity.getApplicationContext();
        this.licenseKey = licenseKey;
        this.eventHandler = handler;
    }

    /** No billing service to bind to. */
    public void initialize() {
    }

    public boolean isInitialized() {
        return billingService != null;
    }

    /** Without a billing service no purchase flow starts. */
    public boolean purchase(Activity activity, String productId) {
        return false;
    }

    public String getPreferencesBaseKey() {
        return context.getPackageName() + "_preferences";
    }

    public String loadString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public void savePurchasePayload(String payload) {
        preferences().edit().putString(getPreferencesBaseKey() + ".purchase.last.v2_6", payload).apply();
    }

    public void reportBillingError(int errorCode, Throwable error) {
        Log.w("InAppBilling", "billing error " + errorCode, error);
    }

    private SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}

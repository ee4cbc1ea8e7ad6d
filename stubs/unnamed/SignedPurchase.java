// Stand-in for a purchase type of the outside billing client (not served).
package unnamed;

/** Stand-in purchase type of the outside billing client: the purchase data and its signature. */
public class SignedPurchase {
    public final String purchaseData;
    public final String signature;

    public SignedPurchase(String purchaseData, String signature) {
        this.purchaseData = purchaseData;
        this.signature = signature;
    }
}

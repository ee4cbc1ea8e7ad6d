// Stand-in for a purchase type of the outside billing client (not served).
package unnamed;

/** Stand-in purchase type of the outside billing client: a purchase as handed to the handler. */
public class PurchaseDetails {
    public final SignedPurchase purchaseInfo;

    public PurchaseDetails(SignedPurchase purchaseInfo) {
        this.purchaseInfo = purchaseInfo;
    }
}

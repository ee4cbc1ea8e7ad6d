package unnamed;

/** Stand-in purchase type of the outside billing client: a purchase as handed to the handler. */
public class PurchaseDetails {
    public final SignedPurchase purchaseInfo;

    public PurchaseDetails(SignedPurchase purchaseInfo) {
        this.purchaseInfo = purchaseInfo;
    }
}

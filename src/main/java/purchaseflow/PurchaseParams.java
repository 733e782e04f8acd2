package purchaseflow;

/** What a purchase asks for: the product. */
public class PurchaseParams {
    public final String productId;

    public PurchaseParams(String productId) {
        this.productId = productId;
    }
}

package payments;

/** What a checkout pays for: the way it is paid and the amount. */
public class CartSummary {
    public final PaymentMethod method;
    public final double totalPrice;

    public CartSummary(PaymentMethod method, double totalPrice) {
        this.method = method;
        this.totalPrice = totalPrice;
    }
}

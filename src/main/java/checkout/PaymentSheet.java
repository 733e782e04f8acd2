package checkout;

/** The payment sheet; its listener is a marker that names no call of its own. */
public final class PaymentSheet {
    public interface Listener {
    }
}

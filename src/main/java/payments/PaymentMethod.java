package payments;

/** How an order is paid. */
public enum PaymentMethod {
    CARD, GOOGLE_PAY
}

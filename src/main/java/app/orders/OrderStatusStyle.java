package app.orders;

/** How an order's status is shown: SHORT is the status word alone, as the order history rows show it. */
public enum OrderStatusStyle {
    SHORT
}

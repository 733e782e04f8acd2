package backend;

/**
 * Group LISTEN's routes of the backend stand-in. Placing an order (POST purchase_orders) would charge
 * the user; payments are not rebuilt, so the stand-in answers unpaid and places no order.
 */
public final class ListenRoutes {
    BackendServer.Reply route(String route) {
        if (route.equals("POST purchase_orders")) {
            return BackendServer.error(402, "payment_required", "Payments are not available, so no order was placed.");
        }
        return null;
    }
}

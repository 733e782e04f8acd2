package app.models;

import com.soltator.jsonModels.PurchaseOrder;

/** Posted on the event bus when an order paid by card is filled in and ready to be confirmed. */
public class OrderConfirmation {
    public final String orderId;
    public final PurchaseOrder purchaseOrder;

    public OrderConfirmation(String orderId, PurchaseOrder purchaseOrder) {
        this.orderId = orderId;
        this.purchaseOrder = purchaseOrder;
    }
}

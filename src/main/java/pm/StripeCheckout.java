package pm;

import com.soltator.checkout.jsonModels.google.GooglePaymentMethod;
import com.soltator.databasemanager.othermodels.Coupon;
import com.soltator.jsonModels.PurchaseOrder;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;

import app.models.OrderConfirmation;

/**
 * A card checkout of an order under way: the order, the total the user saw, the coupon and the page
 * that confirms the payment. Once the card's Stripe source is known (app.vintage.cards.BackgroundTask
 * type 1, with a StripeCardCallback), the filled order is posted for its confirmation. The payment
 * itself is not rebuilt: stubs/ Stripe confirms nothing.
 */
public class StripeCheckout {
    public String orderId;
    public PurchaseOrder purchaseOrder;
    public BigDecimal seenTotal;
    public Coupon coupon;
    public String payConfirmUrl;

    /** Gives the order its payment by the method, at the order's billing address when it has one. */
    public void applyPaymentMethod(GooglePaymentMethod method, PurchaseOrder order) {
        if (order.payment == null) {
            order.payment = new PurchaseOrder.Payment();
        }
        if (order.billing != null) {
            order.payment.address = order.billing.address;
        }
    }

    public void post(OrderConfirmation confirmation) {
        EventBus.getDefault().post(confirmation);
    }

    /** The card step's callback, which leads back to its checkout. */
    public class StripeCardCallback {
        public final StripeCheckout outer = StripeCheckout.this;
    }
}

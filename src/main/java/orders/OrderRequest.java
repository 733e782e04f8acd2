package orders;

import android.content.Context;

import com.soltator.jsonModels.PurchaseOrder;

import app.network.ApiClient;
import retrofit2.Callback;

/** An order being put together; its listener hears when it changes, and whether an option is selected. */
public class OrderRequest {
    public interface Listener {
        void onOrderUpdated(OrderRequest request, boolean selected);
    }

    /** The cart that the order pays for. */
    public final long cartId;

    public OrderRequest(long cartId) {
        this.cartId = cartId;
    }

    /** Places the order (POST purchase_orders); callback hears the placed order or the refusal. */
    public void submit(Callback<PurchaseOrder> callback, Context context) {
        ApiClient.getInstance().getRestInterface().createPurchaseOrder(cartId).enqueue(callback);
    }
}

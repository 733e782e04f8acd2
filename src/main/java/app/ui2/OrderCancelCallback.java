/*
 * Retrofit callback for an order cancel request; network failures and unsuccessful HTTP responses
 * both go to the parent's shared cancel error handler. On success it logs the cancel with the
 * order id given at construction, replaces the order with the returned body, hides the loading
 * view and shows a confirmation dialog.
 */
package app.ui2;

import com.soltator.dialogfragments.NotificationDialogFragment;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.OrderHistoryParent;
import com.soltator.views.AnimationUtils;
import analytics.Analytics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderCancelCallback implements Callback<PurchaseOrder> {
    public final OrderHistoryParent activity;
    public final PurchaseOrder order;

    public OrderCancelCallback(OrderHistoryParent activity, PurchaseOrder order) {
        super();
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void onFailure(Call<PurchaseOrder> call, Throwable e) {
        OrderHistoryParent.showCancelError(this.activity);
    }

    @Override
    public void onResponse(Call<PurchaseOrder> call, Response<PurchaseOrder> response) {
        if (response.isSuccessful()) {
            Analytics.getInstance().track(Analytics.AnalyticsEvent.ORDER_HISTORY_CANCEL_DONE, "Order id", this.order.id);
            // The order from the response, not the original one, is passed on, so the screen
            // reflects the state returned after cancelling.
            this.activity.updateOrder(response.body());
            AnimationUtils.hideView(this.activity.loadingView);
            NotificationDialogFragment.newInstance(this.activity.getString(R.string.order_cancelled), this.activity.getString(R.string.order_cancelled_confirmation), 0).show(this.activity.getSupportFragmentManager(), "CancelConfirm");
        } else {
            OrderHistoryParent.showCancelError(this.activity);
        }
    }
}

/*
 * Every outcome first ends one pending request on the summary screen. On success it opens the
 * order history page with the new purchase id and closes the summary. A refused order shows the
 * backend's parsed message or a fallback string, and a network failure shows the no-connection
 * message.
 */
package com.soltator.checkout.activities;

import android.content.Intent;
import android.view.View;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.marketsection.activities.OrderHistoryParent;

import app.errors.ErrorParser;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import soltator.web.app.R;

/**
 * Hears the order's placing for the order summary: the placed order opens its page in place of the
 * summary; a refusal shows the backend's reason; the progress hides when no request is left.
 */
public class OrderSubmitCallback implements Callback<PurchaseOrder> {
    public final OrderSummaryActivity.OrderCallback callback;

    public OrderSubmitCallback(OrderSummaryActivity.OrderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<PurchaseOrder> call, Response<PurchaseOrder> response) {
        // The summary activity is reached through the OrderCallback's outer field.
        OrderSummaryActivity activity = callback.outer;
        // Counted down before branching, so the progress can hide however the call ends.
        requestEnded(activity);
        if (response.isSuccessful() && response.body() != null) {
            activity.startActivity(new Intent(activity, OrderHistoryParent.class).putExtra("purchase_id", response.body().id));
            activity.finish();
            return;
        }
        ErrorResponse error = ErrorParser.parseError(response);
        // The order_not_placed string is used when the error body can't be parsed or carries no
        // error.
        activity.showError(error != null && error.getError() != null ? error.getError().getMessage() : activity.getString(R.string.order_not_placed));
    }

    @Override
    public void onFailure(Call<PurchaseOrder> call, Throwable t) {
        requestEnded(callback.outer);
        CoreApplication.showNoConnectionMessage(callback.outer);
    }

    private static void requestEnded(OrderSummaryActivity activity) {
        // The progress hides only when this was the last outstanding request, since showLoading
        // counts up. For example, with two overlapping requests, 2 → 1 keeps it visible and 1 → 0
        // hides it; a count below zero also hides it.
        if (activity.pendingRequests.decrementAndGet() <= 0 && activity.progressView != null) {
            activity.progressView.setVisibility(View.GONE);
        }
    }
}

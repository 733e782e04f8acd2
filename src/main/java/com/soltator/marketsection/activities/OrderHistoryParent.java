/*
 * Loads one purchase order by the "purchase_id" extra and shows it as stacked sections in a
 * HostFragment adapter. onCreate starts the request. A successful reply goes to updateOrder, which
 * rebuilds every section and asks for the vintages' current prices; any failure hides the loading
 * view and shows a toast. vintagePrices is a single map shared by the items section and
 * refreshPrices, so entries added to it later are seen by the rows. Cancelling sends the order's
 * id and hands the reply to OrderCancelCallback, and showCancelError hides the loading view and
 * reports a failed cancel.
 */
package com.soltator.marketsection.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.BaseActivity;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.marketsection.R;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.AnimationUtils;

import app.history.HostFragment;
import app.history.MerchantAdapter;
import app.history.OrderAddressAdapter;
import app.network.ApiClient;
import app.ui2.OrderCancelCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** An order's details (opened with "purchase_id"): its merchant, wines, pickup location and addresses, and cancelling it. */
public class OrderHistoryParent extends BaseActivity {
    public final SoltatorGoRestInterface api = ApiClient.getInstance().getService();
    public final HostFragment adapter = new HostFragment(this);
    public PurchaseOrder order;
    public View loadingView;
    public View cancelButton;
    /** The current prices of the order's wines, by vintage id. */
    public java.util.Map<Long, com.soltator.restmanager.jsonModels.PriceAvailabilityBackend> vintagePrices = new java.util.HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history_details);
        RecyclerView list = findViewById(R.id.order_details_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        loadingView = findViewById(R.id.loading_view);
        cancelButton = findViewById(R.id.cancel_order);
        cancelButton.setOnClickListener(v -> cancelOrder());
        api.getPurchaseOrder(getIntent().getStringExtra("purchase_id")).enqueue(new Callback<PurchaseOrder>() {
            // Retrofit on Android delivers enqueue callbacks on the main thread, so both branches
            // can touch views directly.
            @Override
            public void onResponse(Call<PurchaseOrder> call, Response<PurchaseOrder> response) {
                // The loading view is hidden in both outcomes, so a rejected request leaves the
                // list empty with only the toast.
                loadingView.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    updateOrder(response.body());
                } else {
                    Toast.makeText(OrderHistoryParent.this, R.string.oops_error, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<PurchaseOrder> call, Throwable error) {
                loadingView.setVisibility(View.GONE);
                Toast.makeText(OrderHistoryParent.this, R.string.oops_error, Toast.LENGTH_LONG).show();
            }
        });
    }

    /** Shows the order: its merchant, then its addresses where it has them; a cancelled order can't be cancelled again. */
    public void updateOrder(PurchaseOrder order) {
        this.order = order;
        // The old sections are cleared first, so calling updateOrder again replaces them instead
        // of adding duplicates.
        adapter.sections.clear();
        adapter.addSection(new MerchantAdapter(adapter, order.merchant));
        if (order.items != null) {
            // How many wines the order holds, above them.
            adapter.addSection(new app.history.OrderHistoryCountAdapter(adapter, order.items.size()));
            // The order's wines, each rated from its row (buy again once their prices are known).
            app.history.PurchaseItemsAdapter items = new app.history.PurchaseItemsAdapter(adapter, this, order.items, order.merchant,
                    order.currency_code != null ? java.util.Currency.getInstance(order.currency_code) : null, order.id, true);
            // The section gets the same map object, not a copy, so prices put into vintagePrices
            // later are visible to it.
            items.priceAvailabilities = vintagePrices;
            adapter.addSection(items);
            // The wines' current prices, which show buy again (CallbackAdapter.onResult).
            java.util.List<Long> vintageIds = new java.util.ArrayList<>();
            for (com.soltator.jsonModels.PurchaseItem item : order.items) {
                // Items without a vintage are skipped, so vintageIds can be shorter than the item
                // list or even empty.
                if (item.vintage != null) vintageIds.add(item.vintage.getId());
            }
            app.auth.PriceAvailabilityHelper.fetchPriceAvailabilityAsync(vintageIds, new app.transport.CallbackAdapter(adapter, 0));
        }
        if (order.pickup_location != null) {
            adapter.addSection(new app.history.PickupLocationAdapter(adapter, this, order.pickup_location));
        }
        // Addresses are shown only when both shipping and billing are present; the pickup location
        // is passed along and may be null.
        if (order.shipping != null && order.billing != null) {
            adapter.addSection(new OrderAddressAdapter(adapter, order.shipping, order.billing, order.pickup_location));
        }
        // The status is compared as the exact lowercase string "cancelled", so any other status,
        // null included, leaves the button visible.
        cancelButton.setVisibility("cancelled".equals(order.status) ? View.GONE : View.VISIBLE);
    }

    public void cancelOrder() {
        // Shown at once while the cancel request runs; showCancelError hides it again on failure.
        loadingView.setVisibility(View.VISIBLE);
        api.cancelPurchaseOrder(order.id).enqueue(new OrderCancelCallback(this, order));
    }

    public static void showCancelError(OrderHistoryParent activity) {
        AnimationUtils.hideView(activity.loadingView);
        Toast.makeText(activity, R.string.order_cancel_failed, Toast.LENGTH_LONG).show();
    }

    /** Shows the order's rows again with the prices in vintagePrices. */
    public void refreshPrices() {
        // Every items section is pointed at the current map, in case the public vintagePrices
        // field was replaced after the sections were built; then every row is redrawn.
        for (Object section : adapter.sections) {
            if (section instanceof app.history.PurchaseItemsAdapter) ((app.history.PurchaseItemsAdapter) section).priceAvailabilities = vintagePrices;
        }
        adapter.notifyDataSetChanged();
    }
}

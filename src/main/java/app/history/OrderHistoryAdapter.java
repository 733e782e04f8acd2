/*
 * Displays purchase orders as cards, optionally followed by one loading row at the end.
 * showLoading controls that trailing row: getItemCount adds one for it, and getItemViewType marks
 * the last position as type 1, which onCreateViewHolder inflates as the loading layout and
 * onBindViewHolder skips. Each order card is first reset to blanks, then filled with merchant logo
 * and name, order id, club badge, a nested bottle list, the total and the status. Long presses go
 * to OrderIdLongClickListener. The orders list is held by reference, so callers that change it
 * must notify the adapter.
 */
package app.history;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.ViewHelper;
import app.merchandising.BottleHelper;
import app.orders.OrderStatusStyle;
import app.ui.ItemClickListener;
import ui.ActionClickListener2;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.OrderType;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.marketsection.OrderHistoryOverviewFragment;
import com.soltator.marketsection.R;
import com.soltator.views.TextUtils;

import java.util.List;

public class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryAdapter.OrderViewHolder> {

    public final FragmentActivity activity;
    public final FragmentManager fragmentManager;
    public final List<PurchaseOrder> orders;

    public final OrderHistoryOverviewFragment fragment;
    /**
     * Public and mutable. After changing it, the caller must notify the adapter, because both the
     * item count and the last row's type read it.
     */
    public boolean showLoading;

    public OrderHistoryAdapter(OrderHistoryOverviewFragment parent, FragmentActivity activity,
                               FragmentManager fragmentManager, List<PurchaseOrder> orderList) {
        this.fragment = parent;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.orders = orderList;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 gets an order card, and any other value gets the loading layout.
        final int layoutId = viewType == 0 ? R.layout.order_history_overview_item : R.layout.order_history_results_loading;

        final View view = android.support.v4.media.InflateHelper.inflate(parent, layoutId, parent, false);
        final OrderViewHolder orderHistoryViewHolder = new OrderViewHolder(view);

        // Attached once per holder. The listener finds its order from the holder's adapter
        // position at press time, so it stays correct after recycling. Loading rows get it too,
        // but the listener ignores positions past the end of the orders list.
        orderHistoryViewHolder.itemView.setOnLongClickListener(new OrderIdLongClickListener(this, orderHistoryViewHolder));
        return orderHistoryViewHolder;
    }


        /**
         * Example: with 3 orders and showLoading true there are 4 items, and position 3 is type 1.
         * With showLoading false, position 2 is type 0 even though it is the last row.
         */
        @Override
    public int getItemViewType(int position) {
        // The extra last row is the loading indicator.
        if (position == getItemCount() - 1 && showLoading) {
            return 1;
        }

        return 0;
    }

    @Override
    public int getItemCount() {
        return orders.size() + (showLoading ? 1 : 0);
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        // Loading rows have no order behind them, so no view is set.
        if (getItemViewType(position) == 1) {
            return;
        }
        // Cancelling any pending load first keeps an image requested for a previously bound order
        // from landing in this recycled view.
        Picasso.get().cancelRequest(holder.merchantLogo);
        holder.merchantLogo.setImageResource(R.drawable.thumbnail_placeholder_square);
        holder.actionButton.setVisibility(View.GONE);
        holder.vcButton.setVisibility(View.GONE);

        // Text is cleared up front, so an order without a merchant leaves blanks rather than
        // values from the recycled row. orderDateTextView and orderStatusTextView are not set
        // again in this method.
        holder.orderDateTextView.setText("");
        holder.merchantNameTextView.setText("");
        holder.orderNumberTextView.setText("");
        holder.orderStatusTextView.setText("");
        holder.totalAmountTextView.setText("");

        PurchaseOrder currentOrder = orders.get(position);

        // Listeners are cleared as well and are reattached below only for a merchant that is not
        // hidden.
        holder.merchantLogo.setOnClickListener(null);
        holder.merchantNameTextView.setOnClickListener(null);

        // The logo loads only when every link from merchant down to the medium_square URL is
        // non-null. Otherwise the placeholder set above stays.
        if (currentOrder.merchant != null) {
            if (currentOrder.merchant.image != null) {
                if (currentOrder.merchant.image.variations != null) {
                    if (currentOrder.merchant.image.variations.medium_square != null) {
                        RequestCreator req = Picasso.get().load(currentOrder.merchant.image.variations.medium_square);
                        req.placeholder(R.drawable.thumbnail_placeholder_square);
                        req.error(R.drawable.thumbnail_placeholder_square);
                        req.noFade();
                        req.fit();
                        req.centerCrop();
                        req.transform(ViewHelper.getTransformations());
                        req.into(holder.merchantLogo, null);
                    }
                }
            }
            holder.merchantNameTextView.setText(currentOrder.merchant.getName());
            if (!currentOrder.merchant.hidden) {
                // One listener instance serves both the logo and the merchant name.
                ItemClickListener itemClickListener = new ItemClickListener(this, currentOrder, 16);
                holder.merchantLogo.setOnClickListener(itemClickListener);
                holder.merchantNameTextView.setOnClickListener(itemClickListener);
            }
        }


        holder.orderNumberTextView.setText(
                this.activity.getString(R.string.order_id, currentOrder.id));
        // A null order_type makes equals return false, so the club badge is hidden.
        holder.wineClubTextView.setVisibility(OrderType.CLUB.equals(currentOrder.order_type) ? View.VISIBLE : View.GONE);
        // A new nested adapter is built on every bind. Nested scrolling is turned off on the inner
        // list while it sits inside the outer one.
        BottleListAdapter historyListAdapter = new BottleListAdapter(this.activity,
                currentOrder.items);

        holder.itemsRecyclerView.setNestedScrollingEnabled(false);
        holder.itemsRecyclerView.setAdapter(historyListAdapter);
        // items_total_sum must be non-null. It is converted to double and formatted with the
        // order's currency code and the app-wide locale.
        holder.totalAmountTextView.setText(TextUtils.avgPriceFormatterWithZeroes(
                currentOrder.items_total_sum.doubleValue(),
                currentOrder.currency_code, CoreApplication.locale));
        holder.showDetailsContainer.setOnClickListener(new ActionClickListener2(this, currentOrder, 16));
        // BottleHelper fills the status views from the whole item view, using the SHORT style.
        BottleHelper.bindOrderStatus(this.activity, currentOrder, false, holder.itemView, this.fragmentManager, OrderStatusStyle.SHORT);
    }

    /**
     * Looks up every view once. The fields are final, so binding only changes their contents and
     * listeners.
     */
    public static class OrderViewHolder extends RecyclerView.ViewHolder {

        public final ImageView merchantLogo;
        public final TextView orderDateTextView;
        public final TextView merchantNameTextView;
        public final TextView orderNumberTextView;
        public final TextView wineClubTextView;
        public final RecyclerView itemsRecyclerView;
        public final TextView totalAmountTextView;
        public final TextView orderStatusTextView;
        public final TextView actionButton;
        public final TextView vcButton;
        public final LinearLayout showDetailsContainer;

        public OrderViewHolder(View itemView) {
            super(itemView);

            this.merchantLogo = itemView.findViewById(R.id.merchant_logo);
            ImageView orderStatusImage = itemView.findViewById(R.id.order_status_image);
            this.orderDateTextView = itemView.findViewById(R.id.order_history_date_text_view);
            this.merchantNameTextView = itemView.findViewById(R.id.merchant_name_text_view);
            this.orderNumberTextView = itemView.findViewById(R.id.order_number_text_view);
            this.itemsRecyclerView = itemView.findViewById(R.id.order_history_item_recycler_view);
            this.totalAmountTextView = itemView.findViewById(R.id.total_amount_text_view);
            this.orderStatusTextView = itemView.findViewById(R.id.order_status_text_view);
            this.actionButton = itemView.findViewById(R.id.action_button);
            this.vcButton = itemView.findViewById(R.id.vc_button);
            this.showDetailsContainer = itemView.findViewById(R.id.show_order_details_container);
            this.wineClubTextView = itemView.findViewById(R.id.wine_club);
        }
    }
}

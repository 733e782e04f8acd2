package app.history;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.assetpacks.DeviceHelper;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.marketsection.R;

/**
 * On a long press of an order row, passes the order's id, the key "orderId" and the
 * copied-to-clipboard message to DeviceHelper.copyToClipboard.
 */
public final class OrderIdLongClickListener implements View.OnLongClickListener {
    public final OrderHistoryAdapter adapter;
    public final OrderHistoryAdapter.OrderViewHolder holder;

    public OrderIdLongClickListener(OrderHistoryAdapter orderHistoryAdapter, OrderHistoryAdapter.OrderViewHolder viewHolder) {
        this.adapter = orderHistoryAdapter;
        this.holder = viewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        OrderHistoryAdapter orderHistoryAdapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.holder;
        // The position is read at press time, so it follows inserts and removals. It is -1 for a
        // holder that is no longer attached.
        int position = viewHolder.getAdapterPosition();
        // The trailing loading row and detached holders have no order behind them.
        if (position < 0 || position >= orderHistoryAdapter.orders.size()) {
            // Every path returns true, so the long press is consumed even when there is nothing to
            // copy.
            return true;
        }
        PurchaseOrder order = orderHistoryAdapter.orders.get(position);
        if (order != null) {
            DeviceHelper.copyToClipboard(orderHistoryAdapter.activity, "orderId", order.id, R.string.order_id_copied_to_clipboard);
            return true;
        }
        return true;
    }
}

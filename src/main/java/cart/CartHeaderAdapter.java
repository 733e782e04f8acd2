/*
 * Supplies at most one header row to a cart's list, under the CompositeAdapter it is given. The
 * row exists only while visible, showHeader and cart all allow it, so whoever sets those fields
 * decides when it appears. Binding then fills in the merchant's name and the bottle count from the
 * cart.
 */
package cart;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.restmanager.vivinomodels.CartBackend;

import adapters.CompositeAdapter;
import app.auth.ScreenName;
import soltator.web.app.R;
import ui.FragmentConfig;

/** A cart's header row: its merchant and how many bottles it holds; no row while hidden or without a cart. */
public class CartHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final CompositeAdapter parentAdapter;
    public final FragmentActivity activity;
    public final String source;
    public final Long vintageId;
    public final ScreenName screenName;
    public final FragmentConfig config;
    public CartBackend cart;
    public boolean showHeader;
    public boolean visible;

    public CartHeaderAdapter(CompositeAdapter parentAdapter, FragmentActivity activity, String source, Long vintageId,
                             ScreenName screenName, FragmentConfig config) {
        this.parentAdapter = parentAdapter;
        this.activity = activity;
        this.source = source;
        this.vintageId = vintageId;
        this.screenName = screenName;
        this.config = config;
    }

    @Override
    public int getItemCount() {
        // Binding reads cart without a null check. That holds because a null cart yields zero
        // rows, so no row is ever bound without one.
        return visible && showHeader && cart != null ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // row. The row is not attached to parent here.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_header_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A cart without a merchant shows an empty merchant line. The count picks its plural form:
        // a cart of 6 bottles gets the plural's other form with "6" filled in.
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.cart_header_merchant)).setText(cart.merchant != null ? cart.merchant.getName() : null);
        ((TextView) view.findViewById(R.id.cart_header_bottles)).setText(
                activity.getResources().getQuantityString(R.plurals.bottle_plural, cart.total_bottle_count, String.valueOf(cart.total_bottle_count)));
    }
}

package app.vintage.cards;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.WineDetailActivity;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;

import java.util.Map;

import adapters.AdapterHost;
import soltator.web.app.R;

/**
 * The wine page's header card (its headerItem): once the prices of the wine's vintages came
 * (AvailabilityObserver kind 0), how many of its other vintages are for sale; no row while none is.
 */
public class VintagesHeader extends BaseBinder {
    public final WineDetailActivity activity;

    public VintagesHeader(AdapterHost host, WineDetailActivity activity) {
        super(host);
        this.activity = activity;
    }

    /** The other vintages of the wine that the prices that came offer. */
    public int forSale() {
        int forSale = 0;
        if (activity.hasAvailableVintage) {
            for (Map.Entry<Long, MerchantCheckoutPricesAndAvailability> entry : activity.vintageMap.entrySet()) {
                if (entry.getKey() != activity.selectedVintageId && entry.getValue().availability.price != null) {
                    forSale++;
                }
            }
        }
        return forSale;
    }

    @Override
    public int getItemCount() {
        return visible && forSale() > 0 ? 1 : 0;
    }

    /** Its row comes or goes with the prices, so the page shows its rows anew. */
    @Override
    public void bind() {
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(activity.getString(R.string.other_vintages_available, forSale()));
    }
}

/*
 * Binds each vintage to a one-line platform row, reading its rating or price from the local
 * database by the vintage's id at bind time. Changing selectedTab takes effect only on rows bound
 * afterwards.
 */
package app.auth;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.MarketPrice;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageStatistics;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import app.ui.ItemClickListener;
import database.DaoProvider;

/**
 * The vintages compared on a wine page, each with its average rating (tab 0) or its stored price (tab 1); the vintage
 * the page showed is marked. A tap on one (ItemClickListener kind 13) offers to add it to the user's collection.
 */
public class VintageComparisonAdapter extends RecyclerView.Adapter<VintageComparisonAdapter.ViewHolder> {
    /**
     * Held as given, not copied; row positions index straight into it.
     */
    public final List<Vintage> vintages;
    public final long currentVintageId;
    /**
     * Zero shows ratings; any other value shows prices.
     */
    public int selectedTab;

    public VintageComparisonAdapter(List<Vintage> vintages, long currentVintageId, int selectedTab) {
        this.vintages = vintages;
        this.currentVintageId = currentVintageId;
        this.selectedTab = selectedTab;
    }

    @Override
    public int getItemCount() {
        return vintages.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The platform layout is a lone TextView, which the cast in onBindViewHolder relies on.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Vintage vintage = vintages.get(position);
        // Stays empty when nothing is stored, so the row then shows only the year.
        String value = "";
        if (selectedTab == 0) {
            VintageStatistics stats = DaoProvider.getDaoSession().getVintageStatisticsDao().load(vintage.getId());
            if (stats != null && stats.getRatings_average() != null) {
                // Example: an average of 3.86 gives " 3.9", or " 3,9" where the default locale
                // uses a decimal comma.
                value = String.format(Locale.getDefault(), " %.1f", stats.getRatings_average());
            }
        } else {
            PriceAvailability price = DaoProvider.getPriceAvailabilityDao().load(vintage.getId());
            MarketPrice marketPrice = price != null ? price.getMarketPrice() : null;
            if (marketPrice != null && marketPrice.getAmount() != null) {
                // Default locale's currency format; a stored currency replaces the locale's own.
                NumberFormat format = NumberFormat.getCurrencyInstance();
                if (price.getCurrency() != null) {
                    format.setCurrency(price.getCurrency());
                }
                value = " " + format.format(marketPrice.getAmount());
            }
        }
        ((TextView) holder.itemView).setText((vintage.getId() == currentVintageId ? "\u2022 " : "") + vintage.getYear() + value);
        // Set on every bind because a recycled holder may now show another vintage.
        holder.itemView.setOnClickListener(new ItemClickListener(holder, vintage, 13));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

package app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.ArrayList;
import java.util.List;

import app.actions.WineItemAction;
import app.auth.PriceAvailabilityHelper;
import app.items.SubmitController;
import app.search.WineSearchItem;

/**
 * The wine search's results: a row for each wine (its name and year, and in the FULL view its
 * price where one is known), then a loading row while the next page loads. The rows and that flag
 * are kept in `adapter`, which the search's tasks change under this adapter's lock. A tapped row
 * goes to its item's listener, else opens the wine page.
 */
public class WineListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** The screen that hosts the list. */
    public interface Callbacks {
    }

    /** How the rows show; the search keeps its choice by name. */
    public enum PresentationType {
        BASIC, FULL
    }

    /** The rows, and whether the loading row shows; each change redraws the list. */
    public class Rows {
        public final List<SubmitController> items = new ArrayList<>();
        public boolean loading;

        /** The next page's rows follow the others while the loading row shows; otherwise they replace them. */
        public void setItems(List<SubmitController> page) {
            if (!loading) {
                items.clear();
            }
            items.addAll(page);
            loading = false;
            notifyDataSetChanged();
        }

        public void setLoading(boolean loading) {
            this.loading = loading;
            notifyDataSetChanged();
        }
    }

    public final AppCompatActivity activity;
    public final PresentationType presentationType;
    public final boolean merchantSearch;
    public final Callbacks callbacks;
    public final Rows adapter = new Rows();
    public String query;
    public Long merchantId;

    public WineListAdapter(AppCompatActivity activity, List<SubmitController> items, String query, PresentationType presentationType, boolean merchantSearch, Callbacks callbacks) {
        this.activity = activity;
        this.query = query;
        this.presentationType = presentationType;
        this.merchantSearch = merchantSearch;
        this.callbacks = callbacks;
        adapter.items.addAll(items);
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    @Override
    public int getItemCount() {
        return adapter.items.size() + (adapter.loading ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView row = (TextView) holder.itemView;
        if (position >= adapter.items.size()) {
            row.setText("…");
            row.setOnClickListener(null);
            return;
        }
        SubmitController item = adapter.items.get(position);
        Vintage vintage = item.getVintage();
        String text = vintage == null ? "" : vintage.getLocal_wine() != null ? vintage.getLocal_wine().getName() + (vintage.getYear() != null ? " " + vintage.getYear() : "") : vintage.getYear();
        if (presentationType == PresentationType.FULL && vintage != null) {
            try {
                text += "  " + PriceAvailabilityHelper.formatVintagePrice(vintage, merchantId == null);
            } catch (Exception noPrice) {
                // No price known: the row shows the wine alone.
            }
        }
        row.setText(text);
        WineItemAction listener = item instanceof WineSearchItem && ((WineSearchItem) item).listener != null ? ((WineSearchItem) item).listener : new WineItemAction(callbacks, 10);
        row.setOnClickListener(v -> listener.onItemClicked(item));
    }
}

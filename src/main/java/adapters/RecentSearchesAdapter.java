/*
 * Shows saved WineExplorerSearch entries in recent_search_item rows, filling the wine types and
 * the price and rating through WineExplorerFragment's helpers. A tap is handed to the
 * SearchClickListener together with the adapter's context. bindTitle turns a row into a plain
 * heading instead. searches is not final, so the list can be swapped, after which the adapter
 * needs a notify.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;
import com.soltator.wineexplorer.R;
import com.soltator.wineexplorer.fragments.WineExplorerFragment;

import java.util.Currency;
import java.util.List;

/** Rows of saved explorer searches: their wine types, price and rating; a tap runs the search again. */
public class RecentSearchesAdapter extends RecyclerView.Adapter<RecentSearchesAdapter.SearchViewHolder> {
    public List<WineExplorerSearch> searches;
    public final Context context;
    public final SearchClickListener listener;

    /** Runs a saved search again; by default it opens the results with all its filters. */
    public interface SearchClickListener {
        default void onSearchClicked(Context context, WineExplorerSearch search) {
            WineExplorerFragment.launchFilters(context, search);
        }
    }

    public static class SearchViewHolder extends RecyclerView.ViewHolder {
        public final TextView wineTypes, priceAndRating;

        public SearchViewHolder(View view) {
            super(view);
            wineTypes = view.findViewById(R.id.wine_types);
            priceAndRating = view.findViewById(R.id.price_and_rating);
        }
    }

    public RecentSearchesAdapter(List<WineExplorerSearch> searches, Context context, SearchClickListener listener) {
        this.searches = searches;
        this.context = context;
        this.listener = listener;
    }

    @Override public int getItemCount() {
        return searches.size();
    }

    @Override public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_search_item, parent, false));
    }

    @Override public void onBindViewHolder(SearchViewHolder holder, int position) {
        WineExplorerSearch search = searches.get(position);
        WineExplorerFragment.showWineTypes(holder.itemView, holder.wineTypes, search);
        WineExplorerFragment.showPriceAndRating(holder.priceAndRating, search,
                search.getCurrency() != null ? Currency.getInstance(search.getCurrency()) : null);
        // The listener gets the context given to the adapter, not the row view's context.
        holder.itemView.setOnClickListener(v -> listener.onSearchClicked(context, search));
    }

    /**
     * setText(int) reads title as a string resource id, and the row is reused as a heading with no
     * price line.
     */
    public void bindTitle(SearchViewHolder holder, int title) {
        holder.wineTypes.setText(title);
        holder.priceAndRating.setVisibility(View.GONE);
        // Clearing the listener keeps a tap on the heading from rerunning whatever search the
        // recycled row last held.
        holder.itemView.setOnClickListener(null);
    }
}

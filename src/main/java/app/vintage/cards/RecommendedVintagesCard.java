package app.vintage.cards;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adapters.AdapterHost;
import sections.VintageCardsItem;

/**
 * The wine page's vintage cards (its cardsItem): the vintage's highlights, a recommended vintage a row, as
 * RecommendedVintagesAdapter makes and binds them; AvailabilityObserver's other kind hands it the highlights.
 */
public class RecommendedVintagesCard extends VintageCardsItem {
    public final RecommendedVintagesAdapter rows;

    public RecommendedVintagesCard(AdapterHost host, Activity activity) {
        super(host);
        rows = new RecommendedVintagesAdapter(activity);
    }

    /** Its rows come with the highlights, so the page shows its rows anew. */
    @Override
    public void bind() {
        rows.items.clear();
        rows.items.addAll(items);
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return rows.onCreateViewHolder(parent, 0);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        rows.onBindViewHolder((RecommendedVintagesAdapter.RecommendedVintageHolder) holder, position);
    }
}

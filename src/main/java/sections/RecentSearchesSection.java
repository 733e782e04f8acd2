/*
 * Lists the recent searches, headed by a title row only when the explorer's section list includes
 * the recent searches title. Rows are created and bound by RecentSearchesAdapter, which is built
 * over the same searches list.
 */
package sections;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;
import com.soltator.wineexplorer.R;

import java.util.ArrayList;
import java.util.List;

import adapters.RecentSearchesAdapter;
import adapters.RecentSearchesCallback;
import adapters.WineExplorerAdapter;

/** The explorer's latest searches under their title; a tap runs the search again. */
public class RecentSearchesSection extends Section {
    public final List<WineExplorerSearch> searches = new ArrayList<>();
    public final WineExplorerAdapter adapter;
    public final RecentSearchesAdapter rows;

    public RecentSearchesSection(WineExplorerAdapter adapter, Context context, RecentSearchesCallback callback) {
        super(adapter);
        this.adapter = adapter;
        this.rows = new RecentSearchesAdapter(searches, context, callback);
    }

    public boolean hasTitle() {
        return adapter.sectionList.titles.contains(R.string.recent_searches);
    }

    @Override public int getItemCount() {
        // The title adds one row: 3 searches with the title shown give 4 rows, and the title takes
        // position 0.
        return searches.size() + (hasTitle() ? 1 : 0);
    }

    @Override public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return rows.onCreateViewHolder(parent, 0);
    }

    @Override public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (hasTitle() && position == 0) {
            rows.bindTitle((RecentSearchesAdapter.SearchViewHolder) holder, R.string.recent_searches);
        } else {
            // Shifts past the title so searches index from 0: with the title shown, position 2
            // binds search 1.
            rows.onBindViewHolder((RecentSearchesAdapter.SearchViewHolder) holder, position - (hasTitle() ? 1 : 0));
        }
    }
}

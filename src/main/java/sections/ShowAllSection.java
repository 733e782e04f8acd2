/*
 * Adds one fixed row to the explorer list that opens RecentSearchesActivity; it binds no data, so
 * everything is set up when the holder is created.
 */
package sections;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.wineexplorer.R;
import com.soltator.wineexplorer.activities.RecentSearchesActivity;

import adapters.WineExplorerAdapter;

/** The "show all" row below the recent searches: it opens the whole search history. */
public class ShowAllSection extends Section {
    public ShowAllSection(WineExplorerAdapter adapter) {
        super(adapter);
    }

    @Override public int getItemCount() {
        return 1;
    }

    @Override public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.explorer_show_all_item, parent, false)) {};
        // Starts the activity from the row view's own context, the one it was inflated with.
        holder.itemView.setOnClickListener(v -> v.getContext().startActivity(new Intent(v.getContext(), RecentSearchesActivity.class)));
        return holder;
    }

    /**
     * Nothing to bind, because the row's content and listener never change.
     */
    @Override public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}

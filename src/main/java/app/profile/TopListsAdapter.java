/*
 * RecyclerView adapter over a list of top lists handed in at construction. Each row is inflated
 * from top_list_item, and its name view is found once in the holder. On bind, the row shows the
 * name at its position. The click listener is attached once per holder when the holder is created,
 * not on each bind, and gets the adapter, the holder and kind 18.
 */
package app.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.TopList;

import java.util.List;

import soltator.web.app.R;

/** Rows of top list names; a tapped row opens its top list. */
public class TopListsAdapter extends RecyclerView.Adapter<TopListsAdapter.ViewHolder> {
    public final Context context;
    /**
     * The adapter keeps this list as given and reads it on each count and bind, so later changes
     * show only after a notify call.
     */
    public final List<TopList> topLists;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public ViewHolder(View view) {
            super(view);
            // Found once per holder, so binding never searches the row's views again.
            name = view.findViewById(R.id.name);
        }
    }

    public TopListsAdapter(Context context, List<TopList> topLists) {
        this.context = context;
        this.topLists = topLists;
    }

    @Override public int getItemCount() {
        return topLists.size();
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView adds the row itself.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.top_list_item, parent, false));
        // A row opens its top list.
        holder.itemView.setOnClickListener(new app.ui.ItemClickListener(this, holder, 18));
        return holder;
    }

    @Override public void onBindViewHolder(ViewHolder holder, int position) {
        // Position runs from 0 to size minus 1, since getItemCount returns topLists.size().
        holder.name.setText(topLists.get(position).getName());
    }
}

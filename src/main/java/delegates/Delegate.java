/*
 * Shows each item of a list as one text row in the platform's one-line list layout, each item
 * turned to text with String.valueOf. The list is replaced through setItems, which tells the
 * owning CompositeAdapter that its whole data set changed. Subclasses change what is counted or
 * how rows are bound.
 */
package delegates;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import adapters.CompositeAdapter;

/** One part of a page's composite list: its items, each shown as a line of text. */
public class Delegate extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final CompositeAdapter parent;
    public List<?> items = new ArrayList<>();

    public Delegate(CompositeAdapter parent) {
        this.parent = parent;
    }

    public void setItems(List<?> items) {
        this.items = items;
        refresh();
    }

    /**
     * Notifies the parent rather than this adapter, because the parent holds the combined list
     * these rows sit in.
     */
    public void refresh() {
        parent.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(group.getContext()).inflate(android.R.layout.simple_list_item_1, group, false)) {};
    }

    /**
     * A null item shows as the text "null".
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(String.valueOf(items.get(position)));
    }
}

/*
 * Backs tabs that show one row of text: the row exists only while the tab is selected, and its
 * text comes from the subclass's getText each time the row is bound.
 */
package search.users;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import adapters.AdapterHost;

/** A tab of one line of text, shown while selected. */
public abstract class TextTab extends FragmentAdapter {
    public TextTab(AdapterHost parent, FragmentActivity activity, boolean selected) {
        super(parent, activity, selected);
    }

    /** The line the tab shows. */
    public abstract CharSequence getText();

    @Override
    public int getItemCount() {
        // A deselected tab adds no row at all, rather than an empty one.
        return selected ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Uses the platform's one-line item layout, whose root is a TextView; bindViewHolder
        // depends on that when it casts itemView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false)) { };
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(getText());
    }
}

/*
 * A composite adapter item that takes exactly one row: a plain TextView at 18 sp showing the given
 * title.
 */
package vl;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import oq.CompositeAdapter;

/** A section's title row. */
public class HeaderItem extends CompositeAdapter.Item {
    public final String title;

    public HeaderItem(CompositeAdapter parent, String title) {
        super(parent);
        this.title = title;
    }

    @Override
    public int getChildCount() {
        // Always one row, so bind only ever sees index 0.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        view.setTextSize(18);
        // The anonymous subclass is needed because ViewHolder is abstract. bind casts itemView
        // back to the TextView made here.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder, int index) {
        ((TextView) holder.itemView).setText(title);
    }
}

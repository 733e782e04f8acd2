/*
 * Shows exactly two text rows, each wired to ActionClickListener3 with kind 0 and given this
 * adapter, the parent and the holder. The listener's two calls match the two rows.
 */
package ui;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A wine's place and price rows (place first); tapping one asks whether to remove it and tells the listener. */
public class ActionHandler extends RecyclerView.Adapter<ActionHandler.ItemViewHolder> {
    public interface Listener {
        void onRemovePlace();

        void onRemovePrice();
    }

    public final Listener listener;
    public final CharSequence place;
    public final CharSequence price;

    public ActionHandler(Listener listener, CharSequence place, CharSequence price) {
        this.listener = listener;
        this.place = place;
        this.price = price;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(TextView view) {
            super(view);
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder holder = new ItemViewHolder(new TextView(parent.getContext()));
        // The listener is set once, when the holder is built, and not on each bind, so it gets the
        // holder rather than a fixed position.
        holder.itemView.setOnClickListener(new ActionClickListener3(this, parent, holder, 0));
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(position == 0 ? place : price);
    }

    @Override
    public int getItemCount() {
        // Fixed at two: position 0 is the place and position 1 the price, matching
        // onBindViewHolder, even when a value is empty.
        return 2;
    }
}

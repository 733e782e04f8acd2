/*
 * A single-choice list of any objects, shown through String.valueOf in CheckedTextViews. selected
 * holds the chosen index, and -1 means none is chosen.
 */
package adapters;

import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A list of options of which one is selected. */
public class OptionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<Object> items = new ArrayList<>();
    public int selected = -1;

    public void select(int position) {
        selected = position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new CheckedTextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CheckedTextView view = (CheckedTextView) holder.itemView;
        view.setText(String.valueOf(items.get(position)));
        // The checked state comes only from selected, so a recycled row never keeps an old check.
        view.setChecked(position == selected);
        view.setOnClickListener(v -> {
            // The position is read at tap time because the row may have moved since it was bound;
            // NO_POSITION (-1) clears the choice. select does not redraw, hence the notify after
            // it.
            select(holder.getAdapterPosition());
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

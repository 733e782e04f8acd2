/*
 * Draws count dots, each inflated from the given layout whose root must be an ImageView, and gives
 * the dot at selectedPosition the selected drawable and every other dot the default one.
 */
package indicator;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** A row of dots, one per page, the selected page's dot drawn apart. */
public class CircleIndicatorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int layoutResId, selectedResId, defaultResId, count;
    /**
     * Starts at 0, so the first dot shows as selected until setSelectedPosition is called.
     */
    private int selectedPosition;

    public CircleIndicatorAdapter(int layoutResId, int selectedResId, int defaultResId, int count) {
        this.layoutResId = layoutResId;
        this.selectedResId = selectedResId;
        this.defaultResId = defaultResId;
        this.count = count;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinds every dot so both the old and the new selected dot redraw; a position outside 0
        // to count-1 leaves no dot selected.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(position == selectedPosition ? selectedResId : defaultResId);
    }
}

/*
 * Base for RecyclerView adapters that track one selected row by position; ItemHolder is the holder
 * type that subclasses extend.
 */
package lists;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A list with one selected row. */
public abstract class SelectableAdapter<T extends SelectableAdapter.ItemHolder> extends RecyclerView.Adapter<T> {
    public int selectedPosition;

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ItemHolder(View itemView) {
            super(itemView);
        }
    }
}

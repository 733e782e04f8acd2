/*
 * Base for the summary pages' lists. Each item gets a plain TextView row, and each subclass
 * chooses the line through textOf, which also receives the view so it can use the view's context.
 */
package summary;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A summary page's list: one line of text an item. */
public abstract class TextListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Subclasses may assign a different list here. Row count and binding always read the current
     * list, so a swapped list shows only after a notify.
     */
    public List<T> items = new ArrayList<>();

    /** The line that shows the item. */
    public abstract CharSequence textOf(TextView view, T item);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(textOf(view, items.get(position)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

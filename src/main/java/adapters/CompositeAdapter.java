/*
 * Chains child adapters into one list. Global positions are split across the children by their
 * item counts, a child's index serves as the view type, and creation and binding are delegated to
 * that child with a local position. Counts are read from the children on every call, but nothing
 * here forwards the children's change notifications, so the list only refreshes when this adapter
 * itself is notified.
 */
package adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A list adapter made of child adapters one after another; a row's view type is its child's index. */
@SuppressWarnings({"rawtypes", "unchecked"})
public class CompositeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<RecyclerView.Adapter> adapters = new ArrayList<>();

    public RecyclerView.Adapter getItemAdapter(int index) {
        return adapters.get(index);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (RecyclerView.Adapter adapter : adapters) {
            count += adapter.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < adapters.size(); i++) {
            position -= adapters.get(i).getItemCount();
            if (position < 0) {
                return i;
            }
        }
        throw new IndexOutOfBoundsException();
    }

    /** The position in this list of the child adapter's row. */
    public int findPosition(RecyclerView.Adapter child, int position) {
        for (RecyclerView.Adapter adapter : adapters) {
            if (adapter == child) {
                break;
            }
            position += adapter.getItemCount();
        }
        return position;
    }

    /** The row's position within its child adapter. */
    public int getLocalPosition(int position) {
        // With child counts 4 and 2 and position 5: 5 is not below 4, so it becomes 5-4=1, which
        // is below 2 and is returned.
        for (RecyclerView.Adapter adapter : adapters) {
            if (position < adapter.getItemCount()) {
                return position;
            }
            position -= adapter.getItemCount();
        }
        return RecyclerView.NO_POSITION;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The child's own view types are not carried through; each child is asked for view type 0.
        return adapters.get(viewType).onCreateViewHolder(parent, 0);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        adapters.get(getItemViewType(position)).onBindViewHolder(holder, getLocalPosition(position));
    }
}

package summary;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.CompositeAdapter;

/**
 * One page of the wine page's summary card, in the card's shared CompositeAdapter: while visible,
 * a single row, the section's list; its item adapter exists once that row's view is made.
 */
public abstract class SummarySection<A extends TextListAdapter<?>> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final FragmentActivity activity;
    public final CompositeAdapter composite;
    public boolean visible;
    public A itemAdapter;

    public SummarySection(FragmentActivity activity, CompositeAdapter composite) {
        this.activity = activity;
        this.composite = composite;
    }

    /** A new list of the section's items, filled from the section's fields. */
    public abstract A createItemAdapter();

    /** Shows the item adapter's items again. */
    public void refreshList() {
        itemAdapter.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView list = new RecyclerView(parent.getContext());
        list.setLayoutParams(new RecyclerView.LayoutParams(parent.getWidth() > 0 ? parent.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        list.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        itemAdapter = createItemAdapter();
        list.setAdapter(itemAdapter);
        return new RecyclerView.ViewHolder(list) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return visible ? 1 : 0;
    }
}

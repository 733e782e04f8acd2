package app.history;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tracking.ItemAction;

/**
 * The market results list: rows keyed by the band type that produced them, inserted at a given
 * position when a band's load finishes (see ViewPostCallback). listView and container are the
 * list it is attached to, or null once detached, so late results are dropped.
 */
public class ResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TAG_ID = ResultsAdapter.class.hashCode();

    public final List<Pair<ItemAction, Object>> items = new ArrayList<>();
    public RecyclerView listView;
    public ViewGroup container;
    /** Where band results are posted to be put in the list: the main thread. */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Whether the list holds an add-more row. */
    public boolean addMorePending;

    public synchronized void insert(int position, ItemAction key, Object value) {
        items.add(position, new Pair<>(key, value));
    }

    public synchronized void removeAt(int position) {
        items.remove(position);
    }

    @Override
    public synchronized int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).first.ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(items.get(position).second));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        listView = recyclerView;
        container = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        listView = null;
        container = null;
    }
}

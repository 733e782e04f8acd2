package app.vintage.cards;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adapters.AdapterHost;

/**
 * One section of an AdapterHost: it makes and binds its own rows, one row unless it says
 * otherwise, and none while it is not visible.
 */
public abstract class BaseBinder {
    public final AdapterHost listAdapter;
    public boolean visible = true;

    public BaseBinder(AdapterHost host) {
        this.listAdapter = host;
    }

    public int getItemCount() {
        return visible ? 1 : 0;
    }

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder(holder, position);
    }

    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /** Has the host bind this section's rows again. */
    public void bind() {
        int start = 0;
        for (BaseBinder section : listAdapter.sections) {
            if (section == this) break;
            start += section.getItemCount();
        }
        listAdapter.notifyItemRangeChanged(start, getItemCount());
    }

    /** Tells the host that this section's row at position is gone. */
    public void notifyItemRemoved(int position) {
        for (BaseBinder section : listAdapter.sections) {
            if (section == this) break;
            position += section.getItemCount();
        }
        listAdapter.notifyItemRemoved(position);
    }
}

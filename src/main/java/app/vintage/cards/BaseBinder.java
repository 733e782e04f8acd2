package app.vintage.cards;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adapters.AdapterHost;

/** One section of an AdapterHost: it makes and binds its own rows, one row unless it says otherwise. */
public abstract class BaseBinder {
    public final AdapterHost listAdapter;

    public BaseBinder(AdapterHost host) {
        this.listAdapter = host;
    }

    public int getItemCount() {
        return 1;
    }

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int position);
}

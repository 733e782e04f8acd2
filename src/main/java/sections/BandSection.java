package sections;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;

import adapters.AdapterHost;
import app.vintage.cards.BaseBinder;
import callbacks.Callback;

/** A band of a sectioned list: its rows come from createViewHolder/bindViewHolder, its items from loadItems. */
public abstract class BandSection<K extends RecyclerView.ViewHolder> extends BaseBinder {
    public BandSection(AdapterHost host) {
        super(host);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        throw new UnsupportedOperationException();
    }

    /** Loads the band's items off the main thread and reports them (a List) to the callback. */
    public void loadItems(Callback callback) throws IOException {
        callback.onError();
    }

    public void notifySectionChanged() {
        listAdapter.notifyDataSetChanged();
    }
}

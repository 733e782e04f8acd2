/*
 * Base for a group of rows in a sectioned list. Subclasses give the row count and create and bind
 * the rows, and refresh asks the host to redraw this section.
 */
package sections;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adapters.AdapterHost;
import app.vintage.cards.BaseBinder;

import java.util.ArrayList;
import java.util.List;

/** A run of rows inside a host's list; in an AdapterHost it is one of its sections. */
public abstract class Section extends BaseBinder {
    public final SectionHost host;
    public final List<Object> items = new ArrayList<>();

    public Section(SectionHost host) {
        // Only an AdapterHost is handed to BaseBinder, and any other host gives it null; this
        // class still keeps the host so refresh can reach it.
        super(host instanceof AdapterHost ? (AdapterHost) host : null);
        this.host = host;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    public abstract int getItemCount();

    public abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

    public abstract void bindViewHolder(RecyclerView.ViewHolder holder, int position);

    public void refresh() {
        host.refresh(this);
    }
}

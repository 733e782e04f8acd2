package sections;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A run of rows inside a host's list. */
public abstract class Section {
    public final SectionHost host;
    public final List<Object> items = new ArrayList<>();

    public Section(SectionHost host) {
        this.host = host;
    }

    public abstract int getItemCount();

    public abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

    public abstract void bindViewHolder(RecyclerView.ViewHolder holder, int position);

    public void refresh() {
        host.refresh(this);
    }
}

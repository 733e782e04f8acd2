/*
 * A band section whose row is a plain TextView built from the platform's single-line list item
 * layout. It shows the same prompt string at every position.
 */
package ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapters.AdapterHost;
import sections.BandSection;
import soltator.web.app.R;

/** Shown on a profile with no wine style levels yet: rating wines finds the user's styles. */
public class WineStyleSection extends BandSection {
    public WineStyleSection(AdapterHost host) {
        super(host);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract. The
        // inflated layout's root is a TextView, which bindViewHolder casts itemView back to.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false)) { };
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(R.string.profile_discover_wine_styles);
    }
}

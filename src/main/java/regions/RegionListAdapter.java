/*
 * Shows each region in the public regions list as a bare TextView holding its name. The list can
 * be replaced directly, but rows change only once the caller notifies the adapter.
 */
package regions;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.restmanager.vivinomodels.RegionBackend;

import java.util.List;

/** The list of regions in a region filter, each row showing the region's name. */
public class RegionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<RegionBackend> regions;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(regions.get(position).name);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before regions are assigned.
        return regions == null ? 0 : regions.size();
    }
}

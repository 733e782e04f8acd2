/*
 * Shows a single text row with the region's name, and no row while region is null. Tapping the row
 * passes the region's id to an ActionClickListener of case 9.
 */
package app.vintage.cards;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Region;

import adapters.AdapterHost;
import app.callbacks.ActionClickListener;

/** The wine page's region row: the wine's region by name; a tap opens the region's page (ActionClickListener case 9). */
public class RegionBinder extends BaseBinder {
    public static final int ITEM_TYPE = 1;
    public final Context context;
    public Region region;

    public RegionBinder(AdapterHost host, Context context) {
        super(host);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Whoever sets region must then have the host refresh, since the row count depends on it.
        return region != null ? super.getItemCount() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    /**
     * This only runs while region is set, because the row count is 0 otherwise.
     */
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(region.getName());
        holder.itemView.setOnClickListener(new ActionClickListener(this, region.getId(), 9));
    }
}

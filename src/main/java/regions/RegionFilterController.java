package regions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.restmanager.vivinomodels.RegionBackend;

/** A region in the region filter, whose subregions show on request. */
public class RegionFilterController {
    public final RegionBackend region;

    public RegionFilterController(RegionBackend region) {
        this.region = region;
    }

    /** A region's row: its show-more view. */
    public static class RegionViewHolder extends RecyclerView.ViewHolder {
        public final View showMoreView;

        public RegionViewHolder(View itemView, View showMoreView) {
            super(itemView);
            this.showMoreView = showMoreView;
        }
    }
}

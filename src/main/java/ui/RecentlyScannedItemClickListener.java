package ui;

import android.content.Intent;
import android.view.View;

import com.soltator.databasemanager.vivinomodels.UserVintage;

/** A tap on a recently scanned wine opens its wine page. */
public final class RecentlyScannedItemClickListener implements View.OnClickListener {
    public final RecentlyScannedBand.RecentlyScannedAdapter adapter;
    public final RecentlyScannedBand.RecentlyScannedAdapter.RecentlyScannedViewHolder holder;

    public RecentlyScannedItemClickListener(RecentlyScannedBand.RecentlyScannedAdapter adapter, RecentlyScannedBand.RecentlyScannedAdapter.RecentlyScannedViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        RecentlyScannedBand section = adapter.section();
        UserVintage vintage = section.vintages.get(holder.getAdapterPosition());
        section.activity.startActivity(new Intent().setClassName(section.activity, "com.soltator.activities.WineDetailActivity")
                .putExtra("LOCAL_USER_VINTAGE_ID", vintage.getLocal_id()).putExtra("VINTAGE_ID", vintage.getVintage_id()));
    }
}

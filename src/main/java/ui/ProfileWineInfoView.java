package ui;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.User;

import java.util.List;

import stats.RegionSummary;

/**
 * A profile's wine info: sections (regions among them) that expand on a tap; an expanded section
 * lists its first items and how many the user has tried.
 */
public class ProfileWineInfoView {
    public final FragmentActivity context;
    public final User user;
    public List<RegionSummary> regions;
    /** The chip id (R.id.regions, ...) of the expanded section, or 0. */
    public int expandedSection;

    public ProfileWineInfoView(FragmentActivity context, User user) {
        this.context = context;
        this.user = user;
    }

    /** Marks the tapped section's title and turns its expand icon. */
    public void bindSection(TextView titleView, View expandIcon) {
        titleView.setSelected(true);
        expandIcon.setRotation(expandIcon.getRotation() == 0f ? 180f : 0f);
    }

    /** Expands the section, or collapses it when it already was. */
    public void bindExpandState(int sectionId, MainWineInfoViewHolder holder) {
        expandedSection = expandedSection == sectionId ? 0 : sectionId;
        int visibility = expandedSection == sectionId ? View.VISIBLE : View.GONE;
        holder.regionList.setVisibility(visibility);
        holder.triedCountText.setVisibility(visibility);
    }

    public static class MainWineInfoViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final View expandIcon;
        public final RecyclerView regionList;
        public final TextView triedCountText;

        public MainWineInfoViewHolder(View itemView, TextView titleView, View expandIcon, RecyclerView regionList, TextView triedCountText) {
            super(itemView);
            this.titleView = titleView;
            this.expandIcon = expandIcon;
            this.regionList = regionList;
            this.triedCountText = triedCountText;
        }
    }
}

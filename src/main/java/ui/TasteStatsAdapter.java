package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.User;

import java.util.List;

import soltator.web.app.R;
import stats.RegionSummary;

/**
 * A user's taste statistics card: its header opens the grapes the user has tried most, with how
 * many of all grapes that is.
 */
public class TasteStatsAdapter extends RecyclerView.Adapter<TasteStatsAdapter.StatsViewHolder> {
    public final FragmentActivity context;
    public final User user;
    public final List<RegionSummary> grapes;
    /** The id of the tab whose content shows, 0 while none does. */
    public int selectedTab;

    public TasteStatsAdapter(FragmentActivity context, User user, List<RegionSummary> grapes) {
        this.context = context;
        this.user = user;
        this.grapes = grapes;
    }

    /** Opens the content under the header, or closes it when it is open. */
    public void toggleViews(View header, View content) {
        content.setVisibility(content.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        header.setSelected(content.getVisibility() == View.VISIBLE);
    }

    public void setSelectedTab(int tabId, StatsViewHolder holder) {
        selectedTab = holder.contentView.getVisibility() == View.VISIBLE ? tabId : 0;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public StatsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StatsViewHolder holder = new StatsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.taste_stats_card, parent, false));
        holder.headerView.setOnClickListener(new ActionClickListener2(this, holder, 4));
        return holder;
    }

    @Override
    public void onBindViewHolder(StatsViewHolder holder, int position) {
    }

    public static class StatsViewHolder extends RecyclerView.ViewHolder {
        public final View headerView;
        public final View contentView;
        public final RecyclerView grapesList;
        public final TextView summaryText;

        public StatsViewHolder(View view) {
            super(view);
            headerView = view.findViewById(R.id.stats_header);
            contentView = view.findViewById(R.id.stats_content);
            grapesList = view.findViewById(R.id.stats_grapes_list);
            summaryText = view.findViewById(R.id.stats_summary);
        }
    }
}

/*
 * Supplies a profile section of up to two horizontal bands, the current adventures and then the
 * completed history. Every row is inflated from the same band layout. Binding picks the row's
 * content by position and makes a fresh adapter for it. The current band's holder is kept as
 * header, so refreshHeader can retitle it with the count after the adventures list changes.
 */
package app.adventure.ui;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.UserAdventure;

import java.util.ArrayList;
import java.util.List;

import adapters.AdapterHost;
import app.adventure.adapters.AdventureAdapter;
import app.adventure.adapters.AdventureCarouselAdapter;
import app.merchandising.BandViewHolders;
import sections.BandSection;
import soltator.web.app.R;

/**
 * The profile's adventures: a band of the current ones, then a band of the completed ones (the
 * history). A band with no adventures is left out. Each band's adapter is made with its row.
 */
public class AdventuresSection extends BandSection {
    public final FragmentActivity activity;
    public final long userId;
    public List<UserAdventure> adventures = new ArrayList<>();
    public List<UserAdventure> history = new ArrayList<>();
    public AdventureAdapter adventureAdapter;
    public AdventureCarouselAdapter carouselAdapter;
    public BandViewHolders.BandViewHolder header;

    public AdventuresSection(AdapterHost host, FragmentActivity activity, long userId) {
        super(host);
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public int getItemCount() {
        // One row for each non-empty list: 3 current and 0 completed give 1 row, and both lists
        // non-empty give 2.
        return (adventures.isEmpty() ? 0 : 1) + (history.isEmpty() ? 0 : 1);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        BandViewHolders.BandViewHolder holder = new BandViewHolders.BandViewHolder(activity.getLayoutInflater().inflate(R.layout.market_band_base_layout, parent, false));
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        return holder;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BandViewHolders.BandViewHolder band = (BandViewHolders.BandViewHolder) holder;
        // With no current adventures, the only row is position 0, and it falls to the history
        // branch; when both lists are non-empty, position 1 shows the history.
        if (position == 0 && !adventures.isEmpty()) {
            adventureAdapter = new AdventureAdapter(adventures);
            band.recyclerView.setAdapter(adventureAdapter);
            // Only set here, so refreshHeader does nothing until the current band has been bound
            // once.
            header = band;
            refreshHeader();
        } else {
            carouselAdapter = new AdventureCarouselAdapter(history);
            band.recyclerView.setAdapter(carouselAdapter);
            band.title.setText(R.string.profile_adventures_completed);
        }
    }

    /** The current band's title, with how many adventures it holds. */
    public void refreshHeader() {
        if (header != null) {
            // Three adventures give the profile_adventures text followed by " (3)".
            header.title.setText(activity.getString(R.string.profile_adventures) + " (" + adventures.size() + ")");
        }
    }
}

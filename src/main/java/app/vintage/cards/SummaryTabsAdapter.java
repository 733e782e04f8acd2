/*
 * Builds a summary card with up to three swipeable sections, highlights, critic reviews with
 * awards, and vintage facts, shown in a horizontal paged list with chips that jump between them.
 * The three section adapters sit in one CompositeAdapter in fixed order; refreshSections copies
 * the current data into each and sets its visible flag from whether that section has content.
 * Binding shows a chip for each section with content and hides the chip group when at most one
 * does. Choosing a chip checks it and scrolls the inner list to that section's first position in
 * the composite adapter, and the first section chosen prefers critics, then highlights, then
 * facts.
 */
package app.vintage.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import adapters.AdapterHost;
import adapters.CompositeAdapter;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.soltator.databasemanager.vivinomodels.Award;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineCriticReview;
import com.soltator.databasemanager.vivinomodels.WineFacts;
import databinding.SummaryTabsBinding;
import app.auth.ValueForMoneyHelper;
import summary.CriticsAdapter;
import summary.CriticsItemAdapter;
import summary.HighlightsAdapter;
import summary.HighlightsItemAdapter;
import summary.VintageFactsAdapter;

import java.util.List;

import soltator.web.app.R;

public class SummaryTabsAdapter extends BaseBinder {
    public final FragmentActivity activity;
    public CompositeAdapter adapter;
    public SummaryTabsData data;

    public final HighlightsAdapter highlightsAdapter;
    public final CriticsAdapter criticsAdapter;
    public final VintageFactsAdapter factsAdapter;

    public SummaryTabsAdapter(AdapterHost host, FragmentActivity activity, SummaryTabsData data) {
        super(host);
        // Created before the section adapters because each of them receives it in its constructor.
        adapter = new CompositeAdapter();
        this.activity = activity;
        this.data = data;
        highlightsAdapter = new HighlightsAdapter(activity, adapter);
        criticsAdapter = new CriticsAdapter(activity, adapter);
        factsAdapter = new VintageFactsAdapter(activity, adapter);
        // Insertion order fixes the section order in the paged list: highlights, critics, then
        // facts.
        adapter.adapters.add(highlightsAdapter);
        adapter.adapters.add(criticsAdapter);
        adapter.adapters.add(factsAdapter);
        // Filling the sections here means the composite adapter already has data and visibility
        // set before the first bind.
        refreshSections();
    }

    /**
     * For each section it assigns the data fields and flips visible; a section's item list is
     * replaced and refreshed only when its item adapter already exists.
     */
    public final synchronized void refreshSections() {
        if (hasHighlights()) {
            highlightsAdapter.highlights = data.wineMatches;
            HighlightsItemAdapter highlightsItems = highlightsAdapter.itemAdapter;
            if (highlightsItems != null) {
                highlightsItems.items = data.wineMatches;
                highlightsAdapter.refreshList();
            }
            highlightsAdapter.visible = true;
        } else {
            highlightsAdapter.visible = false;
        }

        if (hasCritics()) {
            criticsAdapter.reviews = data.criticReviews;
            criticsAdapter.awards = data.awards;
            CriticsItemAdapter criticsItems = criticsAdapter.itemAdapter;
            if (criticsItems != null) {
                // Items are rebuilt from the reviews and awards assigned just above, so those
                // assignments must come first.
                criticsItems.items = criticsAdapter.buildItems();
                criticsAdapter.refreshList();
            }
            criticsAdapter.visible = true;
        } else {
            criticsAdapter.visible = false;
        }

        if (hasFacts()) {
            factsAdapter.vintage = data.vintage;
            factsAdapter.userVintage = data.userVintage;
            factsAdapter.facts = data.vintageFacts;
            // Falls back to an empty WineFacts when the vintage or its facts are null, so the
            // facts adapter is never handed null here.
            factsAdapter.wineFacts = data.vintage != null && data.vintage.getWineFacts() != null ? data.vintage.getWineFacts() : new WineFacts();
            factsAdapter.rebuild();
            factsAdapter.visible = true;
        } else {
            factsAdapter.visible = false;
        }
    }

    /**
     * Critics count as present when either reviews or awards are non-empty; both lists must be
     * non-null since isEmpty is called on each.
     */
    public final boolean hasCritics() {
        return !data.criticReviews.isEmpty() || !data.awards.isEmpty();
    }

    public final boolean hasHighlights() {
        return !data.wineMatches.isEmpty();
    }

    /**
     * Facts count as present when the vintage yields wine facts or the fact list is non-empty.
     */
    public final boolean hasFacts() {
        return VintageFactsAdapter.getWineFacts(data.vintage)!=null || !data.vintageFacts.isEmpty();
    }

    /**
     * When true, every bind jumps back to the first available section; when false the current
     * scroll position is kept.
     */
    public boolean autoSelect = true;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SummaryTabsViewHolder binding = (SummaryTabsViewHolder)holder;
        // Counts sections with content; for example, highlights and facts but no critics gives 2,
        // so the chips stay visible.
        int count = 0;
        if (hasHighlights()) {
            count++;
            binding.binding.highlights.setVisibility(View.VISIBLE);
        } else {
            binding.binding.highlights.setVisibility(View.GONE);
        }
        if (hasCritics()) {
            count++;
            binding.binding.critics.setVisibility(View.VISIBLE);
        } else {
            binding.binding.critics.setVisibility(View.GONE);
        }
        if (hasFacts()) {
            count++;
            binding.binding.facts.setVisibility(View.VISIBLE);
        } else {
            binding.binding.facts.setVisibility(View.GONE);
        }
        // The chips are only useful when there is more than one section to switch between.
        if (count <=1 ) {
            binding.binding.chipGroup.setVisibility(View.GONE);
        } else {
            binding.binding.chipGroup.setVisibility(View.VISIBLE);
        }

        if (autoSelect) {
            selectFirstSection(binding);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.summary_tabs_binder, parent, false);
        // missingId tracks the view being looked up, so the exception below names the first
        // required view that was not found.
        int missingId = R.id.chip_group;
        ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(view, R.id.chip_group);
        if (chipGroup != null) {
            missingId = R.id.critics;
            Chip critics = (Chip) ViewBindings.findChildViewById(view, R.id.critics);
            if (critics != null) {
                missingId = R.id.facts;
                Chip facts = (Chip) ViewBindings.findChildViewById(view, R.id.facts);
                if (facts != null) {
                    missingId = R.id.header;
                    TextView header = (TextView) ViewBindings.findChildViewById(view, R.id.header);
                    if (header != null) {
                        missingId = R.id.highlights;
                        Chip highlights = (Chip) ViewBindings.findChildViewById(view, R.id.highlights);
                        if (highlights != null) {
                            missingId = R.id.summary_data;
                            RecyclerView summaryData = (RecyclerView) ViewBindings.findChildViewById(view, R.id.summary_data);
                            if (summaryData != null) {
                                CardView root = (CardView) view;
                                SummaryTabsViewHolder holder = new SummaryTabsViewHolder(
                                        new SummaryTabsBinding(root, chipGroup, critics, facts, header, highlights, summaryData));
                                // The custom layout manager is given this binder and lays the
                                // sections out horizontally.
                                holder.binding.summaryData.setLayoutManager(new SummaryTabsLayoutManager(this, activity, RecyclerView.HORIZONTAL, false));
                                holder.binding.summaryData.setNestedScrollingEnabled(false);
                                holder.binding.summaryData.setAdapter(adapter);

                                holder.binding.summaryData.addOnScrollListener(new SummaryTabsScrollListener(this, parent));

                                // Selects a section at creation as well, independent of
                                // autoSelect, so a new card opens on the preferred section.
                                selectFirstSection(holder);

                                holder.binding.highlights.setOnClickListener((v)->selectHighlights(holder));
                                holder.binding.critics.setOnClickListener((v)->selectCritics(holder));
                                holder.binding.facts.setOnClickListener((v)->selectFacts(holder));
                                return holder;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the required child views is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Priority order: with no critics but some highlights, highlights is chosen; with no section
     * content at all nothing is selected.
     */
    public final void selectFirstSection(SummaryTabsViewHolder holder) {
        if (hasCritics()) {
            selectCritics(holder);
        } else if (hasHighlights()) {
            selectHighlights(holder);
        } else if (hasFacts()) {
            selectFacts(holder);
        }
    }

    public final void selectHighlights(SummaryTabsViewHolder holder) {
        holder.binding.highlights.setChecked(true);
        // findPosition maps the section's item 0 to its position in the composite list, which is
        // what scrollToPosition needs.
        holder.binding.summaryData.scrollToPosition(adapter.findPosition(highlightsAdapter, 0));
    }

    public final void selectFacts(SummaryTabsViewHolder holder) {
        holder.binding.facts.setChecked(true);
        holder.binding.summaryData.scrollToPosition(adapter.findPosition(factsAdapter, 0));
    }

    public final void selectCritics(SummaryTabsViewHolder holder) {
        holder.binding.critics.setChecked(true);
        holder.binding.summaryData.scrollToPosition(adapter.findPosition(criticsAdapter, 0));
    }

    public static class SummaryTabsViewHolder extends RecyclerView.ViewHolder {
        public final SummaryTabsBinding binding;

        public SummaryTabsViewHolder(SummaryTabsBinding binding) {
            super(binding.root);
            this.binding = binding;

            // The snap helper makes each horizontal fling settle on a single page.
            PagerSnapHelper helper = new PagerSnapHelper();
            helper.attachToRecyclerView(binding.summaryData);
        }
    }

    /**
     * Holds the inputs for one summary; the lists are read with isEmpty and so must be non-null,
     * while vintage may be null as refreshSections checks it.
     */
    public static class SummaryTabsData {
         public final Vintage vintage;
         public final UserVintage userVintage;
         public final List<ValueForMoneyHelper.ValueForMoneyData> wineMatches;
         public final List<WineCriticReview> criticReviews;
         public final List<Award> awards;
         public final List<VintageFactsAdapter.FactItem> vintageFacts;

        public SummaryTabsData(Vintage vintage, UserVintage userVintage, List<ValueForMoneyHelper.ValueForMoneyData> wineMatches, List<WineCriticReview> criticReviews, List<Award> awards, List<VintageFactsAdapter.FactItem> vintageFacts) {
            this.vintage = vintage;
            this.userVintage = userVintage;
            this.wineMatches = wineMatches;
            this.criticReviews = criticReviews;
            this.awards = awards;
            this.vintageFacts = vintageFacts;
        }
    }
}

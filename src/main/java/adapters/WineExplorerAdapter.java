/*
 * Keeps one Section per SectionType in an EnumMap, which iterates in enum order, so the list runs
 * filter tabs, then results, then any later types that have been put in. Positions are split
 * across the sections by item count, a type's ordinal is the view type, and creation and binding
 * go to that section. The constructor fills only FILTER_TABS and RESULT; the other section fields
 * start out null.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.EnumMap;

import sections.FilterTabs;
import sections.RecentSearchesSection;
import sections.ResultSection;
import sections.Section;
import sections.SectionHost;
import sections.SectionList;
import sections.ShowAllSection;

/** The explorer's list: its sections one after another, in SectionType order. */
public class WineExplorerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SectionHost {
    public enum SectionType { FILTER_TABS, RESULT, RECENT_SEARCH, SHOW_ALL }

    public final Context context;
    public final SectionList sectionList = new SectionList();
    /**
     * EnumMap keeps its keys in ordinal order, which fixes the order of the sections whatever
     * order they are put in.
     */
    public final EnumMap<SectionType, Section> sections = new EnumMap<>(SectionType.class);
    public final FilterTabs filterTabs;
    public Section resultSection;
    public RecentSearchesSection recentSearchesSection;
    public ShowAllSection showAllSection;

    public WineExplorerAdapter(Activity activity) {
        this.context = activity;
        filterTabs = new FilterTabs(this, activity);
        sections.put(SectionType.FILTER_TABS, filterTabs);
        resultSection = new ResultSection(this);
        sections.put(SectionType.RESULT, resultSection);
    }

    /**
     * A change in any section redraws the whole list.
     */
    @Override public void refresh(Section section) {
        notifyDataSetChanged();
    }

    @Override public int getItemCount() {
        int count = 0;
        for (Section section : sections.values()) {
            count += section.getItemCount();
        }
        return count;
    }

    /**
     * With 1 tab row and 10 result rows, position 0 gives FILTER_TABS, ordinal 0. Position 5
     * becomes 5-1=4, which is below 10, so it gives RESULT, ordinal 1.
     */
    @Override public int getItemViewType(int position) {
        for (SectionType type : sections.keySet()) {
            if (position < sections.get(type).getItemCount()) {
                return type.ordinal();
            }
            position -= sections.get(type).getItemCount();
        }
        // A position past the end gives -1, which matches no SectionType.
        return -1;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // values()[viewType] turns the ordinal from getItemViewType back into its type.
        return sections.get(SectionType.values()[viewType]).createViewHolder(parent);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        for (Section section : sections.values()) {
            if (position < section.getItemCount()) {
                // The section receives its local position; in the example above, 5 becomes 4.
                section.bindViewHolder(holder, position);
                return;
            }
            position -= section.getItemCount();
        }
    }
}

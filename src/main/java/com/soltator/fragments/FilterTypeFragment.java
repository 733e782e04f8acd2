/*
 * Lists the choices of one filter type for FilterSelectActivity, which supplies the type, the
 * shared FacetHelper and whether several choices may be picked. The rows come from a copy of the
 * helper's stored choices, with counts from the type's Facet. Picking a choice flips its selected
 * flag, recomputes whether the type has any pick and calls FacetHelper.refresh so the host's
 * onChange runs. Picks are counted through sub-choices, so a parent row shows as checked when any
 * of its children is picked.
 */
package com.soltator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.FilterSelectActivity;
import com.soltator.restmanager.vivinomodels.Facet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.profile.FacetClickListener;
import app.profile.FacetSelectListener;
import facets.FacetItem;

/**
 * The choices of one filter type in FilterSelectActivity, each with the number of wines it gives.
 * A tap picks or drops a choice (FacetClickListener asks first when a choice gives no wines); a
 * choice with sub-choices opens them (FacetSelectListener).
 */
public class FilterTypeFragment extends Fragment {
    public FacetItem filterType;
    public FacetHelper facetHelper;
    public RecyclerView recyclerView;
    public boolean showingSubFacets;

    /** The choices of each filter type and their counts, kept by the type's name. */
    public static class FacetHelper {
        /**
         * Keyed by FacetItem.name, so two types with the same name share one entry.
         */
        public final Map<String, List<FilterSelectActivity.Selection>> choices = new HashMap<>();
        public final Map<String, Facet> facets = new HashMap<>();
        /**
         * Set by the host; while it is null, refresh does nothing.
         */
        public Runnable onChange;

        public Facet findFacet(FacetItem type, boolean create) {
            Facet facet = facets.get(type.name);
            // With create, a missing Facet is made and stored, so later lookups of the same type
            // return that same object.
            if (facet == null && create) {
                facet = new Facet();
                facets.put(type.name, facet);
            }
            return facet;
        }

        public List<FilterSelectActivity.Selection> loadFacets(FacetItem type) {
            List<FilterSelectActivity.Selection> list = choices.get(type.name);
            // Returns a new list, so reordering it leaves the stored one alone, but it holds the
            // same Selection objects, so their selected flags change in both. An unknown type
            // gives an empty list.
            return list != null ? new ArrayList<>(list) : new ArrayList<>();
        }

        /** Tells the host that the picked choices changed. */
        public void refresh() {
            if (onChange != null) {
                onChange.run();
            }
        }
    }

    /** Whether picking the choice leaves any wines; true when the count is unknown. */
    public static boolean hasResults(FilterTypeFragment fragment, FilterSelectActivity.Selection selection) {
        Facet facet = fragment.facetHelper.findFacet(fragment.filterType, false);
        // No Facet, or no count for the value, counts as having results. Only a stored count of 0
        // or less gives false, for example a count of 0 for the tapped choice.
        Integer count = facet != null ? facet.counts.get(selection.value) : null;
        return count == null || count > 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FilterSelectActivity host = (FilterSelectActivity) requireActivity();
        filterType = host.filterType;
        facetHelper = host.facetHelper;
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // findFacet with create makes sure the adapter gets a Facet even when none is stored yet,
        // and rows show a count only for values present in its counts.
        recyclerView.setAdapter(new FacetAdapter(facetHelper.loadFacets(filterType), facetHelper.findFacet(filterType, true), host.multiSelect));
        return recyclerView;
    }

    /** The rows: a choice's name and count, checked when picked. */
    public class FacetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final FilterTypeFragment fragment = FilterTypeFragment.this;
        public List<FilterSelectActivity.Selection> facets;
        public Facet selectedFacet;
        public final boolean multiSelect;

        public FacetAdapter(List<FilterSelectActivity.Selection> facets, Facet selectedFacet, boolean multiSelect) {
            this.facets = facets;
            this.selectedFacet = selectedFacet;
            this.multiSelect = multiSelect;
        }

        /** How many of the choice and its sub-choices are picked. */
        public int countSelected(FilterSelectActivity.Selection selection) {
            // Adds 1 for this choice and recurses into items when they form a List whose elements
            // are Selections, so an unpicked parent with two picked children gives 2.
            int count = selection.selected ? 1 : 0;
            if (selection.items instanceof List) {
                for (Object item : (List<?>) selection.items) {
                    count += countSelected((FilterSelectActivity.Selection) item);
                }
            }
            return count;
        }

        /** Picks or drops the choice at position; a single-select filter keeps one choice. */
        public void selectFacet(int position, FilterSelectActivity.Selection selection, FacetItem type) {
            // The new state is read before the single-select reset, which clears this choice's own
            // flag too when the choice is among the rows; reading it afterwards would turn every
            // tap into a pick.
            boolean picked = !selection.selected;
            if (!multiSelect) {
                for (FilterSelectActivity.Selection other : facets) {
                    other.selected = false;
                }
            }
            selection.selected = picked;
            // type.selected is rebuilt from scratch and becomes true when any row, counting its
            // sub-choices, has a pick.
            type.selected = false;
            for (FilterSelectActivity.Selection each : facets) {
                type.selected |= countSelected(each) > 0;
            }
            notifyDataSetChanged();
            // The rows are rebound first, and then the host is told through onChange.
            facetHelper.refresh();
        }

        @Override
        public int getItemCount() {
            return facets.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false)) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FilterSelectActivity.Selection selection = facets.get(position);
            CheckedTextView row = (CheckedTextView) holder.itemView;
            Integer count = selectedFacet != null ? selectedFacet.counts.get(selection.value) : null;
            // A known count is appended to the name, for example "Red (12)"; without a count only
            // the name shows.
            row.setText(count != null ? selection.name + " (" + count + ")" : selection.name);
            row.setChecked(countSelected(selection) > 0);
            row.setOnClickListener(selection.items != null || selection.parentType != null
                    ? new FacetSelectListener(this, position, selection)
                    : new FacetClickListener(this, selection, position, filterType));
        }

        /** The rows before and after a reload: a choice is its value, and changes with its name or pick. */
        public class FilterDiffCallback extends DiffUtil.Callback {
            public final List<FilterSelectActivity.Selection> oldItems;
            public final List<FilterSelectActivity.Selection> newItems;

            public FilterDiffCallback(List<FilterSelectActivity.Selection> oldItems, List<FilterSelectActivity.Selection> newItems) {
                this.oldItems = oldItems;
                this.newItems = newItems;
            }

            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                // Two rows are the same item when their values match, and Objects.equals lets two
                // null values match.
                return Objects.equals(oldItems.get(oldPosition).value, newItems.get(newPosition).value);
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                // Contents differ when the name or the number of picks under the row changes, so a
                // pick on a sub-choice redraws its parent; the old name must not be null.
                return oldItems.get(oldPosition).name.equals(newItems.get(newPosition).name)
                        && countSelected(oldItems.get(oldPosition)) == countSelected(newItems.get(newPosition));
            }
        }
    }
}

/*
 * Edits the special filters of the WineExplorerSearch held by the MoreFiltersActivity host. One
 * list offers any wine, award winners or natural wines, and a horizontal list offers award years.
 * Both adapters write straight into the host's search and then call onSearchUpdated so the host
 * can react. The year list is visible only while award winners are chosen, and leaving that choice
 * clears the year both on the search and in the year list's mark.
 */
package com.soltator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;
import com.soltator.wineexplorer.activities.MoreFiltersActivity;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import soltator.web.app.R;
import ui.ActionClickListener2;

/**
 * A wine search's special filters, in its filters screen: any wine, award winners or natural wines
 * (ActionClickListener2 case 12), and for award winners the award's year, the last five years.
 */
public class FilterSpecialFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;

    public enum Special {
        WSA, NATURAL
    }

    public MoreFiltersActivity searchHost;
    public SpecialsAdapter specialsAdapter;
    public YearAdapter yearAdapter;
    public Binding binding;

    /** The screen's two lists. */
    public static class Binding {
        public final RecyclerView specialsList;
        public final RecyclerView yearList;

        public Binding(RecyclerView specialsList, RecyclerView yearList) {
            this.specialsList = specialsList;
            this.yearList = yearList;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be a MoreFiltersActivity, since every read and write of the search goes
        // through it.
        searchHost = (MoreFiltersActivity) requireActivity();
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        binding = new Binding(new RecyclerView(inflater.getContext()), new RecyclerView(inflater.getContext()));
        binding.specialsList.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        binding.yearList.setLayoutManager(new LinearLayoutManager(inflater.getContext(), LinearLayoutManager.HORIZONTAL, false));
        specialsAdapter = new SpecialsAdapter();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The current year and the four before it, newest first: in year Y the list is Y, Y−1,
        // Y−2, Y−3, Y−4.
        yearAdapter = new YearAdapter(Arrays.asList(year, year - 1, year - 2, year - 3, year - 4));
        binding.specialsList.setAdapter(specialsAdapter);
        binding.yearList.setAdapter(yearAdapter);
        // The dialog opens with the year list shown only if the search already asks for award
        // winners.
        binding.yearList.setVisibility(Boolean.TRUE.equals(searchHost.getSearch().getWsa()) ? View.VISIBLE : View.GONE);
        layout.addView(binding.specialsList);
        layout.addView(binding.yearList);
        return layout;
    }

    /** Row 0 is any wine, then one row a special; the chosen one is marked. */
    public class SpecialsAdapter extends RecyclerView.Adapter<SpecialViewHolder> {
        public final List<Special> values = Arrays.asList(Special.values());

        /** Keeps the choice on the search (null for any wine) and tells the filters screen. */
        public void selectSpecial(Special special) {
            WineExplorerSearch search = searchHost.getSearch();
            // Both flags are set from a single choice, so at most one is true, and null, the
            // any-wine row, turns both off.
            search.setWsa(special == Special.WSA);
            search.setNatural(special == Special.NATURAL);
            // Any choice other than award winners drops the award year, so a hidden year never
            // stays in the search.
            if (special != Special.WSA) {
                search.setWsa_year(null);
                yearAdapter.setSelectedYear(null);
            }
            binding.yearList.setVisibility(special == Special.WSA ? View.VISIBLE : View.GONE);
            // Rebinds every row so the mark moves to the new choice, and the host is told last,
            // once the search holds the whole change.
            notifyDataSetChanged();
            searchHost.onSearchUpdated();
        }

        @Override
        public int getItemCount() {
            // With two specials this gives three rows, the extra one sitting at position 0.
            return values.size() + 1;
        }

        @Override
        public SpecialViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SpecialViewHolder holder = new SpecialViewHolder(new TextView(parent.getContext()));
            holder.itemView.setOnClickListener(new ActionClickListener2(this, holder, 12));
            return holder;
        }

        @Override
        public void onBindViewHolder(SpecialViewHolder holder, int position) {
            WineExplorerSearch search = searchHost.getSearch();
            // Positions past the any-wine row shift by one: position 1 is WSA and position 2 is
            // NATURAL.
            Special special = position == 0 ? null : values.get(position - 1);
            // The any-wine row is marked when neither flag is true, which includes both flags
            // being null.
            boolean chosen = special == Special.WSA ? Boolean.TRUE.equals(search.getWsa())
                    : special == Special.NATURAL ? Boolean.TRUE.equals(search.getNatural())
                    : !Boolean.TRUE.equals(search.getWsa()) && !Boolean.TRUE.equals(search.getNatural());
            ((TextView) holder.itemView).setText(special == null ? R.string.special_any : special == Special.WSA ? R.string.special_wsa : R.string.special_natural);
            holder.itemView.setSelected(chosen);
        }
    }

    public static class SpecialViewHolder extends RecyclerView.ViewHolder {
        public SpecialViewHolder(TextView view) {
            super(view);
        }
    }

    /** The award's years; a tap chooses one for the search. */
    public class YearAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<Integer> years;
        public Integer selectedYear;

        public YearAdapter(List<Integer> years) {
            this.years = years;
        }

        /**
         * Rebinds all the years so only the one equal to year is marked, and null marks none.
         */
        public void setSelectedYear(Integer year) {
            selectedYear = year;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return years.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Integer year = years.get(position);
            ((TextView) holder.itemView).setText(String.valueOf(year));
            // equals rather than == compares the boxed Integers, and a null selectedYear marks no
            // row.
            holder.itemView.setSelected(year.equals(selectedYear));
            holder.itemView.setOnClickListener(v -> {
                // Writes the year to the search before marking it and telling the host, so
                // onSearchUpdated sees the new year.
                searchHost.getSearch().setWsa_year(year);
                setSelectedYear(year);
                searchHost.onSearchUpdated();
            });
        }
    }
}

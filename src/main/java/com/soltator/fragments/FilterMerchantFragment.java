/*
 * Shows the merchants published by merchantFilterStore as a multiple-choice list and keeps the
 * ticked ones as ids in merchantFilter. Whenever the merchants change, the rows are rebuilt from
 * the map's values and their ticks are restored from the set. A tap toggles the tapped merchant's
 * id in the set.
 */
package com.soltator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.soltator.databasemanager.vivinomodels.Merchant;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Filters wines by shop: lists the filter's merchants by name; the ones ticked make up the filter. */
public class FilterMerchantFragment extends Fragment {
    public final MerchantFilterStore merchantFilterStore = new MerchantFilterStore();
    /** The ids of the merchants ticked, in the order they were ticked. */
    public final Set<Long> merchantFilter = new LinkedHashSet<>();
    /**
     * The merchants in row order, so a row position maps back to its merchant's id.
     */
    private final List<Merchant> shown = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        ArrayAdapter<String> names = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_multiple_choice);
        list.setAdapter(names);
        merchantFilterStore.merchantsLiveData.observe(getViewLifecycleOwner(), merchants -> {
            shown.clear();
            shown.addAll(merchants.values());
            names.clear();
            for (Merchant merchant : shown) {
                names.add(merchant.getName());
            }
            // Ticks are restored after the adapter is refilled, so ids chosen before a reload stay
            // ticked on the new rows.
            for (int i = 0; i < shown.size(); i++) {
                list.setItemChecked(i, merchantFilter.contains(shown.get(i).getId()));
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            Long merchantId = shown.get(position).getId();
            // remove returns false when the id was not ticked, so one tap can both add and remove.
            // An id that is removed and then added again moves to the end of the set's order.
            if (!merchantFilter.remove(merchantId)) {
                merchantFilter.add(merchantId);
            }
        });
        return list;
    }

    /** The filter's merchant ids as text, from the given place in the filter on. */
    public List<String> getMerchantIds(Set<Long> filter, int from) {
        List<String> ids = new ArrayList<>();
        int index = 0;
        for (Long id : filter) {
            // Counts every id but keeps only those from position from on: for {7, 3, 9} and from 1
            // this gives ["3", "9"], and a from past the end gives an empty list.
            if (index++ >= from) {
                ids.add(String.valueOf(id));
            }
        }
        return ids;
    }
}

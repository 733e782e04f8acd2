package com.soltator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.othermodels.FlavorGroup;
import com.soltator.restmanager.vivinomodels.FlavorKeywordAndGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.profile.DecimalReviewFragmentHolder;
import ui.FlavourGroupAdapter;

/**
 * The review editor's flavours: the keywords of FLAVOUR_GROUPS (the wine's own keywords first,
 * under no group) in a line per flavour group, which opens to its keywords; a tapped keyword goes
 * into the review (FlavourGroupAdapter, with listener as its review).
 */
public class FlavourFragment extends Fragment {
    public DecimalReviewFragmentHolder listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Map<FlavorGroup, List<FlavorKeywordAndGroup>> groups = (Map<FlavorGroup, List<FlavorKeywordAndGroup>>) requireArguments().getSerializable("FLAVOUR_GROUPS");
        // The wine's own keywords come again in their groups: each keyword is listed once in its group.
        List<FlavorKeywordAndGroup> keywords = new ArrayList<>();
        Set<String> listed = new HashSet<>();
        for (List<FlavorKeywordAndGroup> group : groups.values()) {
            for (FlavorKeywordAndGroup keyword : group) {
                if (listed.add(keyword.group + "/" + keyword.flavorKeyword.name)) {
                    keywords.add(keyword);
                }
            }
        }
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(new FlavourGroupAdapter(keywords, listener));
        return list;
    }
}

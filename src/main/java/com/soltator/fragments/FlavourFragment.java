package com.soltator.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.soltator.databasemanager.othermodels.FlavorGroup;
import com.soltator.restmanager.vivinomodels.FlavorKeywordAndGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.profile.DecimalReviewFragmentHolder;

/**
 * The review editor's flavours: for each group of FLAVOUR_GROUPS (the wine's own keywords first,
 * under no group), a line with the group's keywords.
 */
public class FlavourFragment extends Fragment {
    public DecimalReviewFragmentHolder listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        Map<FlavorGroup, List<FlavorKeywordAndGroup>> groups = (Map<FlavorGroup, List<FlavorKeywordAndGroup>>) requireArguments().getSerializable("FLAVOUR_GROUPS");
        if (groups != null) {
            for (Map.Entry<FlavorGroup, List<FlavorKeywordAndGroup>> group : groups.entrySet()) {
                List<String> names = new ArrayList<>();
                for (FlavorKeywordAndGroup keyword : group.getValue()) {
                    names.add(keyword.flavorKeyword.name);
                }
                TextView line = new TextView(inflater.getContext());
                line.setText(group.getKey() != null ? group.getKey().name + ": " + TextUtils.join(", ", names) : TextUtils.join(", ", names));
                list.addView(line);
            }
        }
        return list;
    }
}

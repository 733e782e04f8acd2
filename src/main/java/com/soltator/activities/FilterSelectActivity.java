package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.fragments.FilterTypeFragment;
import com.soltator.restmanager.vivinomodels.Facet;

import java.util.ArrayList;
import java.util.List;

import facets.FacetItem;

/**
 * Picks the values of one search filter, whose type the extra "filter_type" names. The choices
 * come in the extras "names" and "values" (String arrays), the number of wines each gives in
 * "counts" (an int array, optional), and several may be picked when "multi_select" is set. Each
 * pick sets the result: the picked values under "values".
 */
public class FilterSelectActivity extends AppCompatActivity {
    /** One choice: its name, the value it sends, its sub-choices (a list, or null) and the type listing them. */
    public static class Selection {
        public final String name;
        public final String value;
        public Object items;
        public FacetItem parentType;
        public boolean selected;

        public Selection(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    public FacetItem filterType;
    public boolean multiSelect;
    public final FilterTypeFragment.FacetHelper facetHelper = new FilterTypeFragment.FacetHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        filterType = new FacetItem(intent.getStringExtra("filter_type"));
        multiSelect = intent.getBooleanExtra("multi_select", false);
        String[] names = intent.getStringArrayExtra("names");
        String[] values = intent.getStringArrayExtra("values");
        int[] counts = intent.getIntArrayExtra("counts");
        List<Selection> choices = new ArrayList<>();
        Facet facet = facetHelper.findFacet(filterType, true);
        for (int i = 0; names != null && i < names.length; i++) {
            choices.add(new Selection(names[i], values[i]));
            if (counts != null) {
                facet.counts.put(values[i], counts[i]);
            }
        }
        facetHelper.choices.put(filterType.name, choices);
        facetHelper.onChange = () -> {
            ArrayList<String> picked = new ArrayList<>();
            for (Selection choice : choices) {
                if (choice.selected) {
                    picked.add(choice.value);
                }
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("values", picked));
        };
        setTitle(filterType.name);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FilterTypeFragment()).commitNow();
        }
    }
}

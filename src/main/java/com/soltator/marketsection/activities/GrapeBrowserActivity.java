/*
 * Builds a searchable list of grapes, wine styles or regions. onCreate turns the "object_type"
 * extra into one SearchType, builds a GrapeBrowserAdapter for that single type, and sets up the
 * search view so that every change to the query filters the adapter with the trimmed text.
 * onItemSelected reads that type back from the adapter to choose which detail page to open with
 * the tapped id.
 */
package com.soltator.marketsection.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.SearchView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.marketsection.R;

import app.history.GrapeBrowserAdapter;
import app.merchandising.StyleRepository;
import app.ui2.MenuItemClickHandler;
import search.SearchType;
import stats.RegionSummary;

/**
 * Lists every grape (or, by "object_type", every style or region) with the user's ratings of it,
 * filtered as the user types; a row opens the object's page.
 */
public class GrapeBrowserActivity extends BaseActivity implements GrapeBrowserAdapter.GrapeBrowserHost {
    public GrapeBrowserAdapter adapter;
    public SearchView searchView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taste_profile_search);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.getMenu().findItem(R.id.action_done).setOnMenuItemClickListener(new MenuItemClickHandler(this, 0));
        ObjectTypeId objectType = (ObjectTypeId) getIntent().getSerializableExtra("object_type");
        // STYLE gives WINE_STYLE, REGION gives REGION, and anything else gives GRAPE, including a
        // missing extra. equals is called on the constants, so a null extra doesn't throw.
        SearchType type = ObjectTypeId.STYLE.equals(objectType) ? SearchType.WINE_STYLE
                : ObjectTypeId.REGION.equals(objectType) ? SearchType.REGION : SearchType.GRAPE;
        // Only wine styles pass the current user's styles as the last argument; regions and grapes
        // pass null there.
        adapter = new GrapeBrowserAdapter(GrapeBrowserAdapter.queryWithCountry(java.util.Collections.singletonList(type)), this, true, type,
                type == SearchType.WINE_STYLE ? StyleRepository.getUserStyles(CoreApplication.getCurrentUserId()) : null);
        ((RecyclerView) findViewById(R.id.recycler_view)).setAdapter(adapter);
        searchView = findViewById(R.id.taste_profile_search);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting filters the list just as typing does.
                return onQueryTextChange(query);
            }

            @Override
            public boolean onQueryTextChange(String text) {
                adapter.getFilter().filter(text.trim());
                return true;
            }
        });
    }

    /** A row opens the page of its grape, style or region. */
    public void onItemSelected(RegionSummary rating, long id) {
        // The adapter was built with a one-element type list, so its first entry is the type
        // chosen in onCreate.
        SearchType type = adapter.types.get(0);
        Class<?> page = type == SearchType.WINE_STYLE ? StylePageDetailActivity.class
                : type == SearchType.REGION ? RegionPageDetailActivity.class : GrapePageDetailActivity.class;
        startActivity(new Intent(this, page).putExtra("object_id", id));
    }
}

/*
 * The wine's stored vintages are queried first, then the layout is inflated and the vintages go
 * into a VintageComparisonAdapter. That adapter also receives the marked vintage and the tab to
 * open on. The two tabs are added with the chosen one selected. A listener then keeps the
 * adapter's selectedTab in step with the tab tapped and redraws every row.
 */
package com.soltator.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.views.databinding.VintageComparisonActivityBinding;

import java.util.List;

import app.auth.VintageComparisonAdapter;
import database.DaoProvider;
import soltator.web.app.R;

/**
 * The stored vintages of the wine in "ARG_WINE_ID", newest first; the vintage in "ARG_CURRENT_VINTAGE_ID" is marked.
 * Its tabs are the wine page's card's (ratings, prices), opened on "ARG_SELECTED_TAB", the tab the card had chosen.
 */
public class VintageComparisonActivity extends BaseActivity {
    public VintageComparisonActivityBinding binding;
    public VintageComparisonAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing wine or vintage id defaults to -1, and a missing tab defaults to 0, the
        // ratings tab.
        long wineId = getIntent().getLongExtra("ARG_WINE_ID", -1);
        long currentId = getIntent().getLongExtra("ARG_CURRENT_VINTAGE_ID", -1);
        int selectedTab = getIntent().getIntExtra("ARG_SELECTED_TAB", 0);
        List<Vintage> vintages = DaoProvider.getVintageDao().queryBuilder()
                .where(VintageDao.Properties.Wine_id.eq(wineId)).orderDesc(VintageDao.Properties.Year).list();
        binding = VintageComparisonActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adapter = new VintageComparisonAdapter(vintages, currentId, selectedTab);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // The second argument selects the tab, so selectedTab 0 opens on ratings and 1 on prices.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.comparison_ratings), selectedTab == 0);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.comparison_prices), selectedTab == 1);
        // The listener is added after the tabs, so the first selection is not passed to it; the
        // adapter already has that tab from its constructor.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions match selectedTab's values: 0 for ratings, 1 for prices.
                adapter.selectedTab = tab.getPosition();
                // Every row is redrawn, since each one shows the values of the chosen tab.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}

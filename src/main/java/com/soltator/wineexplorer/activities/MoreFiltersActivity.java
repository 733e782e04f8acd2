package com.soltator.wineexplorer.activities;

import android.os.Bundle;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;

import soltator.web.app.R;

/**
 * The full filter list of a wine search: it edits a copy of the stored search (currentSearch),
 * which the subclass keeps (getSearch, setSearch); "find wines" runs it.
 */
public abstract class MoreFiltersActivity extends BaseActivity {
    public static final int REQUEST_CODE = 9006;
    public WineExplorerSearch currentSearch;
    /** The filters as last collected from the screen. */
    public WineExplorerSearch filters;
    /** The screen that opened the filters (extra "source_screen"), for tracking. */
    public String sourceScreen;

    public abstract WineExplorerSearch getSearch();

    public abstract void setSearch(WineExplorerSearch search);

    public abstract void onSearchUpdated();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_filters);
        currentSearch = getSearch() != null ? getSearch() : new WineExplorerSearch();
        sourceScreen = getIntent().getStringExtra("source_screen");
        collectFilters();
    }

    @Override
    protected void onStart() {
        super.onStart();
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /** A filter fragment changed the search: the screen shows it. */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(app.auth.WineStyleProvider.FilterChangedEvent event) {
        updateFilterUi();
    }

    public void saveCurrentSearch() {
        setSearch(currentSearch);
    }

    public void collectFilters() {
        filters = currentSearch;
    }

    public void updateFilterUi() {
        onSearchUpdated();
    }
}

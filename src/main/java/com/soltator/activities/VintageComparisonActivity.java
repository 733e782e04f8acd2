package com.soltator.activities;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.VintageStatistics;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import database.DaoProvider;

/**
 * The stored vintages of the wine in "ARG_WINE_ID", newest first, with their average rating; the
 * vintage in "ARG_CURRENT_VINTAGE_ID" is marked. "ARG_SELECTED_TAB" is the tab the wine page's card
 * had chosen.
 */
public class VintageComparisonActivity extends BaseActivity {
    public int selectedTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long wineId = getIntent().getLongExtra("ARG_WINE_ID", -1);
        long currentId = getIntent().getLongExtra("ARG_CURRENT_VINTAGE_ID", -1);
        selectedTab = getIntent().getIntExtra("ARG_SELECTED_TAB", 0);
        List<Vintage> vintages = DaoProvider.getVintageDao().queryBuilder()
                .where(VintageDao.Properties.Wine_id.eq(wineId)).orderDesc(VintageDao.Properties.Year).list();
        List<String> rows = new ArrayList<>();
        for (Vintage vintage : vintages) {
            VintageStatistics stats = DaoProvider.getDaoSession().getVintageStatisticsDao().load(vintage.getId());
            String rating = stats != null && stats.getRatings_average() != null ? String.format(Locale.getDefault(), " %.1f", stats.getRatings_average()) : "";
            rows.add((vintage.getId() == currentId ? "\u2022 " : "") + vintage.getYear() + rating);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        setContentView(list);
    }
}

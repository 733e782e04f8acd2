package com.soltator.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.EditWineScrollRunnable;
import database.DaoProvider;
import soltator.web.app.R;
import ui.VintageListAdapter;

/**
 * Picks the year of a wine on a wine list: the years of the wine of the vintage VINTAGE_ID that the
 * local database holds, that vintage's year checked. The list shows once it is filled, its first
 * row selected.
 */
public class EditWineForWineListActivity extends BaseActivity {
    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_wine_for_wine_list);
        listView = findViewById(R.id.list_view);
        Vintage vintage = DaoProvider.getVintageDao().load(getIntent().getLongExtra("VINTAGE_ID", 0));
        List<Integer> years = new ArrayList<>();
        if (vintage != null) {
            for (Vintage other : DaoProvider.getVintageDao().queryBuilder()
                    .where(VintageDao.Properties.Wine_id.eq(vintage.getWine_id()))
                    .orderDesc(VintageDao.Properties.Year).list()) {
                years.add(!TextUtils.isEmpty(other.getYear()) && TextUtils.isDigitsOnly(other.getYear()) ? Integer.parseInt(other.getYear()) : 0);
            }
        }
        listView.setAdapter(new VintageListAdapter(this, years, vintage != null ? vintage.getYear() : null, null));
        listView.post(new EditWineScrollRunnable(this));
    }
}

/*
 * Reads every stored wine style once, in ascending name order, into a WineStyleAdapter2 behind the
 * list view, and sends row taps to a WineStyleItemClickListener that holds this activity.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.soltator.databasemanager.vivinomodels.WineStyleDao;

import app.callbacks.WineStyleItemClickListener;
import database.DaoProvider;
import soltator.web.app.R;
import ui.WineStyleAdapter2;

/** Every wine style, by name; a tap opens the style's page. */
public class AllWinesStylesActivity extends BaseActivity {
    public ListView stylesList;
    public BaseAdapter styleAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_wine_styles_activity);
        stylesList = findViewById(R.id.styles);
        // The query runs once, synchronously, at creation, so styles stored later show only when
        // the screen is created again.
        styleAdapter = new WineStyleAdapter2(this, DaoProvider.getWineStyleDao().queryBuilder().orderAsc(WineStyleDao.Properties.Name).list());
        stylesList.setAdapter(styleAdapter);
        stylesList.setOnItemClickListener(new WineStyleItemClickListener(this));
    }
}

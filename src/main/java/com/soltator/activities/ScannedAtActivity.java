package com.soltator.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.lapism.searchview.SearchView;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;

import database.DaoProvider;
import soltator.web.app.R;

/**
 * Asks where a wine was scanned. Opened with the wine's VINTAGE_ID (and, for a user's wine or a
 * label scan, LOCAL_USER_VINTAGE_ID and local_label_id); the title names the wine.
 */
public class ScannedAtActivity extends BaseActivity {
    /** The place picked from the search's suggestions, and the search that shows it. */
    public String selectedText;
    public SearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanned_at);
        searchView = findViewById(R.id.scanned_at_search);
        Vintage vintage = DaoProvider.getVintageDao().load(getIntent().getLongExtra("VINTAGE_ID", 0));
        Wine wine = vintage != null ? vintage.getLocal_wine() : null;
        if (wine != null) {
            ((TextView) findViewById(R.id.title)).setText(wine.getName() + (vintage.getYear() != null ? " " + vintage.getYear() : ""));
        }
    }
}

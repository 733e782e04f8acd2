package com.soltator.activities;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lapism.searchview.SearchView;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.PlaceDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;

import java.util.ArrayList;
import java.util.List;

import actions.SetScanLocationCommand;
import app.auth.PreferenceStore;
import app.callbacks2.CallbackDispatcher;
import app.commands.CommandQueue;
import database.DaoProvider;
import soltator.web.app.R;

/**
 * Asks where a wine was scanned. Opened with the wine's VINTAGE_ID (and, for a user's wine or a
 * label scan, LOCAL_USER_VINTAGE_ID and local_label_id); the title names the wine. The stored places
 * whose name holds the typed text are offered below the search; a tapped one fills the search
 * (CallbackDispatcher). Save makes the place the user's wine's scan location and tells the backend.
 */
public class ScannedAtActivity extends BaseActivity {
    /** The place picked from the search's suggestions, and the search that shows it. */
    public String selectedText;
    public SearchView searchView;
    public final List<String> places = new ArrayList<>();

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
        ListView list = findViewById(R.id.scanned_at_places);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.scanned_at_place_row, R.id.textView_item_text, places);
        list.setAdapter(adapter);
        CallbackDispatcher rowClick = new CallbackDispatcher(this, 0);
        list.setOnItemClickListener((parent, row, position, id) -> rowClick.a(row, position));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public void onQueryTextChange(String newText) {
                places.clear();
                for (Place place : DaoProvider.getPlaceDao().queryBuilder().where(PlaceDao.Properties.Name.like("%" + newText.trim() + "%")).orderAsc(PlaceDao.Properties.Name).list()) {
                    places.add(place.getName());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onQueryTextSubmit(String query) {
            }
        });
        searchView.setQuery("");
        findViewById(R.id.scanned_at_save).setOnClickListener(v -> save());
    }

    /** The place in the search (typed, or a stored one picked) becomes the user's wine's scan location; an empty search saves nothing. */
    public void save() {
        String name = searchView.J1.getText().toString().trim();
        if (name.isEmpty()) {
            return;
        }
        UserVintage userVintage = PreferenceStore.userVintageFor(getIntent());
        if (userVintage == null) {
            finish();
            return;
        }
        Place place = DaoProvider.getPlaceDao().queryBuilder().where(PlaceDao.Properties.Name.eq(name)).limit(1).unique();
        if (place == null) {
            place = new Place(null, null, name);
            DaoProvider.getPlaceDao().insert(place);
        }
        userVintage.setScan_location_id(place.getLocal_id());
        userVintage.update();
        CommandQueue.getInstance().enqueue(new SetScanLocationCommand(userVintage));
        setResult(RESULT_OK);
        finish();
    }
}

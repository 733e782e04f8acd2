/*
 * Shows the stored wine-explorer searches, newest first, in a RecyclerView. Every onResume cancels
 * any load still pending and starts a new AsyncTask. In the background the task trims the stored
 * history to 100 entries, fills six id-to-name lookup maps on the first run for this activity
 * instance, and queries up to 100 searches by creation time. Back on the main thread, the result
 * either becomes a new adapter or replaces the existing adapter's list. onDestroy cancels the
 * pending task.
 */
package com.soltator.wineexplorer.activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Food;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.Volume;
import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;
import com.soltator.databasemanager.vivinomodels.WineExplorerSearchDao;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.views.ViewUtils;
import com.soltator.wineexplorer.R;

import explorer.PriceRangeProvider;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import database.DaoProvider;

import adapters.RecentSearchesAdapter;

public class RecentSearchesActivity extends BaseActivity implements RecentSearchesAdapter.SearchClickListener {

    public RecyclerView           recyclerView;
    public RecentSearchesAdapter  adapter;
    /**
     * The single in-flight load. onResume and onDestroy cancel it before replacing or dropping it,
     * and AsyncTask never calls onPostExecute for a cancelled task, so only the latest load can
     * publish a result.
     */
    public AsyncTask<Void, Void, List<WineExplorerSearch>> searchTask;

    /**
     * These name caches are keyed by id, except countryNames, which is keyed by country code. They
     * stay null until the background task fills them. Once non-null they are never reloaded for
     * the life of this activity, so later resumes reuse the first snapshot. They are written on
     * the AsyncTask worker thread.
     */
    public HashMap<Long, String> wineStyleNames;
    public HashMap<Long, String> regionNames;
    public HashMap<Long, String> foodNames;
    public HashMap<Long, String> grapeNames;
    public HashMap<String, String> countryNames;
    public HashMap<Long, String> volumeNames;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_history_activity);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            ViewUtils.setActionBarTypeface(this);
        }
        // Only the view is looked up here. No adapter is attached until a load returns a non-empty
        // list.
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    }

    @Override public void onDestroy() {
        // Cancelling here keeps a late result from being delivered into an activity that has been
        // destroyed.
        if (searchTask != null) {
            searchTask.cancel(true);
            searchTask = null;
        }
        super.onDestroy();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public void onResume() {
        // Without this cancel, two quick resumes could leave two loads running that both publish
        // to the same adapter.
        if (searchTask != null) {
            searchTask.cancel(true);
            searchTask = null;
        }
        searchTask = new AsyncTask<Void, Void, List<WineExplorerSearch>>() {
            @Override public List<WineExplorerSearch> doInBackground(Void... params) {
                // The same number is used both to trim the stored history and to limit the query
                // below. After trimming, the query can therefore return the whole remaining
                // history.
                final int MAX_SEARCHES = 100;
                PriceRangeProvider.trimSearchHistory(MAX_SEARCHES);
                // Each map is built only while its field is null. The null check on the loaded
                // list leaves an empty map, and that empty map still counts as loaded on later
                // runs.
                if (wineStyleNames == null) {
                    wineStyleNames = new HashMap<>();
                    List<WineStyle> list = DaoProvider.getWineStyleDao().loadAll();
                    if (list != null) {
                        for (WineStyle item : list) {
                            wineStyleNames.put(item.getId(), item.getName());
                        }
                    }
                }
                if (regionNames == null) {
                    regionNames = new HashMap<>();
                    List<Region> list = DaoProvider.getRegionDao().loadAll();
                    if (list != null) {
                        for (Region item : list) {
                            regionNames.put(item.getId(), item.getName());
                        }
                    }
                }
                if (foodNames == null) {
                    foodNames = new HashMap<>();
                    List<Food> list = DaoProvider.getFoodDao().loadAll();
                    if (list != null) {
                        for (Food item : list) {
                            foodNames.put(item.getId(), item.getName());
                        }
                    }
                }
                if (grapeNames == null) {
                    grapeNames = new HashMap<>();
                    List<Grape> list = DaoProvider.getGrapeDao().loadAll();
                    if (list != null) {
                        for (Grape item : list) {
                            grapeNames.put(item.getId(), item.getName());
                        }
                    }
                }
                // Countries are keyed by getCode() rather than by a numeric id, which is why this
                // map has String keys.
                if (countryNames == null) {
                    countryNames = new HashMap<>();
                    List<Country> list = DaoProvider.getCountryDao().loadAll();
                    if (list != null) {
                        for (Country item : list) {
                            countryNames.put(item.getCode(), item.getName());
                        }
                    }
                }
                if (volumeNames == null) {
                    volumeNames = new HashMap<>();
                    List<Volume> list = DaoProvider.getVolumeDao().loadAll();
                    if (list != null) {
                        for (Volume item : list) {
                            volumeNames.put(item.getId(), item.getName());
                        }
                    }
                }
                QueryBuilder<WineExplorerSearch> queryBuilder = DaoProvider.getWineExplorerSearchDao().queryBuilder();
                // orderCustom appends " DESC" to the created_at column, so the newest search comes
                // first and limit(MAX_SEARCHES) keeps the most recent ones.
                queryBuilder.orderCustom(WineExplorerSearchDao.Properties.Created_at, " DESC");
                queryBuilder.limit(MAX_SEARCHES);
                return queryBuilder.list();
            }

            @Override public void onPostExecute(List<WineExplorerSearch> result) {
                // A null or empty result leaves the RecyclerView untouched, so whatever it showed
                // before stays on screen.
                if (result != null && !result.isEmpty()) {
                    if (adapter == null) {
                        adapter = new RecentSearchesAdapter(result, RecentSearchesActivity.this,
                                RecentSearchesActivity.this);
                        recyclerView.setAdapter(adapter);
                    } else {
                        // The whole list is replaced and every row is redrawn, because nothing
                        // here works out which items changed.
                        adapter.searches = result;
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        };
        // The task starts before super.onResume() is called. The query therefore runs on every
        // return to this screen, not just the first time.
        searchTask.execute();
        super.onResume();
    }
}

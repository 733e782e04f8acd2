/*
 * Lists countries from the local database and, while a query is typed, the regions whose names
 * start with it, all shown in one RegionAdapter. onCreate loads the country list through
 * loadCountryItems and adds an observer that swaps between the list and a no-results group. Each
 * text change rebuilds the items: empty text restores the countries through a DiffUtil diff, and
 * other text runs a join query that builds country headers, each followed by its regions. Picking
 * an item opens a detail screen after 200 ms.
 */
package app.ui2;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;
import database.DaoProvider;
import app.history.RegionAdapter;
import app.history.StyleBrowserAdapter;
import app.merchandising.StyleRepository;
import app.perf.DispatchRunnable;
import stats.RegionSummary;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.CountryDao;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.RegionDao;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.StyleDetailActivity;
import com.soltator.marketsection.activities.StylePageDetailActivity;
import com.soltator.search.SoltatorSearchView2;
import com.soltator.views.AnimationUtils;
import com.soltator.views.ViewUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StyleBrowserActivity2 extends BaseActivity implements StyleBrowserAdapter.StyleSelectedListener {

    public SoltatorSearchView2 searchView;
    public RecyclerView recyclerView;

    /**
     * Holds the visible items, which the empty-query diff compares against, and regionsById, from
     * which search results copy ratings.
     */
    public RegionAdapter adapter;
    public TextView subtitle;
    public Group noResultsGroup;
    public static final int INITIAL_POSITION = 0;
    /**
     * Supplies the database for both raw queries, so it must be usable before onCreate calls
     * loadCountryItems.
     */
    public DaoProvider daoSession;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_style_browser);

        Analytics.getInstance().track(Analytics.AnalyticsEvent.PROFILE_TASTE_ACTION,
                "Action",
                "See all",
                "Tab",
                "Regions"
        );

        searchView = (SoltatorSearchView2) findViewById(R.id.taste_profile_search);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        searchView.setQueryHint(getString(R.string.search_regions));

        noResultsGroup = findViewById(R.id.no_results_group);
        subtitle = (TextView) findViewById(R.id.subtitle);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setElevation(0F);
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        MenuItem item = toolbar.getMenu().findItem(R.id.action_done);
        item.setOnMenuItemClickListener(new FinishOnMenuItemClickListener(this));
        ViewUtils.setActionBarTypeface(this, toolbar);

        // The adapter is seeded with the current user's region preferences from StyleRepository.
        adapter = new RegionAdapter(this, StyleRepository.getRegionPreferences(CoreApplication.getCurrentUserId()));
        recyclerView.setAdapter(adapter);

        // Orientation 1 is DividerItemDecoration.VERTICAL, which draws the divider between stacked
        // rows.
        final DividerItemDecoration decoration = new DividerItemDecoration(this, 1);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.glass_backdrop_divider));
        recyclerView.addItemDecoration(decoration);

        // The first fill happens before the observer is registered, so this notifyDataSetChanged
        // does not run the empty-state toggle.
        adapter.setRegions(loadCountryItems());
        adapter.notifyDataSetChanged();

        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // This runs on notifyDataSetChanged, which the search branch uses. Zero items hide
                // the list and put the current query into the subtitle.
                if(adapter.getItemCount() == 0) {
                    AnimationUtils.hideView(recyclerView);
                    subtitle.setText(getString(R.string.we_salute_your_narrow_taste_but_cant_find_anything_matching_x, searchView.getQuery()));
                    AnimationUtils.showView(noResultsGroup);
                } else {
                    AnimationUtils.showView(recyclerView);
                    AnimationUtils.hideView(noResultsGroup);
                }
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                AnimationUtils.showView(recyclerView);
                AnimationUtils.hideView(noResultsGroup);
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextChange(String newText) {
                // The diff is computed before setRegions, while adapter.visibleItems still holds
                // the old rows, so the update animates from them to the countries; true enables
                // move detection.
                if (TextUtils.isEmpty(newText)) {
                    List<RegionAdapter.RegionItem> countryItems = loadCountryItems();
                    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new RegionAdapter.RegionDiffCallback(countryItems, adapter.visibleItems), true);
                    adapter.setRegions(countryItems);
                    diffResult.dispatchUpdatesTo(adapter);
                } else {
                    final List<RegionAdapter.RegionItem> allRegions = new ArrayList<>(100);
                    // Regions whose name starts with the query, grouped by their country
                    Map<Country, List<Region>> regionsByCountry = new LinkedHashMap<>();
                    // Country columns come first and region columns second. The bound argument
                    // newText + "%" gives a prefix match, so "bor" matches Bordeaux, and % or _ in
                    // the query act as LIKE wildcards. Ordering by country name sets the header
                    // order.
                    String sql = "SELECT C.*, R.* FROM REGION AS R JOIN COUNTRY C ON C." + CountryDao.Properties.Code.columnName
                            + " = R." + RegionDao.Properties.Country.columnName
                            + " WHERE lower(R.name) like ? ORDER BY C." + CountryDao.Properties.Name.columnName;
                    Cursor cursor = null;
                    try {
                        cursor = daoSession.database.rawQuery(sql, new String[]{newText + "%"});
                        if (cursor != null) {
                            while (cursor.moveToNext()) {
                                // The country is read from column 0, and the region starts right
                                // after all country columns; if COUNTRY has 8 columns, the region
                                // is read from column 8.
                                Country country = DaoProvider.getCountryDao().readEntity(cursor, 0);
                                Region region = DaoProvider.getRegionDao().readEntity(cursor, DaoProvider.getCountryDao().getAllColumns().length);
                                // A region joins the list of a Country key already in the map when
                                // that key is equal to the one just read. LinkedHashMap keeps the
                                // first-seen, name-sorted country order.
                                List<Region> regions = regionsByCountry.get(country);
                                if (regions == null) {
                                    regions = new ArrayList<>();
                                    regionsByCountry.put(country, regions);
                                }
                                regions.add(region);
                            }
                            cursor.close();
                        }
                    } catch (Exception e) {
                        // query errors are ignored; the rows read so far are kept
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    // index always equals the list size, so each add(index++) appends.
                    int index = 0;
                    for (Map.Entry<Country, List<Region>> items : regionsByCountry.entrySet()) {
                        Country key = items.getKey();
                        RegionSummary countrySummary = new RegionSummary(key.getId(), key.getName(), 0f, 0, TypeOf.INFERRED, key.getCode(), null);
                        // Country headers are type 1 with id countryId * 10000, so country 3 gets
                        // 30000, and they carry the stored region count.
                        final RegionAdapter.RegionItem countryItem = new RegionAdapter.RegionItem(1, key.getId() * 10000, null, key.getRegions_count(), countrySummary);
                        allRegions.add(index++, countryItem);
                        for(Region region : items.getValue()) {
                            // Rating and count are copied from the adapter's known summary for
                            // this region, or left at 0 when it has none.
                            RegionSummary temp = adapter.regionsById.get(region.getId());
                            RegionSummary regionSummary = new RegionSummary(region.getId(), region.getName(), temp != null ? temp.averageRating : 0, temp != null ? temp.ratingsCount : 0, TypeOf.INFERRED, key.getCode(), region.getId());
                            // index++ is evaluated before the id, so the id uses the already
                            // incremented value. For country 3 with its header at 0, the first
                            // region goes to position 1 and gets id 3 + 2 = 5.
                            allRegions.add(index++, new RegionAdapter.RegionItem(2, countrySummary.id + index, countryItem, region.getSub_regions_count(), regionSummary));
                        }
                    }
                    // A full rebind runs onChanged, which shows the no-results group when nothing
                    // matched.
                    adapter.setRegions(allRegions);
                    adapter.notifyDataSetChanged();
                }

                // Returning true marks the change as handled; the list already reflects the text.
                return true;
            }

            public boolean onQueryTextSubmit(String query) {
                // Submitting adds nothing, because the list is already refreshed on every
                // keystroke.
                return true;
            }
        });

    }


    @Override
    public void onItemSelected(RegionSummary countrySummary, long id) {
        Intent intent;
        if(countrySummary == null) {
            intent = new Intent(StyleBrowserActivity2.this, StylePageDetailActivity.class);
        } else {
            intent = new Intent(StyleBrowserActivity2.this, StyleDetailActivity.class);
        }
        intent.putExtra("object_id", id);
        // The launch is posted on the recycler view 200 ms later through a DispatchRunnable rather
        // than started at once.
        recyclerView.postDelayed(new DispatchRunnable(this, intent, 12), 200);
    }

    /**
     * Builds one type-1 header per country that has at least one region, because of the inner
     * join, with ids of countryId * 10000. A failing query yields the rows read so far, possibly
     * none.
     */
    public final List<RegionAdapter.RegionItem> loadCountryItems() {
        final List<RegionAdapter.RegionItem> allCountries = new ArrayList<>(61);
        // Countries with the number of regions each one has
        Map<Country, Integer> regionCounts = new LinkedHashMap<>(61);
        // Grouping by the region's country column makes COUNT(*) the number of regions per
        // country, read below by its alias REGION_COUNT.
        String sql = "SELECT C.*, COUNT(*) REGION_COUNT FROM REGION AS R JOIN COUNTRY C ON C." + CountryDao.Properties.Code.columnName
                + " = R." + RegionDao.Properties.Country.columnName
                + " GROUP BY " + RegionDao.Properties.Country.columnName
                + " ORDER BY C." + CountryDao.Properties.Name.columnName
                + ", R." + RegionDao.Properties.Name.columnName;
        Cursor cursor = null;
        try {
            cursor = daoSession.database.rawQuery(sql, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    regionCounts.put(DaoProvider.getCountryDao().readEntity(cursor, 0),
                            cursor.getInt(cursor.getColumnIndex("REGION_COUNT")));
                }
                cursor.close();
            }
        } catch (Exception e) {
            // query errors are ignored; the rows read so far are kept
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The map keeps query order, so the headers come out sorted by country name.
        for (Map.Entry<Country, Integer> items : regionCounts.entrySet()) {
            Country key = items.getKey();
            RegionSummary countrySummary = new RegionSummary(key.getId(), key.getName(), 0f, 0, TypeOf.INFERRED, key.getCode(), null);
            final RegionAdapter.RegionItem countryItem = new RegionAdapter.RegionItem(1, key.getId() * 10000, null, items.getValue(), countrySummary);
            allCountries.add(countryItem);
        }
        return allCountries;
    }

}

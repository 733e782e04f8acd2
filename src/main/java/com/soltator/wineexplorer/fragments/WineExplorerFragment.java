/*
 * The main wine explorer screen: a RecyclerView of WineExplorerAdapter sections, plus a pinned
 * copy of the filter tabs that appears once the list scrolls past the item at position 1. Static
 * helpers turn a saved search into a filter launch, a price and rating summary, and a wine-type
 * label. onCreate registers with EventBus for the fragment's lifetime and adds a listener for
 * changes to the country preference. onResume rebuilds the recent-searches section from the two
 * newest searches. EventBus handlers keep the pinned tabs and the inline tabs on the same
 * selection, and refresh sections when price ranges change.
 */
package com.soltator.wineexplorer.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.ScreenName;
import app.auth.SearchFilterLauncher;
import app.auth.TopPaddingHelper;
import app.models.PriceRangeFlag;
import app.models.StringValue;
import app.models.WineExplorerRefreshEvent;
import app.wine.ui.WineTypeText;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;
import com.soltator.databasemanager.vivinomodels.WineExplorerSearchDao;
import com.soltator.wineexplorer.R;
import com.soltator.workers.LoadPriceRangeWorker;

import utils.ErrorParser;

import explorer.PriceRangeProvider;

import database.DaoProvider;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import tracking.SectionTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

import adapters.RecentSearchesCallback;
import adapters.WineExplorerAdapter;

import sections.FilterTabs;
import sections.RecentSearchesSection;
import sections.SectionList;
import sections.ShowAllSection;

public class WineExplorerFragment extends Fragment {

    public WineExplorerAdapter     adapter;
    public RecyclerView            recyclerView;
    /**
     * The controller for the pinned copy of the tabs. It stays null until a FilterTabsShowEvent
     * arrives, so every use checks it first.
     */
    public FilterTabs.FilterTabsController filterTabs;
    public CountryPreferenceListener       preferenceListener;
    public View rootView;
    public View filterTabsView;
    /**
     * Set by the country preference listener and consumed, then reset, by the StringValue event
     * handler, so the top padding is reapplied once after a country change.
     */
    public boolean countryChanged;
    public TopPaddingHelper topPaddingHelper = new TopPaddingHelper();

    /**
     * Copies every filter of the search, plus the search object and its currency, into a
     * SearchFilterLauncher. FLAG_ACTIVITY_NEW_TASK is set because Android needs it when an
     * activity is started from a context that is not an Activity.
     */
    public static void launchFilters(Context context, WineExplorerSearch search) {
        ArrayList<Long> wineStyles = search.getWine_style_ids();
        ArrayList<Long> regions = search.getRegion_ids();
        ArrayList<Long> bottleSizes = search.getBottle_size_ids();
        ArrayList<WineType> wineTypes = search.getWine_types();
        ArrayList<String> countries = search.getCountry_codes();
        ArrayList<Long> grapes = search.getGrape_ids();
        ArrayList<Long> foods = search.getFood_pairing_ids();
        Float ratings = search.getAverage_rating();
        ArrayList<Integer> vintages = search.getWine_years();
        Boolean wsa = search.getWsa();
        Integer wsaYear = search.getWsa_year();
        Boolean natural = search.getNatural();
        Float priceMin = search.getPrice_range_minimum();
        Float priceMax = search.getPrice_range_maximum();
        SearchFilterLauncher searchFilterLauncher = new SearchFilterLauncher(context);
        searchFilterLauncher.wineStyleIds = wineStyles;
        searchFilterLauncher.wineTypes = wineTypes;
        searchFilterLauncher.countryCodes = countries;
        searchFilterLauncher.grapeIds = grapes;
        searchFilterLauncher.foodPairingIds = foods;
        searchFilterLauncher.regionIds = regions;
        searchFilterLauncher.bottleSizeIds = bottleSizes;
        searchFilterLauncher.averageRating = ratings;
        searchFilterLauncher.wineYears = vintages;
        searchFilterLauncher.wsa = wsa;
        searchFilterLauncher.wsaYear = wsaYear;
        searchFilterLauncher.natural = natural;
        searchFilterLauncher.priceRangeMinimum = priceMin;
        searchFilterLauncher.priceRangeMaximum = priceMax;
        searchFilterLauncher.search = search;
        searchFilterLauncher.currency = search.getCurrency();
        searchFilterLauncher.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
        searchFilterLauncher.launch();
    }

    /**
     * Builds "<min> - <max>" when both price bounds are set and "<rating>+" when a rating is set,
     * joined by ", " when both are present. A rating of 4.0f, for example, adds "4.0+". The view
     * stays GONE when neither part applies.
     */
    public static void showPriceAndRating(TextView textView, WineExplorerSearch search,
            Currency currency) {
        textView.setVisibility(View.GONE);
        StringBuilder stringBuilder = new StringBuilder();
        Float priceMin = search.getPrice_range_minimum();
        Float priceMax = search.getPrice_range_maximum();
        Float ratings = search.getAverage_rating();
        if (priceMin != null && priceMax != null) {
            String countryCode = CoreApplication.instance.getPreferences()
                    .getString("pref_key_country", "us");
            // When no usable currency is passed in, the currency of the country stored under
            // "pref_key_country" is used, with "us" as the default.
            if (currency == null || TextUtils
                    .isEmpty(currency.getCurrencyCode())) {
                currency = Currency.getInstance(new Locale("", countryCode));
            }
            NumberFormat numberFormat =
                    NumberFormat.getCurrencyInstance(CoreApplication.locale);
            if (currency != null) {
                numberFormat.setCurrency(currency);
            }

            // Negative bounds are clamped to 0 before formatting, so -5 is shown as a price of 0.
            priceMin = Math.max(0f, priceMin);
            priceMax = Math.max(0f, priceMax);
            stringBuilder
                    .append(ErrorParser.formatPrice(priceMin, currency, CoreApplication.locale,
                            PriceRangeProvider.getCurrencyFormat()));
            stringBuilder.append(" - ");
            stringBuilder
                    .append(ErrorParser.formatPrice(priceMax, currency, CoreApplication.locale,
                            PriceRangeProvider.getCurrencyFormat()));
        }
        if (ratings != null) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(", ");
            }
            stringBuilder.append(search.getAverage_rating());
            stringBuilder.append("+");
        }
        // priceMin and priceMax are both non-null exactly when the price part was appended, so
        // this test matches what the builder holds.
        if ((priceMin != null && priceMax != null) || ratings != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(stringBuilder.toString());
        }
    }

    /**
     * Joins the localized type names with ", " and cuts the last two characters, so two types give
     * "A, B" with no trailing separator. A null or empty list shows the all_wine_types string
     * instead.
     */
    public static void showWineTypes(View container, TextView wineTypesView,
            WineExplorerSearch search) {
        List<WineType> wineTypes = search.getWine_types();
        if (wineTypes != null && !wineTypes.isEmpty()) {
            StringBuilder text = new StringBuilder();
            for (WineType wineType : wineTypes) {
                text.append(WineTypeText.localizedName(wineType, container.getContext()));
                text.append(", ");
            }
            String stringy = text.toString();
            wineTypesView.setText(stringy.substring(0, stringy.length() - 2));
        } else {
            wineTypesView.setText(container.getContext().getString(R.string.all_wine_types));
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so events can arrive while the view is
        // gone. Handlers that touch the adapter or views rely on them having been created.
        EventBus.getDefault().register(this);
        setHasOptionsMenu(true);
        preferenceListener = new CountryPreferenceListener();
        CoreApplication.instance.getPreferences()
                .registerOnSharedPreferenceChangeListener(preferenceListener);
        LoadPriceRangeWorker.enqueue(false);
        // Trims the stored history to 100, the same cap that RecentSearchesActivity uses.
        PriceRangeProvider.trimSearchHistory(100);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.wine_explorer_fragment, container, false);
        filterTabsView = rootView.findViewById(R.id.filter_tabs);
        // The pinned tabs start hidden. Only the scroll listener below shows them.
        filterTabsView.setVisibility(View.GONE);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    int position = linearManager.findFirstVisibleItemPosition();
                    View view = linearManager.findViewByPosition(1);
                    // Pin the filter tabs once the item at position 1 has scrolled past the top
                    if (position >= 1 && view != null) {
                        if (view.getTop() <= 0) {
                            filterTabsView.setVisibility(View.VISIBLE);
                            // When the bottom of item 1 is closer to the top than
                            // more_filter_height plus minimum_height_to_keep_filter_tabs_visible,
                            // the pinned tabs are moved up by the difference so they slide out
                            // together with it. With a threshold of 150 and a bottom of 100, for
                            // example, Y becomes -50.
                            if (view.getBottom() < (int) getResources()
                                    .getDimension(R.dimen.more_filter_height) + (int) getResources()
                                    .getDimension(R.dimen.minimum_height_to_keep_filter_tabs_visible)) {
                                filterTabsView.setY(view.getBottom() - ((int) getResources()
                                        .getDimension(R.dimen.more_filter_height) + (int) getResources()
                                        .getDimension(R.dimen.minimum_height_to_keep_filter_tabs_visible)));
                            } else {
                                filterTabsView.setY(0);
                            }
                            return;
                        }
                    }
                }
                // This is reached when item 1 is still below the top, is off screen, or the layout
                // manager is not linear, so the pinned tabs are hidden in each of those cases.
                filterTabsView.setVisibility(View.GONE);
            }
        });
        // A new adapter is created for each new view. Sections added to it in onResume are
        // therefore rebuilt on the next resume.
        adapter = new WineExplorerAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override public void onDestroy() {
        // isRegistered guards the unregister call. Unregistering an object that is not registered
        // only logs a warning in EventBus, but the check keeps it explicit.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (preferenceListener != null) {
            CoreApplication.instance.getPreferences().unregisterOnSharedPreferenceChangeListener(preferenceListener);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(PriceRangeFlag priceRangeChanged) {
        // A change in price range refreshes the recent searches and the result section. Either
        // section may not exist yet, so each is checked separately.
        if (adapter != null && adapter.recentSearchesSection != null) {
            adapter.recentSearchesSection.refresh();
        }
        if (adapter != null && adapter.resultSection != null) {
            SectionTracker.clear(adapter.resultSection.items);
            adapter.resultSection.refresh();
        }
    }

    @Override public void onResume() {
        super.onResume();
        topPaddingHelper.applyTopPadding(ScreenName.WINE_EXPLORER, getActivity(), recyclerView, rootView,
                getResources().getDimension(R.dimen.wine_explorer_recycler_view_top_padding));
        // Show the two latest searches, followed by a "show all" entry
        QueryBuilder<WineExplorerSearch> queryBuilder = DaoProvider.getWineExplorerSearchDao().queryBuilder();
        queryBuilder.orderCustom(WineExplorerSearchDao.Properties.Created_at, " DESC");
        queryBuilder.limit(2);
        List<WineExplorerSearch> list = queryBuilder.list();
        // With no stored searches, nothing is added, but a recent-searches section that already
        // exists is also left with its old contents.
        if (list != null && !list.isEmpty()) {
            SectionList sectionList = adapter.sectionList;
            Integer title = R.string.recent_searches;
            // The title is added only if it is missing, so repeated resumes do not list it more
            // than once.
            if (!sectionList.titles.contains(title)) {
                sectionList.titles.add(title);
            }
            // The section is created once and registered under RECENT_SEARCH. Later resumes reuse
            // it, replacing its list in place before refresh().
            if (adapter.recentSearchesSection == null) {
                adapter.recentSearchesSection = new RecentSearchesSection(adapter, adapter.context,
                        new RecentSearchesCallback(adapter));
                adapter.sections.put(WineExplorerAdapter.SectionType.RECENT_SEARCH, adapter.recentSearchesSection);
            }
            RecentSearchesSection section = adapter.recentSearchesSection;
            section.searches.clear();
            section.searches.addAll(list);
            section.refresh();
            // The show-all entry is added alongside the recent searches, but only the first time
            // that searches exist.
            if (adapter.showAllSection == null) {
                adapter.showAllSection = new ShowAllSection(adapter);
                adapter.sections.put(WineExplorerAdapter.SectionType.SHOW_ALL, adapter.showAllSection);
            }
        }
    }

    /**
     * The pinned controller shares the adapter's tab list and starts on tab 0, so both copies list
     * the same tabs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(FilterTabs.FilterTabsShowEvent filterTabsShowEvent) {
        filterTabs = new FilterTabs.FilterTabsController(getActivity(), filterTabsView,
                adapter.filterTabs.tabs);
        filterTabs.selectTab(getActivity(), 0, false);
    }

    /**
     * The selection is forwarded to both controllers, so choosing a tab in either copy leaves the
     * pinned tabs and the inline tabs showing the same one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(FilterTabs.FilterSelectedEvent filterSelectedEvent) {
        if (filterTabs != null) {
            filterTabs.selectTab(getActivity(), filterSelectedEvent.position, false);
        }
        if (adapter.filterTabs.controller != null) {
            adapter.filterTabs.controller.selectTab(getActivity(), filterSelectedEvent.position, false);
        }
    }

    /**
     * The padding is reapplied only when a country change happened since the last StringValue
     * event, and the flag is cleared afterwards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(StringValue value) {
        if (countryChanged) {
            topPaddingHelper.applyTopPadding(ScreenName.WINE_EXPLORER, getActivity(), recyclerView, rootView,
                    getResources().getDimension(R.dimen.wine_explorer_recycler_view_top_padding));
            countryChanged = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(WineExplorerRefreshEvent event) {
        topPaddingHelper.applyTopPadding(ScreenName.WINE_EXPLORER, getActivity(), recyclerView, rootView,
                getResources().getDimension(R.dimen.wine_explorer_recycler_view_top_padding));
    }

    /**
     * When the country preference changes, the flag is set and the currently selected tab is
     * re-selected on both controllers. The listener is registered in onCreate, before onCreateView
     * creates the adapter, so adapter.filterTabs can throw. The catch logs such exceptions instead
     * of letting them escape.
     */
    public class CountryPreferenceListener
            implements SharedPreferences.OnSharedPreferenceChangeListener {
        @Override public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                String key) {
            try {
                if ("pref_key_country".equals(key)) {
                    countryChanged = true;
                    if (filterTabs != null) {
                        filterTabs.selectTab(getActivity(), filterTabs.selectedTab, false);
                    }
                    if (adapter.filterTabs.controller != null && filterTabs != null) {
                        adapter.filterTabs.controller
                                .selectTab(getActivity(), filterTabs.selectedTab, false);
                    }
                }
            } catch (Exception e) {
                CoreApplication.instance.logException(e);
            }
        }
    }
}

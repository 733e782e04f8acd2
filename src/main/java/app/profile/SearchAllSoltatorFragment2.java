/*
 * Shows wine search results for the text typed into the host's search view, choosing between three
 * paths each time the text changes. The text is first matched by name prefix against the local
 * wine style, grape, country and region tables. A plain query is loaded page by page, either
 * through a WineSearchLoader when no merchant is set or through the REST explore endpoint filtered
 * by the merchant. A query that exactly names a grape, style or country instead enqueues a lookup
 * on CommandQueue, whose reply arrives as an EventBus event and is shown through a
 * SuggestionAdapter. Both paths end in showResults or showSuggestionResults, which swap the
 * RecyclerView's adapter and pick one of four layout states. onAttach must run before
 * onCreateView, because onCreateView reads the host and preferences, and events only arrive
 * between onStart and onStop.
 */
package app.profile;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.LoadingRowRunnable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.WineItemAction;
import app.adapters.EmptySearchAdapter;
import app.adapters.SuggestionAdapter;
import app.adapters.WineListAdapter;
import analytics.Analytics;
import app.background.HighlightsTask;
import app.callbacks2.UiEventAdapter;
import app.commands.CommandQueue;
import app.network.ApiClient;
import app.auth.FeatureFlag;
import app.auth.PriceAvailabilityHelper;
import app.auth.RemoteConfigManager2;
import app.auth.SearchFilterLauncher;
import app.auth.VintageStore;
import crash.CrashReporter;
import database.DaoProvider;
import app.dispatch2.RunnableDispatcher;
import flags.FeatureFlags;
import app.items.SubmitController;
import app.listeners.ClickHandler;
import app.lookup.NewMerchantSearch;
import app.models.ClassRef;
import app.models.VintageListQuery;

import app.search.WineSearchItem;
import app.search.WineSearchLoader;

import com.google.android.play.core.assetpacks.DeviceHelper;
import com.lapism.searchview.SearchView;
import com.stripe.android.paymentsheet.f_2;
import com.stripe.android.paymentsheet.j_2;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.CountryDao;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.GrapeDao;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.RegionDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineSearchHistory;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyleDao;
import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.SignalType;
import com.soltator.restmanager.jsonModels.GrapeDeepdive;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.PagingScrollHelper;
import com.soltator.workers.SendSignalWorker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import soltator.web.app.R;

public class SearchAllSoltatorFragment2 extends Fragment implements PagingScrollHelper.Callbacks, SearchView.OnQueryTextListener, WineListAdapter.Callbacks {

    private static final String TAG = "SearchAllSoltatorFragment";
    /**
     * Used as the added-item count passed to the paging helper when showResults receives a null
     * list.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Passed to setLayoutState, which checks each of its four child views against its own constant
     * through FeatureFlags.matches to decide whether that view is visible.
     */
    private static final int LAYOUT_STATE_RESULTS = 1;
    private static final int LAYOUT_STATE_NO_RESULTS = 2;
    private static final int LAYOUT_STATE_OFFLINE = 3;
    private static final int LAYOUT_STATE_LOADING = 4;
    /**
     * Read again from the "presentation_type" preference on every showResults call, with "BASIC"
     * when the preference is unset. The value must be a constant name of
     * WineListAdapter.PresentationType, because Enum.valueOf throws on any other string.
     */
    public String presentationType;
    /**
     * Set on each text change and read by loadNextPage's blank check, the explore request, the
     * adapter's highlight query and the no-results messages.
     */
    public String queryText;
    public WineListAdapter wineAdapter;
    public RecyclerView recyclerView;
    public TextView noWineMatchText;
    public TextView noWineFoundMerchantText;
    public RelativeLayout noResultWrapper;
    /**
     * Taken from the host in onCreateView. Null means the whole catalogue is searched; a merchant
     * switches page loading to the explore endpoint and uses the merchant-specific no-results
     * view.
     */
    public Merchant merchant;
    /**
     * The four selections are cleared on every text change and set only when a local row's name
     * equals the text, ignoring case. When several rows match exactly, the last one in the query
     * result wins.
     */
    public WineStyle selectedWineStyle;
    public Country selectedCountry;
    public Grape selectedGrape;
    public Region selectedRegion;
    /**
     * Assigned together with queryText in onQueryTextChange. Used for the loader request, item
     * highlighting, analytics and search history.
     */
    public String lastQuery;
    /**
     * Offline screen views
     */
    public ViewGroup offlineScreen;
    public TextView offlineErrorMessage;
    public TextView tryAgainText;
    /**
     * Loading progress bar
     */
    public ProgressBar loadingProgress;
    public SharedPreferences preferences;
    /**
     * Lookups for an exactly named grape, style or country are enqueued here. Their replies come
     * back as VintageListQuery or ClassRef events handled below.
     */
    public CommandQueue searchRequester;
    public SoltatorGoRestInterface restApi;
    /**
     * The attaching activity cast to SearchHost. It stays null when the activity does not
     * implement the interface, because onAttach only logs the ClassCastException.
     */
    public SearchHost host;
    /** Hears the two texts of a remote load (y5.n_2 as a RemoteLoader.Callback hands them on). */
    public remote.RemoteLoader.Callback searchDelegate;
    /**
     * We have 4 possible states of this layout.
     * - result - showing the result list
     * - no results found -  showing "no results found".
     * - offline - showing the offline message
     * - loading - showing the loading indicator
     */
    public RelativeLayout topLayout;
    /**
     * Whether we have a pending search.
     */
    public boolean lookupPending;
    /**
     * Forces onQueryTextChange to load pages even when the text names a grape, style or country.
     * It is set when a lookup reply carries no vintages and is cleared by loadNextPage.
     */
    public boolean forceReload = false;
    /**
     * Created in onCreateView with a page size of 10 and told after each showResults how many
     * items the page added.
     */
    public PagingScrollHelper pagingHelper;
    /**
     * The last page requested. A repeated request for the same non-zero page is ignored, and page
     * 0 means a new query, so the list scrolls back to the top.
     */
    public long currentPage;
    public boolean loading;

    /**
     * The merchant explore request in flight, or null. Its callbacks compare their call against
     * this field to drop replies that a newer request has replaced.
     */
    public Call<ExploreResult> exploreCall = null;

    /**
     * Shared failure path for the loader's onError and the explore request's onFailure. The
     * throwable's message is stored as a crash key before the exception is recorded, and the
     * fragment switches to the offline layout.
     */
    public static void showError(SearchAllSoltatorFragment2 fragment2, Throwable throwable) {
        CrashReporter.getInstance().core.setCustomKey("error", throwable.getMessage());
        CrashReporter.getInstance().recordException(throwable);
        if (fragment2.loadingProgress != null) {
            fragment2.loadingProgress.setVisibility(View.GONE);
        }
        // The layout state and the offlineScreen field both refer to the R.id.rlOfflineScreen
        // view. The direct visibility change below only runs when that view was bound.
        fragment2.setLayoutState(fragment2.topLayout, LAYOUT_STATE_OFFLINE);
        if (fragment2.offlineScreen != null) {
            fragment2.offlineScreen.setVisibility(View.VISIBLE);
            // Picks between two message pairs. The same DeviceHelper.isOnline() check decides in loadNextPage
            // whether a network load is attempted.
            if (DeviceHelper.isOnline()) {
                fragment2.offlineErrorMessage.setText(fragment2.getResources().getString(R.string.networkconnectivity_title));
                fragment2.tryAgainText.setText(fragment2.getResources().getString(R.string.networkconnectivity_desc));
            } else {
                fragment2.offlineErrorMessage.setText(fragment2.getResources().getString(R.string.no_internet_connection));
                fragment2.tryAgainText.setText(fragment2.getResources().getString(R.string.try_again_when_you_are_online));
            }
        }
    }

    /**
     * Created lazily by getSearchLoader and cancelled in onDestroy.
     */
    public WineSearchLoader searchLoader;

    /**
     * Synchronized so that concurrent callers share one loader. Its listener turns each page of
     * results into list items, updates the host state and starts a price availability fetch for
     * the page.
     */
    public final synchronized WineSearchLoader getSearchLoader() {
        if (searchLoader == null) {
            searchLoader = new WineSearchLoader(new WineSearchLoader.Listener() {
                @Override
                public void onResults(List<WineSearchLoader.Result> results, String query, long page) {

                    final SearchAllSoltatorFragment2 mFragment = SearchAllSoltatorFragment2.this;
                    // lastQuery is read when the results arrive, not when they were requested. If
                    // the text changed in between, the items are highlighted with the newer query.
                    final String lastQuery = mFragment.lastQuery;

                    // Items are built and shown while holding the fragment's monitor, the same
                    // lock that showResults and getSearchLoader synchronize on.
                    synchronized (SearchAllSoltatorFragment2.this) {
                        // Form a list of search items.
                        List<SubmitController> items = new ArrayList<>();
                        for (WineSearchLoader.Result result : results) {
                            // Listener for the wine item event.
                            WineItemAction listener = new WineItemAction(SearchAllSoltatorFragment2.this, 10);
                            // Each result gets its own WineItemAction and is wrapped together with
                            // the query it should highlight.
                            SubmitController searchItem = new WineSearchItem(result, lastQuery, listener);
                            items.add(searchItem);
                        }
                        // Show the results.
                        showResults(items);
                    }

                    // This decision uses only the current page, so an empty later page also puts
                    // the host into its no-results state.
                    if (results.size() > 0) {
                        host.showResultsState();
                    } else {
                        host.showNoResultsState();
                    }

                    // Collects the vintage of each result that findVintage matches against the
                    // query. Results without a match are skipped, so this list can be shorter than
                    // the results.
                    List<Long> vintageIds = new ArrayList<>();
                    for (WineSearchLoader.Result result : results) {
                        Vintage vintage = WineSearchLoader.findVintage(mFragment.lastQuery, result.match.vintages);
                        if (vintage != null) {
                            vintageIds.add(vintage.getId());
                        }
                    }

                    // The callback is given the fragment, the page number and the raw results, and
                    // it receives the price availability for the collected vintage ids.
                    PageRefreshCallback callback = new PageRefreshCallback(SearchAllSoltatorFragment2.this, page, results);

                    // Load the price availability
                    PriceAvailabilityHelper.fetchPriceAvailabilityAsync(vintageIds, callback);

                    // The flag is cleared only when the first page arrives.
                    if (page == 0) {
                        loading = false;
                    }
                    if (loadingProgress != null) {
                        loadingProgress.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    showError(SearchAllSoltatorFragment2.this, throwable);
                }

                @Override
                public boolean isFinishing() {
                    // True once the fragment has no activity or its activity is finishing.
                    return getActivity() == null || getActivity().isFinishing();
                }
            });
        }
        return searchLoader;
    }

    /**
     * Requires both merchant and noWineFoundMerchantText to be set, because they are dereferenced
     * without a check. It is reached from showResults when a merchant's first page is empty, and
     * from the ClassRef event.
     */
    public final void showNoMerchantResults() {
        host.showNoResultsState();
        setLayoutState(topLayout, LAYOUT_STATE_NO_RESULTS);
        if (loadingProgress != null) {
            loadingProgress.setVisibility(View.GONE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
        if (noResultWrapper != null) {
            noResultWrapper.setVisibility(View.VISIBLE);
        }
        noWineFoundMerchantText.setText(merchant.getName());
        // Wraps the query in quotes on a second line of grey text. For the query rioja, the text
        // is the "did not find" string, then a line break, then "rioja" in quotes.
        String htmlString = "<font color=#a8a5a3>" + getResources().getString(R.string.we_did_not_find_any_wines_matching) + "<br>\"" + queryText + "\"</font>";
        if (noWineMatchText != null) {
            noWineMatchText.setText(Html.fromHtml(htmlString));
        }
        // Records which query the no-results message is currently showing.
        renderedQuery = queryText;
    }

    /**
     * A non-empty list is shown through the existing WineListAdapter or a new one. An empty list
     * either marks the end of paging, when currentPage is above 0, or shows one of the two
     * no-results views. In both cases the paging helper is told how many items were added.
     */
    public final synchronized void showResults(List<SubmitController> items) {
        if (items != null && items.size() > 0 && recyclerView != null) {

            // Show the list.
            host.showResultsState();

            presentationType = (preferences.getString("presentation_type", null));
            if (presentationType == null) {
                presentationType = "BASIC";
            }
            // Search tracking only covers the whole catalogue. For 10 items and the query
            // "malbec", the host receives ("Soltator", 10, 6).
            if (merchant == null) {
                // Report the number of results
                host.trackSearch("Soltator", items.size(), queryText != null ? queryText.length() : 0);
            }

            setLayoutState(topLayout, LAYOUT_STATE_RESULTS);

            // A new adapter is created when none exists or when the RecyclerView currently holds
            // another adapter, such as the SuggestionAdapter or EmptySearchAdapter installed
            // elsewhere in this class. Otherwise the existing adapter keeps its items and receives
            // the new ones through a HighlightsTask posted to the RecyclerView.
            if (wineAdapter == null || !(recyclerView.getAdapter() instanceof WineListAdapter)) {
                // Create the adapter.
                wineAdapter = new WineListAdapter((AppCompatActivity) getActivity(), items, queryText, WineListAdapter.PresentationType.valueOf(presentationType), merchant != null, this);

                if (merchant != null) {
                    wineAdapter.setMerchantId(merchant.getId());
                }
                recyclerView.setAdapter(wineAdapter);
            } else {
                // The query is written while holding the adapter's own monitor.
                synchronized (wineAdapter) {
                    wineAdapter.query = queryText;
                }
                recyclerView.post(new HighlightsTask(this, items, 6));

                // Only a new query jumps back to the top. Appended pages keep the user's scroll
                // position.
                if (currentPage == 0) {
                    // Scroll to the first record.
                    recyclerView.smoothScrollToPosition(0);
                }
            }

            trackSuggestionShow(Analytics.AnalyticsEvent.SEARCH_SUGGESTION_SHOW, selectedGrape, selectedWineStyle, selectedRegion);

            ImageView activeIcon;
            // Ordinal 1 picks the primary icon, ordinal 2 the secondary icon and any other ordinal
            // the tertiary icon. The host is then told to hide the picked icon.
            switch (WineListAdapter.PresentationType.valueOf(presentationType).ordinal()) {
                case 1:
                    activeIcon = host.getPrimaryIcon();
                    break;
                case 2:
                    activeIcon = host.getSecondaryIcon();
                    break;
                default:
                    activeIcon = host.getTertiaryIcon();
                    break;
            }

            host.setIconVisible(activeIcon, false);
            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            if (noResultWrapper != null) {
                noResultWrapper.setVisibility(View.GONE);
            }
            if (loadingProgress != null) {
                loadingProgress.setVisibility(View.GONE);
            }
        } else {
            // An empty later page keeps the list already shown and posts a task to the
            // RecyclerView instead of switching to the no-results layout.
            if (currentPage > 0) {
                recyclerView.post(new RunnableDispatcher(this, 12));
            } else {
                if (merchant != null) {
                    showNoMerchantResults();
                } else {
                    // Report the number of results
                    host.trackSearch("Soltator", 0, queryText != null ? queryText.length() : 0);

                    setLayoutState(topLayout, LAYOUT_STATE_NO_RESULTS);
                    if (merchant != null) {
                        wineAdapter.setMerchantId(merchant.getId());
                    }
                    if (loadingProgress != null) {
                        loadingProgress.setVisibility(View.GONE);
                    }
                    if (recyclerView != null) {
                        recyclerView.setVisibility(View.GONE);
                    }
                    if (noResultWrapper != null) {
                        noResultWrapper.setVisibility(View.VISIBLE);
                    }
                    String htmlString = "<font color=#a8a5a3>" + getResources().getString(R.string.we_did_not_find_any_wines_matching) + "<br>\"" + queryText + "\"</font>";
                    if (noWineMatchText != null) {
                        noWineMatchText.setText(Html.fromHtml(htmlString));
                    }
                }
            }

        }

        if (merchant == null) {
            trackResultCount(items.size());
        }

        // A null list counts as DEFAULT_VALUE, which is 0 added items.
        pagingHelper.setAdded(items != null ? items.size() : DEFAULT_VALUE);
    }

    /**
     * Each of the four child views of topLayout is shown or hidden according to
     * FeatureFlags.matches on its own constant and the requested status. Nothing happens when
     * topLayout is null, and all four ids must exist under it. The spinner toggled here is
     * R.id.progress, a different view from the loadingProgress field, so callers also set that
     * field's visibility themselves.
     */
    public final void setLayoutState(RelativeLayout topLayout, int status) {
        if (topLayout != null) {

            View listLayout = topLayout.findViewById(R.id.listviewWineListActivity);
            listLayout.setVisibility(FeatureFlags.matches(LAYOUT_STATE_RESULTS, status) ? View.VISIBLE : View.GONE);

            View noResultsLayout = topLayout.findViewById(R.id.no_result_wrapper);
            noResultsLayout.setVisibility(FeatureFlags.matches(LAYOUT_STATE_NO_RESULTS, status) ? View.VISIBLE : View.GONE);

            View offlineLayout = topLayout.findViewById(R.id.rlOfflineScreen);
            offlineLayout.setVisibility(FeatureFlags.matches(LAYOUT_STATE_OFFLINE, status) ? View.VISIBLE : View.GONE);

            View loadingProgress = topLayout.findViewById(R.id.progress);
            loadingProgress.setVisibility(FeatureFlags.matches(LAYOUT_STATE_LOADING, status) ? View.VISIBLE : View.GONE);

        }
    }

    /**
     * Replaces the list adapter with a SuggestionAdapter, so the next showResults call builds a
     * fresh WineListAdapter. Requires an attached AppCompatActivity.
     */
    public final void showSuggestionResults(List<Vintage> result, Grape grape, WineStyle wineStyle, Country country, GrapeDeepdive grapeDeepdive) {
        // Hide the offline layout.
        if (offlineScreen != null) {
            offlineScreen.setVisibility(View.GONE);
        }

        setLayoutState(topLayout, LAYOUT_STATE_RESULTS);

        recyclerView.setAdapter(new SuggestionAdapter((AppCompatActivity) getActivity(), getActivity().getSupportFragmentManager(), result, grape, wineStyle, country, merchant, grapeDeepdive));

        // A signal is sent only for a grape or a wine style lookup, and a grape takes precedence.
        // A country suggestion sends no signal.
        if (grape != null) {
            SendSignalWorker.enqueue(new SignalInput(SignalType.Name.UWP_GRAPE_LOOKUP, grape.getId()));
        } else if (wineStyle != null) {
            SendSignalWorker.enqueue(new SignalInput(SignalType.Name.UWP_STYLE_LOOKUP, wineStyle.getId()));
        }

        // The region comes from the selectedRegion field, not from a parameter.
        trackSuggestionShow(Analytics.AnalyticsEvent.SEARCH_SUGGESTION_SHOW, grape, wineStyle, selectedRegion);
    }

    public final void trackResultCount(int count) {
        // The extra values are passed as alternating name and value pairs.
        Analytics.getInstance().track(Analytics.AnalyticsEvent.SEARCH_BUTTON_SEARCH, new Object[]{"Number of results", count, "Current view", presentationType, "Search query", lastQuery});
    }

    private static final String SUGGESTION_TYPE = "suggestion_type";

    /**
     * The type is chosen by precedence: grape, then wine style, then region, with "wine_country"
     * when all three are null. With a null grape and a set style, the type is "wine_style".
     */
    public final void trackSuggestionShow(Analytics.AnalyticsEvent event, Grape grape, WineStyle wineStyle, Region region) {
        Analytics.getInstance().track(event, SUGGESTION_TYPE, grape != null ? "grape" : wineStyle != null ? "wine_style" : region != null ? "region" : "wine_country");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Tells the host that the fragment is ready once the activity has been created.
        host.onFragmentReady();
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // These dependencies are needed by onCreateView and showResults, so they are set up as
        // soon as the fragment is attached.
        preferences = CoreApplication.instance.getPreferences();
        restApi = ApiClient.getInstance().getService();
        searchRequester = CommandQueue.getInstance();

        // Ensure the activity implements the host interface.
        try {
            host = (SearchHost) activity;
        } catch (Exception ex) {
            Log.e(TAG, "Exception", ex);
        }
    }

    @Override
    public void onDestroy() {
        // This goes through getSearchLoader, so a loader is created here if none existed, and then
        // cancelled. A pending explore request is cancelled as well.
        getSearchLoader().cancel();
        if (exploreCall != null) exploreCall.cancel();
        super.onDestroy();
    }

    /**
     * Handles the reply to a lookup enqueued from onQueryTextChange. Replies addressed to another
     * class are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VintageListQuery event) {

        // Not the one being called.
        if (event.type != getClass()) return;

        List<Vintage> vintages = event.vintages;
        List<Long> wineStyleIds = event.ids;
        List<String> countryIds = event.names;
        List<Long> grapeIds = event.wineIds;
        Grape grape = null;
        WineStyle wineStyle = null;
        Country country = null;
        // Only the first id of each list is used. Style ids count only when no grape is selected,
        // and country codes only when neither a grape nor a style is selected. greenDAO's unique()
        // yields null when no row matches.
        if (!grapeIds.isEmpty()) {
            grape = DaoProvider.getGrapeDao().queryBuilder().where(GrapeDao.Properties.Id.eq(grapeIds.get(0))).unique();
        } else if (selectedGrape == null && !wineStyleIds.isEmpty()) {
            wineStyle = DaoProvider.getWineStyleDao().queryBuilder().where(WineStyleDao.Properties.Id.eq(wineStyleIds.get(0))).unique();
        } else if (selectedGrape == null && selectedWineStyle == null && !countryIds.isEmpty()) {
            country = DaoProvider.getCountryDao().queryBuilder().where(CountryDao.Properties.Code.eq(countryIds.get(0))).unique();
        }
        lookupPending = false;
        if (merchant == null) {
            // The card type comes from the current selection, not from the ids in the event.
            Analytics.getInstance().track(Analytics.AnalyticsEvent.SEARCH_CARD_SHOW, new Object[]{"Type", selectedGrape != null ? "Grape" : selectedWineStyle != null ? "Regional Style" : "Country"});
        }
        // A grape first fetches its deep dive, and a country with no largest region first fetches
        // the country from the backend. Those callbacks receive the same vintages, while every
        // other case shows the suggestions at once.
        if (vintages != null) {
            if (grape != null) {
                restApi.getGrape(grape.getId()).enqueue(new GrapeDeepdiveCallback(this, vintages, grape, wineStyle, country));
            } else if (country != null && country.getLargestRegion() == null) {
                restApi.getCountry(country.getCode()).enqueue(new CountryBackendCallback(this, vintages, grape, wineStyle, country));
            } else {
                showSuggestionResults(vintages, grape, wineStyle, country, null);
            }
        } else {
            // With no vintage list, the text is searched as plain text. onQueryTextChange matches
            // the names again, but forceReload sends it into the page-loading branch anyway.
            selectedWineStyle = null;
            selectedGrape = null;
            selectedCountry = null;
            forceReload = true;
            onQueryTextChange(queryText);
        }

    }

    /**
     * Holds the query last shown in the merchant no-results message.
     */
    public String renderedQuery = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Relies on host, which onAttach sets, and on preferences, so it must run after onAttach.
        View rootView = inflater.inflate(R.layout.merchant_change_winerecyclerview, container, false);

        // Check if we have a merchant set.
        merchant = host.getMerchant();

        // Bind the views.
        recyclerView = (RecyclerView) rootView.findViewById(R.id.listviewWineListActivity);
        TextView noWineFoundText = (TextView) rootView.findViewById(R.id.no_wine_found_TextView);
        noWineFoundMerchantText = (TextView) rootView.findViewById(R.id.no_wine_found_merchant_TextView);
        noWineMatchText = (TextView) rootView.findViewById(R.id.no_wine_match_TextView);
        loadingProgress = (ProgressBar) rootView.findViewById(R.id.list_loadingProgress);

        offlineScreen = (ViewGroup) rootView.findViewById(R.id.rlOfflineScreen);
        // The offline texts are looked up inside the offline screen rather than the root view.
        offlineErrorMessage = (TextView) offlineScreen.findViewById(R.id.txtErrorMessage);
        tryAgainText = (TextView) offlineScreen.findViewById(R.id.txtTryAgain);

        TextView noProductInSoltatorText = (TextView) rootView.findViewById(R.id.try_new_serach_TextView);
        TextView searchAllOfSoltatorText = (TextView) rootView.findViewById(R.id.search_all_of_soltator_TextView);

        noResultWrapper = (RelativeLayout) rootView.findViewById(R.id.no_result_wrapper);
        topLayout = (RelativeLayout) rootView.findViewById(R.id.rl_top);

        // Scrolling the list drives this helper, which has this fragment as its callbacks. Its
        // page size of 10 is what the loader path requests for each page.
        pagingHelper = new PagingScrollHelper(this, null);
        pagingHelper.setPageSize(10);
        recyclerView.addOnScrollListener(pagingHelper);

        offlineScreen.setVisibility(View.GONE);

        // Without a merchant the merchant specific texts are hidden.
        if (merchant == null) {
            // Without a merchant, the merchant name and the "search all" text are hidden and the
            // generic no-results text is shown.
            noWineFoundText.setText(R.string.no_wines_found);
            noWineFoundMerchantText.setVisibility(View.GONE);
            searchAllOfSoltatorText.setVisibility(View.GONE);
        }
        rootView.findViewById(R.id.btnRetry).setOnClickListener(new f_2(this, 21));

        topLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));

        searchAllOfSoltatorText.setOnClickListener(new ClickHandler(this, 20));

        noProductInSoltatorText.setOnClickListener(new j_2(this, 20));

        // Features flag have priority if it has product list view enabled.
        if ("price_view".equalsIgnoreCase(RemoteConfigManager2.getInstance().getString(FeatureFlag.default_price_view))) {
            // When the remote config value equals "price_view", ignoring case, FULL is written to
            // preferences, and showResults reads it from there. Otherwise the saved preference is
            // left as it is.
            presentationType = "FULL";
            preferences.edit().putString("presentation_type", presentationType).apply();
        }

        return rootView;
    }

    @Override
    public void onQueryTextChange(String newText) {

        // newText must not be null, because it is trimmed below. queryText and lastQuery always
        // end up equal after this method.
        queryText = newText;

        // Hide the noResultWrapper and show the recyclerView instead
        if (noResultWrapper != null) {
            noResultWrapper.setVisibility(View.GONE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }

        selectedWineStyle = null;
        selectedGrape = null;
        selectedCountry = null;
        selectedRegion = null;
        lastQuery = newText;

        if (!TextUtils.isEmpty(newText.trim())) {
            // New text is not empty - lookup the grapes / styles.
            QueryBuilder<WineStyle> styleQueryBuilder = DaoProvider.getWineStyleDao().queryBuilder();
            // SQL LIKE with a trailing % finds every row starting with the text, and the loop then
            // keeps only an exact match. For "Merlot", the rows "Merlot" and "Merlot Blend" are
            // found, and only "Merlot" is selected.
            styleQueryBuilder.whereOr(WineStyleDao.Properties.Name.like(newText + "%"), WineStyleDao.Properties.Varietal_name.like(newText + "%"));
            List<WineStyle> wineStyles = styleQueryBuilder.list();
            for (WineStyle wineStyle : wineStyles) {
                if (wineStyle.getName().equalsIgnoreCase(newText) || wineStyle.getVarietal_name().equalsIgnoreCase(newText)) {
                    selectedWineStyle = wineStyle;
                }
            }

            QueryBuilder<Grape> grapeQueryBuilder = DaoProvider.getGrapeDao().queryBuilder();
            grapeQueryBuilder.where(GrapeDao.Properties.Name.like(newText + "%"));
            List<Grape> grapes = grapeQueryBuilder.list();
            for (Grape grape : grapes) {
                if (grape.getName().equalsIgnoreCase(newText)) {
                    selectedGrape = grape;
                }
            }

            QueryBuilder<Country> countryQueryBuilder = DaoProvider.getCountryDao().queryBuilder();
            countryQueryBuilder.where(CountryDao.Properties.Name.like(newText + "%"));
            List<Country> countries = countryQueryBuilder.list();
            for (Country country : countries) {
                if (country.getName().equalsIgnoreCase(newText)) {
                    selectedCountry = country;
                }
            }

            // A matching region only matters to onQueryTextSubmit and analytics, because the
            // branch below does not consider it.
            QueryBuilder<Region> regionQueryBuilder = DaoProvider.getRegionDao().queryBuilder();
            regionQueryBuilder.where(RegionDao.Properties.Name.like(newText + "%"));
            List<Region> regions = regionQueryBuilder.list();
            for (Region region : regions) {
                if (region != null) {
                    if (region.getName().equalsIgnoreCase(newText)) {
                        selectedRegion = region;
                    }
                }
            }
        }
        // Pages are loaded when forceReload is set, or when the text is non-blank and either a
        // merchant is set or no style, grape or country matched exactly. Without a merchant,
        // "Chile" naming a country goes to the lookup branch, while "Napa" naming only a region
        // loads pages. Blank text ends in the last branch.
        if ((!TextUtils.isEmpty(newText.trim()) && (merchant != null || (selectedWineStyle == null && selectedGrape == null && selectedCountry == null))) || forceReload) {
            currentPage = 0;
            pagingHelper.reset();
            loadNextPage(currentPage);
        } else if (selectedGrape != null || selectedWineStyle != null || selectedCountry != null) {
            host.showNoResultsState();
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }
            if (offlineScreen != null) {
                offlineScreen.setVisibility(View.GONE);
            }
            // The loading state stays up until the lookup's reply event arrives.
            setLayoutState(topLayout, LAYOUT_STATE_LOADING);
            if (loadingProgress != null) {
                loadingProgress.setVisibility(View.VISIBLE);
            }
            // lookupPending stops duplicate lookups while a reply is outstanding. It is cleared by
            // either reply event and by onStart, which sends the lookup again.
            if (!lookupPending) {
                if (merchant != null) {
                    // Only one filter is filled, with a grape ranked above a style and a style
                    // above a country. The request asks for one page of 5 results, without caching
                    // or tracking.
                    NewMerchantSearch lookupAnything = new NewMerchantSearch(null, null, null, merchant.getId(), getClass());
                    if (selectedGrape != null) {
                        List<Long> grapeIds = Collections.singletonList(selectedGrape.getId().longValue());
                        lookupAnything.grapeIds.clear();
                        lookupAnything.grapeIds.addAll(grapeIds);
                    } else if (selectedWineStyle != null) {
                        List<Long> wineStyleIds = Collections.singletonList(selectedWineStyle.getId().longValue());
                        lookupAnything.wineStyleIds.clear();
                        lookupAnything.wineStyleIds.addAll(wineStyleIds);
                    } else if (selectedCountry != null) {
                        String code = selectedCountry.getCode();
                        lookupAnything.countryCodes.clear();
                        lookupAnything.countryCodes.add(code);
                    }
                    lookupAnything.offset = 0;
                    lookupAnything.limit = 5;
                    lookupAnything.pageCount = 1;
                    lookupAnything.cacheResults = false;
                    lookupAnything.trackResults = false;
                    searchRequester.enqueue(lookupAnything);
                } else {
                    // Passes the same grape, style, country precedence through null arguments.
                    searchRequester.enqueue(new NewMerchantSearch(selectedGrape, (selectedGrape != null ? null : selectedWineStyle), (selectedGrape != null || selectedWineStyle != null ? null : selectedCountry), this.getClass()));
                }
                lookupPending = true;
            }
        } else {
            // We have no results and no suggestions.
            RecyclerView recyclerView = this.recyclerView;
            UiEventAdapter adapter = new UiEventAdapter(this, 17);
            // Blank text with no selection replaces the list with an EmptySearchAdapter.
            recyclerView.setAdapter(new EmptySearchAdapter(adapter));
        }
    }

    @Override
    public void onQueryTextSubmit(String query) {
        // Launches a filtered search for the first selection in the order grape, style, region,
        // country, and does nothing when none is set. Without a merchant, the minimum rating is 3;
        // with a merchant, its id is used instead.
        SearchFilterLauncher launcher = new SearchFilterLauncher(getContext());
        launcher.minimumRating = merchant != null ? null : Float.valueOf(3f);
        launcher.merchantId = merchant != null ? Long.valueOf(merchant.getId()) : null;
        if (selectedGrape != null) {
            launcher.grapeIds = new ArrayList(Collections.singletonList(selectedGrape.getId()));
            launcher.launch();
        } else if (selectedWineStyle != null) {
            launcher.wineStyleIds = new ArrayList(Collections.singletonList(selectedWineStyle.getId()));
            launcher.launch();
        } else if (selectedRegion != null) {
            launcher.regionIds = new ArrayList(Collections.singletonList(selectedRegion.getId()));
            launcher.launch();
        } else if (selectedCountry != null) {
            launcher.countryCodes = new ArrayList(Collections.singletonList(selectedCountry.getCode()));
            launcher.launch();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Lets the paging helper store its own state next to the fragment's.
        pagingHelper.onSaveInstanceState(bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events are only delivered between this registration and onStop.
        EventBus.getDefault().register(this);
        // A lookup sent before the last stop had its reply missed, so it is sent again.
        if (lookupPending) {
            lookupPending = false;
            // A null queryText means no text has been typed yet, so there is nothing to send
            // again.
            if (queryText != null) {
                onQueryTextChange(queryText);
            }
        }
    }

    @Override
    public void onStop() {
        // Replies that arrive while the fragment is stopped are lost, but lookupPending stays
        // true, so onStart repeats the lookup.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClassRef classRef) {
        // Clears the pending lookup and shows the merchant no-results view, which requires
        // merchant to be set.
        if (getClass().equals(classRef.targetClass)) {
            lookupPending = false;
            showNoMerchantResults();
        }
    }

    /**
     * Guards against blank text and repeated pages, then loads through the WineSearchLoader when
     * no merchant is set or through the explore endpoint for a merchant. Both paths clear
     * forceReload, and both show the offline layout when DeviceHelper reports no connection.
     */
    @Override
    public void loadNextPage(long page) {

        // Ensure we have new query text.
        if (TextUtils.isEmpty(queryText) || TextUtils.isEmpty(queryText.trim())) {
            currentPage = 0;
            pagingHelper.reset();
            return;
        }

        // Skip a page that is already loaded.
        if (page != 0 && currentPage == page) {
            return;
        }

        // Before a later page loads into an existing list, a task is posted to the RecyclerView.
        if (page != 0 && wineAdapter != null) {
            recyclerView.post(new LoadingRowRunnable(this, 20));
        }

        // Store the page
        currentPage = page;

        if (merchant == null) {

            // Reset the forced reload flag.
            forceReload = false;

            // Check if we have a connection.
            if (DeviceHelper.isOnline()) {
                /**
                 * Hide "no internet connection" screen.
                 */
                if (offlineScreen != null) offlineScreen.setVisibility(View.GONE);
                /**
                 * Perform the search.
                 */
                if (getSearchLoader().load(page, pagingHelper.getPageSize(), lastQuery) && page == 0) {
                    /**
                     * Show the spinner when the loader started loading the first page.
                     */
                    if (loadingProgress != null) {
                        loadingProgress.setVisibility(View.VISIBLE);
                    }
                    setLayoutState(topLayout, LAYOUT_STATE_LOADING);
                }
            } else {
                // Without a connection, no request is made and the no-connection texts are shown.
                setLayoutState(topLayout, LAYOUT_STATE_OFFLINE);
                if (offlineScreen != null) {
                    offlineScreen.setVisibility(View.VISIBLE);
                    offlineErrorMessage.setText(getResources().getString(R.string.no_internet_connection));
                    tryAgainText.setText(getResources().getString(R.string.try_again_when_you_are_online));
                }
            }
        } else {

            // Reset the forced reload flag.
            forceReload = false;

            // Check if we have a connection.
            if (DeviceHelper.isOnline()) {

                /**
                 * Hide "no internet connection" screen.
                 */
                if (offlineScreen != null) offlineScreen.setVisibility(View.GONE);
                /**
                 * Show the spinner for the first page.
                 */
                if (page == 0) {
                    if (loadingProgress != null) {
                        loadingProgress.setVisibility(View.VISIBLE);
                    }
                    setLayoutState(topLayout, LAYOUT_STATE_LOADING);
                }

                Callback<ExploreResult> wineListActivityCallback = new Callback<ExploreResult>() {
                    @Override
                    public void onResponse(Call<ExploreResult> call, Response<ExploreResult> exploreResultApiResponse) {
                        // Responses are dropped once the activity is gone or finishing, or when a
                        // newer request has replaced this one.
                        if (call != exploreCall || getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // Hide loading
                        if (loadingProgress != null) {
                            loadingProgress.setVisibility(View.GONE);
                        }

                        if (exploreResultApiResponse.isSuccessful()) {
                            ExploreResult items = exploreResultApiResponse.body();
                            if (items != null) {
                                PriceAvailabilityHelper.ExploreData exploreData = PriceAvailabilityHelper.buildExploreData(items, merchant == null);
                                // The vintages are persisted first, and the returned list feeds
                                // the items together with the prices from the explore data.
                                List<Vintage> vintages = VintageStore.saveAll(exploreData.vintages);
                                // The query is saved to search history only when it found wines on
                                // its first page, and insertOrReplace keeps one row per text.
                                if (page == 0) {
                                    // Remember the query when it found wines.
                                    if (!vintages.isEmpty()) {
                                        WineSearchHistory searchHistory = new WineSearchHistory();
                                        searchHistory.setText(lastQuery);
                                        DaoProvider.getWineSearchHistoryDao().insertOrReplace(searchHistory);
                                    }
                                }

                                // Cleared before showing, so the next page request can start a new
                                // call.
                                exploreCall = null;
                                showResults(WineSearchLoader.buildItems(vintages, exploreData.prices));
                            }
                        } else if (exploreResultApiResponse.errorBody() != null) {

                            exploreCall = null;

                            // Show the error message from the response body
                            try {
                                // The toast shows error.message from the JSON body. For
                                // {"error":{"message":"Bad query"}}, it reads "Bad query". If
                                // reading or parsing fails, the exception's own message is shown
                                // instead.
                                JSONObject jObjError = new JSONObject(exploreResultApiResponse.errorBody().string());
                                Toast.makeText(getActivity(), jObjError.getJSONObject("error").getString("message"), Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                                Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ExploreResult> call, Throwable throwable) {
                        if (call != exploreCall || getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }

                        // The failure goes through showError, so it ends on the offline layout
                        // with a message chosen by connectivity.
                        showError(SearchAllSoltatorFragment2.this, throwable);

                        exploreCall = null;
                    }
                };

                // Only one explore request is in flight at a time. A first page replaces a pending
                // request; a later page asked for while one is pending is dropped, not queued. The
                // offset is page * 20, so page 2 asks for items 40 to 59. This size is separate
                // from the helper's page size of 10.
                if (exploreCall != null && page == 0) {
                    exploreCall.cancel();
                    exploreCall = null;
                }
                if (exploreCall == null) {
                    // The positional arguments are offset and limit first, then the merchant's id
                    // as a one-element list, the app's country code and the query text. Every
                    // other filter is null or false.
                    exploreCall = restApi.explore(
                            (int) (page * 20),
                            20,
                            null, null, null, null, null, null,
                            Collections.singletonList(merchant.getId()),
                            null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null,
                            CoreApplication.getCountryCode(), null, null, null,
                            null, null, queryText, null, null, false, null, null, null, false, null
                    );
                    exploreCall.enqueue(wineListActivityCallback);
                }

            } else {
                // Without a connection, the offline layout is shown and no request is sent.
                setLayoutState(topLayout, LAYOUT_STATE_OFFLINE);
                if (offlineScreen != null) {
                    offlineScreen.setVisibility(View.VISIBLE);
                    offlineErrorMessage.setText(getResources().getString(R.string.no_internet_connection));
                    tryAgainText.setText(getResources().getString(R.string.try_again_when_you_are_online));
                }
            }

        }

    }


    // region Interfaces

    public interface SearchHost {
        /**
         * Called when a page has items, and also by the loader listener for every non-empty page.
         */
        void showResultsState();

        void showNoResultsState();

        /**
         * Receives the label "Soltator", the result count and the query length, with 0 for a null
         * query.
         */
        void trackSearch(String method, Integer numResults, Integer queryLenght);

        void trackEvent(String event, String additional);

        /**
         * The three icons are matched to presentation type ordinals 1, 2 and other in showResults.
         */
        ImageView getPrimaryIcon();

        ImageView getSecondaryIcon();

        ImageView getTertiaryIcon();

        /**
         * showResults calls this with false to hide the icon of the active presentation type.
         */
        void setIconVisible(ImageView imageView, boolean visible);

        /**
         * Read in onCreateView. Null means the whole catalogue is searched.
         */
        Merchant getMerchant();

        View getToolbarView();

        /**
         * Called from onActivityCreated.
         */
        void onFragmentReady();

        SearchView getSearchView();

        /** The host's content under the search bar, hidden once a picked vintage has loaded. */
        View getContentView();
    }

    // endregion

}

/*
 * Runs one of several unrelated actions, picked by the integer kind given at construction, against
 * a single target object that each case casts to the type it expects. The kind and target must
 * therefore be paired correctly by the caller, or the cast fails with a ClassCastException when
 * run() executes. The cases cover starting a database transaction, Firebase and Twitter session
 * upkeep, a database vacuum on startup, refreshes of screens, lists and adapters, and preparing a
 * wine adventure chapter. Any kind outside 0 to 20 falls through to the chapter preparation
 * branch.
 */
package app.dispatch2;

import android.app.Activity;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.q0_2;
import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.internal.SessionMonitor;
import com.twitter.sdk.android.core.internal.network.OAuth1aInterceptor;
import com.twitter.sdk.android.core.models.BindingValues;
import com.twitter.sdk.android.core.models.BindingValuesAdapter;
import com.twitter.sdk.android.core.models.SafeListAdapter;
import com.twitter.sdk.android.core.models.SafeMapAdapter;
import com.twitter.sdk.android.core.services.AccountService;
import com.soltator.activities.ExploreResultsActivity;
import com.soltator.activities.PromosLandingActivity;
import com.soltator.activities.SearchWineActivity;
import com.soltator.activities.SplashActivity;
import com.soltator.activities.UserListActivity;
import com.soltator.activities.WhyNotRegisterActivity;
import com.soltator.fragments.FilterTypeFragment;
import com.soltator.marketsection.activities.MixedCaseActivity;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.wine_adventure.activities.WineAdventureActivity;
import com.soltator.wine_adventure.fragments.WineAdventureChapterFragment;
import com.soltator.wine_adventure.models.WineBand;

import app.profile.ListScrollController;
import app.startup.UiTask;
import app.auth.SyncTask;
import app.auth.SyncController;
import app.callbacks.SearchPageChangeListener;
import app.callbacks.AppBarFragment;
import app.adventure.ExploreUtils;
import app.vintage.cards.ReviewTabsFragment;

import crash.CrashReporter;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import lists.UserListUtils;

import store.JsonCache;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

import ui.WineTabsAdapter;
import ui.WineListAdapter;

import soltator.web.app.R;

import database.DaoProvider;

import market.cards.CardsSection;

/**
 * Instances carry no state beyond the kind and target, so one class can stand in for many small
 * callbacks posted to handlers, executors or views.
 */
public final class SwitchRunnable implements Runnable {
    /**
     * Selects the branch in run(); values 0 to 20 have their own case and every other value runs
     * the default branch.
     */
    public final int kind;
    /**
     * Object the chosen branch acts on; its runtime type must match what that branch casts it to.
     */
    public final Object target;

    public SwitchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each case ends with its own return, so exactly one action runs per call.
        switch (this.kind) {
            // Sends the SQL that opens an exclusive transaction through the holder's delegate,
            // with an empty argument list.
            case 0:
                ((SessionHolder) this.target).delegate.execute("BEGIN EXCLUSIVE TRANSACTION", Collections.emptyList());
                return;
            // Sync is started only when Firebase Messaging auto-init is enabled; otherwise the
            // runnable does nothing.
            case 1:
                FirebaseMessaging messaging = (FirebaseMessaging) this.target;
                if (!messaging.isAutoInitEnabled()) {
                    return;
                }
                messaging.startSyncIfNecessary();
                return;
            // Restores stored Twitter sessions, then calls verify credentials once for each of
            // them, and finally records the time of this verification pass.
            case 2:
                SessionMonitor holder = (SessionMonitor) this.target;
                holder.sessionManager.restoreAllSessionsIfNecessary();
                // Iterates over an unmodifiable view of the session map, so this loop cannot add
                // or remove sessions.
                Iterator<TwitterSession> it = Collections.unmodifiableMap(holder.sessionManager.getSessionMap()).values().iterator();
                while (it.hasNext()) {
                    TwitterSession session = it.next();
                    SessionMonitor.SessionVerifier adapter = holder.verifier;
                    Objects.requireNonNull(adapter);
                    TwitterSession twitterSession = session;
                    Objects.requireNonNull(adapter.apiClient);
                    TwitterAuthConfig authConfig = TwitterCore.getInstance().getAuthConfig();
                    // A null entry in the session map stops the whole pass with an exception, so
                    // the monitor state below is not updated in that case.
                    if (twitterSession == null) {
                        throw new IllegalArgumentException("Session must not be null.");
                    }
                    // Each session gets its own OkHttp client whose interceptor signs requests
                    // with that session's OAuth 1.0a credentials and the app's auth config, using
                    // the SDK's default certificate pins.
                    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                    clientBuilder.certificatePinner(CertificatePinner.DEFAULT);
                    clientBuilder.addInterceptor(new OAuth1aInterceptor(twitterSession, authConfig));
                    OkHttpClient httpClientBuilder = clientBuilder.build();
                    ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap();
                    retrofit2.Retrofit.Builder retrofitBuilder = new retrofit2.Retrofit.Builder();
                    retrofitBuilder.client(httpClientBuilder);
                    retrofitBuilder.baseUrl("https://api.twitter.com");
                    // The Gson instance registers the SDK's list, map and binding value adapters
                    // so API responses are parsed by them before Retrofit hands back results.
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    SafeListAdapter safeObjectAdapter = new SafeListAdapter();
                    gsonBuilder.registerTypeAdapterFactory(safeObjectAdapter);
                    SafeMapAdapter safeMapAdapter = new SafeMapAdapter();
                    gsonBuilder.registerTypeAdapterFactory(safeMapAdapter);
                    gsonBuilder.registerTypeAdapter(BindingValues.class, new BindingValuesAdapter());
                    Gson gson = gsonBuilder.create();
                    retrofit2.converter.gson.GsonConverterFactory converterFactory = retrofit2.converter.gson.GsonConverterFactory.create(gson);
                    retrofitBuilder.addConverterFactory(converterFactory);
                    retrofit2.Retrofit retrofit = retrofitBuilder.build();
                    // The map is created fresh for each session, so the account service is built
                    // once per session and then looked up right away.
                    if (!concurrentHashMap.contains(AccountService.class)) {
                        concurrentHashMap.putIfAbsent(AccountService.class, retrofit.create(AccountService.class));
                    }
                    // The call runs synchronously on the current thread; any IO or runtime failure
                    // is caught and ignored, so one failing session does not stop the others from
                    // being checked.
                    try {
                        Boolean bool = Boolean.TRUE;
                        Boolean bool2 = Boolean.FALSE;
                        ((AccountService) concurrentHashMap.get(AccountService.class)).verifyCredentials(bool, bool2, bool2).execute();
                    } catch (IOException | RuntimeException e) {
                    }
                }
                // Clearing the verifying flag and storing the current time happen under the
                // state's lock, so readers holding the same lock see both values change together.
                SessionMonitor.MonitorState monitorState = holder.monitorState;
                                long currentTimeMillis = System.currentTimeMillis();
                synchronized (monitorState) {
                    monitorState.verifying = false;
                    monitorState.lastVerification = currentTimeMillis;
                }
                return;
            case 3:
                ((ExploreResultsActivity) this.target).resultsAdapter.notifyDataSetChanged();
                return;
            // Expands the fragment's app bar with animation.
            case 4:
                ((AppBarLayout) ((AppBarFragment) this.target).binding.appBar).setExpanded(true, true);
                return;
            case 5:
                // Only a view that is exactly INVISIBLE (value 4) is made visible; a GONE or
                // already visible view is left unchanged.
                View view = (View) this.target;
                int i = PromosLandingActivity.REQUEST_CODE;
                if (view.getVisibility() == 4) {
                    view.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 6:
                // The page change listener is added only when no merchant is set, matching the
                // tabs being shown only in that case below.
                SearchWineActivity activity = (SearchWineActivity) this.target;
                if (activity.merchant == null) {
                    activity.viewPager.addOnPageChangeListener(new SearchPageChangeListener(activity));
                }
                // A new tabs adapter is built each time this case runs, and it replaces any
                // adapter already on the pager.
                activity.pagerAdapter = new WineTabsAdapter(activity.getSupportFragmentManager(), activity, activity.merchant);
                activity.viewPager.setAdapter(activity.pagerAdapter);
                // Keeps up to two pages on each side of the current one alive off screen.
                activity.viewPager.setOffscreenPageLimit(2);
                activity.tabLayout.setVisibility(activity.merchant == null ? View.VISIBLE : View.GONE);
                activity.tabLayout.setupWithViewPager(activity.viewPager);
                // Tabs exist only after setupWithViewPager, so custom layouts are applied after
                // it; null tabs are skipped.
                for (int i2 = 0; i2 < activity.tabLayout.getTabCount(); i2++) {
                    TabLayout.Tab tab = activity.tabLayout.getTabAt(i2);
                    if (tab != null) {
                        tab.setCustomView(R.layout.search_tab);
                    }
                }
                return;
            case 7:
                // Vacuums the database when the provider reports it is ready, then posts follow-up
                // work to the UI thread whether or not the vacuum ran.
                SplashActivity splashActivity = (SplashActivity) this.target;
                int splashRequestCode = SplashActivity.REQUEST_CODE;
                Objects.requireNonNull(splashActivity);
                if (DaoProvider.isReady) {
                    CrashReporter.getInstance().log("Vacuuming DB");
                    // Pending work is flushed before VACUUM so the rebuild starts from the flushed
                    // state.
                    DaoProvider.flush();
                    DaoProvider.execute("VACUUM");
                    CrashReporter.getInstance().log("Done");
                }
                splashActivity.runOnUiThread(new q0_2(splashActivity, 7));
                return;
            case 8:
                // Reloads the items for the activity's list id into its current list object, then
                // redisplays that same list.
                UserListActivity listActivity = (UserListActivity) this.target;
                listActivity.userList.items = UserListUtils.getItems(listActivity.listId);
                listActivity.showUserList(listActivity.userList);
                return;
            case 9:
                ScrollView scrollView = ((WhyNotRegisterActivity) this.target).scrollView;
                // Scrolls by the view's measured height, which moves toward the bottom of its
                // content.
                scrollView.smoothScrollTo(0, scrollView.getMeasuredHeight());
                return;
            case 10:
                // Reapplies the adapter's current query through its filter.
                WineListAdapter adapter2 = (WineListAdapter) this.target;
                adapter2.wineFilter.filter(adapter2.query);
                return;
            case 11:
                ((ReviewTabsFragment) this.target).refresh();
                return;
            case 12:
                ((JsonCache.Entry) this.target).lock.release();
                Gson gson2 = JsonCache.GSON;
                return;
            case 13:
                ((FilterTypeFragment) this.target).recyclerView.getAdapter().notifyDataSetChanged();
                return;
            case 14:
                ((ListScrollController.ScrollListenerHolder) this.target).owner.recyclerView.enableOnScrollListener();
                return;
            case 15:
                // The flag is set before loading page 0, so the load is treated as a refresh that
                // starts from the first page.
                CardsSection section = (CardsSection) this.target;
                section.refreshRequested = true;
                section.loadPage(0);
                return;
            case 16:
                ((ContentLoadingProgressBar) this.target).hide();
                return;
            case 17:
                SyncController controller = (SyncController) this.target;
                // Fetches an executor from the provider at run time and hands it a new sync task
                // for this controller.
                controller.executorProvider.get().execute(new SyncTask(controller));
                return;
            case 18:
                ((MixedCaseActivity.Listener) this.target).owner.presenter.refresh();
                return;
            case 19:
                UserPreferenceActivity userPreferenceActivity = (UserPreferenceActivity) this.target;
                boolean onboarding = UserPreferenceActivity.isOnboarding;
                // Preferences are loaded before the button state is updated, so the button
                // reflects the loaded values.
                userPreferenceActivity.loadPreferences();
                userPreferenceActivity.updateButtonState();
                return;
            case 20:
                ((WineAdventureActivity) this.target).continueButton.performClick();
                return;
            default:
                // Prepares chapter data and images, then each band, and posts a UI task only if
                // the fragment's activity is still present and not finishing.
                WineAdventureChapterFragment wineAdventureChapterFragment = (WineAdventureChapterFragment) this.target;
                int chapterRequestCode = WineAdventureChapterFragment.REQUEST_CODE;
                ExploreUtils.prepareChapter(wineAdventureChapterFragment.getActivity(), wineAdventureChapterFragment.adventure, wineAdventureChapterFragment.chapter);
                ExploreUtils.prepareChapterImages(wineAdventureChapterFragment.getActivity(), wineAdventureChapterFragment.adventure, wineAdventureChapterFragment.chapter);
                // The activity is checked after each band, so work stops as soon as the fragment
                // loses its activity or the activity starts finishing.
                for (WineBand wineBand : wineAdventureChapterFragment.chapter.bands) {
                    ExploreUtils.prepareBand(wineBand, true);
                    if (wineAdventureChapterFragment.getActivity() == null || wineAdventureChapterFragment.getActivity().isFinishing()) {
                        return;
                    }
                }
                Activity chapterActivity = wineAdventureChapterFragment.getActivity();
                // Checked again after the loop, because an empty band list skips the in-loop check
                // entirely.
                if (chapterActivity != null && !chapterActivity.isFinishing()) {
                    chapterActivity.runOnUiThread(new UiTask(wineAdventureChapterFragment, 22));
                    return;
                }
                return;
        }
    }
}

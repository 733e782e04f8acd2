/*
 * Runs one of many small UI and background actions, chosen by the integer id given at
 * construction. Each branch casts the single stored target to the type it needs, so a mismatched
 * id and target fail with a ClassCastException when run. Ids 7 and 21 make blocking Retrofit
 * calls, and id 7 sends its dialog updates back with runOnUiThread. Id 2, id 17 and the default
 * branch each lock a shared object, so their updates do not interleave with other code that holds
 * the same lock. Any id outside 0 to 21 falls to the default branch, which expects a
 * WineAdventureChapterFragment.
 */
package app.startup;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.d_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.tasks.TaskQueue;

import crash.CrashReporter;

import com.lapism.searchview.SearchView;
import com.stripe.android.stripe3ds2.views.InformationZoneView;
import com.soltator.CoreApplication;
import com.soltator.activities.BlurredBackgroundActivity;
import com.soltator.activities.CreateNewAccountActivity;
import com.soltator.activities.SearchWineActivity;
import com.soltator.checkout.activities.OrderSummaryBaseActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.fragments.ProfileOnboardingPagerFragment;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.restmanager.jsonModels.EmailValidityCheckModel;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.usercorrections.fragments.SearchVintageResultsFragment;
import com.soltator.usercorrections.fragments.VintageBoxFragment;
import com.soltator.viewModels.VintageDetailsViewModel;
import com.soltator.views.AnimationUtils;
import com.soltator.views.R;
import com.soltator.views.SoltatorSwipeRefreshLayout;
import com.soltator.wine_adventure.fragments.WineAdventureChapterFragment;

import dialogs.DialogRunnable;

import app.profile.ItemClickRunnable;
import app.profile.ListScrollController;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import app.auth.FeatureFlag;
import app.auth.DownloadHolder;
import app.auth.PreferenceStore;
import app.auth.RemoteConfigManager2;
import app.auth.AppFlags;

import app.dispatch2.QueryHolder;
import l3.l_2;

import retrofit2.Response;

import app.callbacks.ErrorHandler;
import app.callbacks.ViewHolderBinding;

import app.history.ResultsAdapter;

import app.background.PreferenceWriter;

import market.cards.PagerController;

import app.market.band.SearchCache;

import tasks.DelayedUpdate;

import flags.FeatureFlags;

import app.search.ResetTask;

import app.adventure.WineAdventurePresenter;

import blur.BlurConfig;

import blurmodel.BlurParams;

import androidx.core.content.ContextCompat;

import app.corrections.VintageBoxListener;

import analytics.Analytics;

import app.network.ApiClient;

public final class UiTask implements Runnable {
    public final int id;
    public final Object target;

    public UiTask(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Never reassigned, so it is always true wherever ids 20 and 21 use it.
        boolean enabled = true;
        // Stays null when the request in id 7 throws, which sends that branch to the plain sign-up
        // call.
        Response<EmailValidityCheckModel> response = null;
        switch (this.id) {
            case 0:
                // Runs each diagnostics callback directly on the calling thread, with no diagnostics kept.
                androidx.profileinstaller.ProfileInstaller.writeProfile((Context) this.target);
                return;
            case 1:
                QueryHolder queryHolder = (QueryHolder) this.target;
                // Forwards the holder's key and items to its delegate unchanged.
                queryHolder.delegate.onQuery(queryHolder.key, queryHolder.items);
                return;
            case 2:
                PreferenceWriter writer = (PreferenceWriter) this.target;

                // Locking the list keeps it stable while it is joined, as long as other writers
                // lock the same list.
                synchronized (writer.values) {
                    StringBuilder stringBuilder = new StringBuilder();
                    String key = writer.key;

                    SharedPreferences.Editor editor = writer.preferences.edit();

                    // A separator follows every value, including the last: values a and b with
                    // separator , give a,b, while an empty list stores an empty string.
                    for (String str : writer.values) {
                        stringBuilder.append(str);
                        stringBuilder.append(writer.separator);
                    }

                    // commit() writes synchronously on this thread, unlike apply().
                    editor.putString(key, stringBuilder.toString()).commit();
                }
                return;
            case 3:
                InformationZoneView.a((View) this.target);
                return;
            case 4:
                String value = (String) this.target;
                // Replaces the shared toast field with a new short toast built on the application
                // instance, so the field always refers to the toast shown last.
                CoreApplication.toast = Toast.makeText(CoreApplication.instance, value, Toast.LENGTH_SHORT);
                CoreApplication.toast.show();
                return;
            case 5:
                BlurredBackgroundActivity activity = (BlurredBackgroundActivity) this.target;
                AtomicBoolean atomicBoolean = BlurredBackgroundActivity.blurApplied;

                // Throws on a null activity before the try, so that case is not caught below.
                Objects.requireNonNull(activity);
                try {
                    // Blurs the activity's root view asynchronously, with the glass_bright_70
                    // tint, radius 20 and sampling 4.
                    BlurConfig.Builder builder = new BlurConfig.Builder(activity);
                    int color = ContextCompat.getColor(activity, R.color.glass_bright_70);
                    BlurParams params = builder.params;
                    params.color = color;
                    params.radius = 20;
                    params.sampling = 4;
                    builder.async = true;
                    builder.onto(activity.rootView);
                } catch (Exception e) {
                } catch (Error error) {
                    // An Error from the blur is recorded with the crash reporter, while an
                    // Exception is dropped without a record.
                    CrashReporter.getInstance().recordException(error);
                }
                return;
            case 6:
                ErrorHandler errorHandler = (ErrorHandler) this.target;
                // Shows the generic error string from the host, then hides the host's progress
                // indicator.
                CoreApplication.showToast(errorHandler.host.getString(R.string.error));
                errorHandler.host.hideProgress();
                return;
            case 7:
                CreateNewAccountActivity createNewAccountActivity = (CreateNewAccountActivity) this.target;
                // Validation runs only for an email that differs from the last one that got an
                // answer; a repeated email goes straight to sign-up.
                if (!createNewAccountActivity.email.equals(createNewAccountActivity.lastCheckedEmail)) {
                    createNewAccountActivity.analytics.track(Analytics.AnalyticsEvent.EMAIL_VALIDATION_REQUEST_SENT, "email", createNewAccountActivity.email);
                    String email = createNewAccountActivity.email;

                    try {
                        // Any exception leaves response null; only a socket timeout is tracked
                        // with its own event.
                        response = ApiClient.getInstance().getService().getIsValidEmail(email).execute();
                    } catch (Exception e2) {
                        if ((e2 instanceof SocketTimeoutException)) {
                            Analytics.getInstance().track(Analytics.AnalyticsEvent.EMAIL_VALIDATION_TIMEOUT);
                        }
                    }

                    if (response != null && response.isSuccessful()) {
                        EmailValidityCheckModel body = response.body();

                        // A successful response with no body is treated like a failure and falls
                        // through to the direct sign-up below.
                        if (body != null) {
                            EmailValidityCheckModel model = body;
                            Analytics.AnalyticsEvent event = Analytics.AnalyticsEvent.EMAIL_VALIDATION_RESPONSE_RECEIVED;

                            // Recorded only once a body arrives, so a failed or empty check is
                            // retried for the same email next time.
                            createNewAccountActivity.lastCheckedEmail = createNewAccountActivity.email;

                            // Outcomes are checked in a fixed order: suggestion, then warning,
                            // then error, then the valid flag. Only the first one present applies,
                            // so a body with both a warning and an error is handled as a warning.
                            if (model.suggestionModel != null) {
                                createNewAccountActivity.runOnUiThread(new DialogRunnable(createNewAccountActivity, model, 3));
                                createNewAccountActivity.analytics.track(event, "status", "suggestion");
                            } else if (model.warning != null) {
                                createNewAccountActivity.runOnUiThread(new DelayedUpdate(createNewAccountActivity, model, 2));
                                createNewAccountActivity.analytics.track(event, "status", "warning");
                            } else if (model.error != null) {
                                createNewAccountActivity.runOnUiThread(new l_2(createNewAccountActivity, model, 3));
                                createNewAccountActivity.analytics.track(event, "status", "error");
                            } else if (model.valid) {
                                createNewAccountActivity.startEmailSignUpRequest();
                                createNewAccountActivity.analytics.track(event, "status", "valid");
                            } else {
                                createNewAccountActivity.startEmailSignUpRequest();
                            }

                            // After any handled body, one more runnable with code 5 is posted to
                            // the UI thread.
                            createNewAccountActivity.runOnUiThread(new d_2(createNewAccountActivity, 5));
                            return;
                        }
                    }

                    createNewAccountActivity.startEmailSignUpRequest();
                    return;
                }
                createNewAccountActivity.startEmailSignUpRequest();
                return;
            case 8:
                AnimationUtils.hideView(((ViewHolderBinding) this.target).view);
                return;
            case 9:
                SearchWineActivity searchWineActivity = (SearchWineActivity) this.target;
                searchWineActivity.searchView.h(false);

                // The hint depends only on whether a merchant is set.
                if (searchWineActivity.merchant != null) {
                    searchWineActivity.searchView.setHint(searchWineActivity.getString(soltator.web.app.R.string.search_merchant_for_wine));
                } else {
                    searchWineActivity.searchView.setHint(searchWineActivity.getString(soltator.web.app.R.string.search_for_wine));
                }

                String initialQuery = searchWineActivity.getIntent().getStringExtra("Initial_query");
                // Null, empty and whitespace-only extras all count as no initial query, so a value
                // of three spaces takes this branch.
                if (TextUtils.isEmpty(initialQuery) || TextUtils.isEmpty(initialQuery.trim())) {
                    searchWineActivity.searchView.setOnQueryTextListener(searchWineActivity.queryTextListener);
                    searchWineActivity.searchView.setText("");
                } else {
                    // Here the text is cleared before the listener is attached, the reverse of the
                    // other branch; the untrimmed extra is then read from the intent again and
                    // appended.
                    searchWineActivity.searchView.setText("");
                    searchWineActivity.searchView.setOnQueryTextListener(searchWineActivity.queryTextListener);
                    SearchView searchView = searchWineActivity.searchView;
                    String stringExtra = searchWineActivity.getIntent().getStringExtra("Initial_query");
                    searchView.J1.append(stringExtra);
                }
                return;
            case 10:
                OrderSummaryBaseActivity orderSummaryBaseActivity = (OrderSummaryBaseActivity) this.target;

                // Progress stays visible while any request is pending, so only a run that finds
                // the counter at zero hides it.
                if (orderSummaryBaseActivity.pendingRequests.get() == 0) {
                    orderSummaryBaseActivity.progressView.setVisibility(View.GONE);
                    return;
                }
                return;
            case 11:
                ((ListScrollController.ScrollListenerHolder) this.target).owner.recyclerView.enableOnScrollListener();
                return;
            case 12:
                PagerController sectionPagerController = (PagerController) this.target;
                // The flag is raised before the scroll to page 0, so anything the scroll triggers
                // already sees it set.
                sectionPagerController.pendingReset = true;
                sectionPagerController.scrollToPage(0);
                return;
            case 13:
                ProfileOnboardingPagerFragment profileOnboardingPagerFragment = (ProfileOnboardingPagerFragment) this.target;
                // The flag is computed now and handed to a runnable posted to the root view, which
                // runs it later on the UI thread.
                boolean isSignUpWithExistingFacebook = AppFlags.isSignUpWithExistingFacebook(profileOnboardingPagerFragment.account);
                profileOnboardingPagerFragment.rootView.post(new ItemClickRunnable(profileOnboardingPagerFragment, isSignUpWithExistingFacebook, 0));
                return;
            case 14:
                ((ContentLoadingProgressBar) this.target).hide();
                return;
            case 15:
                RemoteConfigManager2.FirebaseConfigTask firebaseConfigTask = (RemoteConfigManager2.FirebaseConfigTask) this.target;
                Objects.requireNonNull(firebaseConfigTask);

                long currentTimeMillis = System.currentTimeMillis();

                // Copies the value of each feature flag whose type matches 1 into the config
                // settings, under the key Firebase: followed by the flag's string form.
                for (FeatureFlag flag : FeatureFlag.values()) {
                    if (FeatureFlags.matches(1, flag.type)) {
                        firebaseConfigTask.owner.configSettings.put("Firebase: " + flag, firebaseConfigTask.owner.getString(flag));
                    }
                }

                long userId = CoreApplication.getCurrentUserId();
                // A user id is attached only when it is positive, so a zero or negative id adds
                // none.
                if (userId > 0) {
                    firebaseConfigTask.owner.configSettings.setUserId(userId);
                }

                RemoteConfigManager2 remoteConfigManager2 = RemoteConfigManager2.instance;
                System.currentTimeMillis();
                return;
            case 16:
                ((DownloadHolder) this.target).listener.onSocialSignInFailed();
                return;
            case 17:
                ResetTask resetTask = (ResetTask) this.target;
                ResultsAdapter adapter = resetTask.adapter;
                // All resets happen under the adapter lock, so other code holding that lock never
                // sees a half-cleared state.
                synchronized (adapter) {
                    adapter.winesSection.isLoading = false;
                    adapter.usersSection.isFetching = false;
                    adapter.storesSection.isLoading = false;
                    adapter.results.clear();
                    // The static search cache is cleared too, so the next query cannot be served
                    // from earlier results.
                    SearchCache.lastQuery = null;
                    ((HashMap) SearchCache.cachedWines).clear();
                    ((HashMap) SearchCache.cachedUsers).clear();
                    // The count is read before clearing, because afterwards it would be zero; with
                    // 12 rows, removal of 12 rows from position 0 is notified.
                    int size = adapter.getItemCount();
                    adapter.clearResults();
                    adapter.notifyItemRangeRemoved(0, size);
                    // The request is rebuilt from the adapter's current query before loading
                    // starts again.
                    adapter.request = adapter.createRequest(adapter.query);

                    ((ExecutorService) adapter.taskQueue.executor).shutdownNow();
                    // The old queue is shut down with shutdownNow, which drops its waiting tasks
                    // and interrupts running ones; a new TaskQueue built with 1 then serves
                    // loadMore.
                    adapter.taskQueue = new TaskQueue(1);
                    adapter.loadMore();
                }

                // The reload and the refresh indicator run outside the lock, and the indicator is
                // set only when a swipe layout exists.
                resetTask.reload();

                SoltatorSwipeRefreshLayout swipeRefreshLayout = resetTask.swipeRefreshLayout;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setInRefreshState(true);
                }
                return;
            case 18:
                UserPreferenceActivity userPreferenceActivity = (UserPreferenceActivity) this.target;

                // Expands the layout and fades the header to full opacity.
                userPreferenceActivity.binding.expandableLayout.expand();
                userPreferenceActivity.binding.headerView.animate().alpha(1.0f).start();
                return;
            case 19:
                ResultsAdapter resultsAdapter = (ResultsAdapter) this.target;
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) resultsAdapter.recyclerView.getLayoutManager();

                // A missing layout manager yields -1, and so does an empty list, so the scroll to
                // the top happens only while some row is visible.
                if ((linearLayoutManager != null ? linearLayoutManager.findFirstVisibleItemPosition() : -1) >= 0) {
                    resultsAdapter.recyclerView.smoothScrollToPosition(0);
                }
                return;
            case 20:
                VintageBoxFragment searchVintageResultsFragment = (SearchVintageResultsFragment) this.target;
                int fragmentId = SearchVintageResultsFragment.FRAGMENT_ID;

                // Always sets loading to true, since enabled never changes.
                searchVintageResultsFragment.listener.setLoading(enabled);
                return;
            case 21:
                VintageDetailsViewModel vintageDetailsViewModel = (VintageDetailsViewModel) this.target;
                UserVintage userVintage = vintageDetailsViewModel.userVintage;

                try {
                    // Only a vintage with a server id is fetched again, with true as the second
                    // argument.
                    if (userVintage.getId() != null) {
                        Response<UserVintageBackend> response2 = vintageDetailsViewModel.api.getUserVintage(userVintage.getId().longValue(), true).execute();

                        if (response2.isSuccessful()) {
                            // The fetched vintage is stored before the local copy is refreshed; a
                            // refresh failure is recorded and does not stop the branch.
                            PreferenceStore.saveUserVintage(response2.body(), true);
                            try {
                                userVintage.refresh();
                            } catch (Exception e3) {
                                CrashReporter.getInstance().recordException(e3);
                            }
                        }
                    }
                } catch (IOException ignored) {

                }

                // Runs whether the fetch succeeded, failed or threw an I/O error, using whatever
                // the user vintage now holds.
                if (vintageDetailsViewModel.userVintage.getVintage_id() != null) {
                    vintageDetailsViewModel.loadVintage(vintageDetailsViewModel.userVintage.getVintage_id());
                }

                // The last argument is true only when there are no local corrections, so a vintage
                // with corrections passes false.
                vintageDetailsViewModel.loadVintageDetails(CoreApplication.instance.getResources(), vintageDetailsViewModel.userVintage.getLocal_vintage(), vintageDetailsViewModel.userVintage.getLocal_corrections() != null ? false : enabled);
                return;
            default:
                WineAdventureChapterFragment wineAdventureChapterFragment = (WineAdventureChapterFragment) this.target;
                WineAdventurePresenter presenter = wineAdventureChapterFragment.presenter;
                // The chapter state is updated under the presenter's lock.
                synchronized (presenter) {
                    presenter.chapterState.update();
                }
                return;
        }
    }
}

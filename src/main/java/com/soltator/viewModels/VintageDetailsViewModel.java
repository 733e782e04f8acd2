/*
 * Backs the vintage details screen. The full constructor starts a perf trace and submits a
 * TaskRunnable that loads from the saved-state extras. loadVintageDetails fans out background
 * tasks for the vintage and its wine, then waits on a shared latch of seven counts for up to ten
 * seconds. After the wait it stops the trace and posts a VintageViewedEvent. The other load
 * helpers make blocking Retrofit and database calls, so they belong on worker threads, and they
 * hand results to observers with postValue.
 */
package com.soltator.viewModels;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Log;

import androidx.appcompat.widget.WineImageStore;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.auth.AnalyticsTracker;
import app.auth.FeatureFlag;
import app.auth.RemoteConfigManager2;
import app.auth.Resource;
import app.auth.SyncRepository;
import app.auth.UserRepository;
import app.auth.VintageStore;

import app.background.BackgroundTask;
import app.background.HighlightsTask;

import app.dispatch.EffectRunnable;
import app.dispatch.TaskRunnable;

import app.models.VintageSelection;

import app.perf.DispatchRunnable;

import details.VintageDetailsSections;


import com.google.firebase.perf.metrics.Trace;
import com.soltator.databasemanager.vivinomodels.MatchPercentage;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WinerySponsorship;
import com.soltator.jsonModels.TasteCharacteristics;
import com.soltator.jsonModels.WineIndexCheckoutPricesAndAvailability;
import com.soltator.restmanager.jsonModels.WinerySponsorshipBackend;
import com.soltator.restmanager.vivinomodels.ContentWidget;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.restmanager.vivinomodels.WineHighlightBackend;
import com.soltator.retrofit.TopListInclude;
import com.soltator.retrofit.SoltatorGoRestInterface;

import dialogs.DialogRunnable;

import org.greenrobot.eventbus.EventBus;

import callbacks.ReviewsTask;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import com.squareup.picasso.Picasso;

import retrofit2.Response;

import org.greenrobot.greendao.query.WhereCondition;

import app.network.ApiClient;

import tasks.DelayedUpdate;

import events.VintageViewedEvent;

import database.DaoProvider;

import crash.CrashReporter;

import perf.PerformanceMonitor;

public class VintageDetailsViewModel extends ViewModel {

    public final ExecutorService executor = Executors.newCachedThreadPool();

    public final MutableLiveData<UserVintage> userVintageData = new MutableLiveData<>();
    /** The user's rating of the vintage: its user vintage's review rating, null while unrated. */
    public final androidx.lifecycle.LiveData<Float> ratingState = androidx.lifecycle.Transformations.map(userVintageData,
            userVintage -> userVintage.getLocal_review() != null ? userVintage.getLocal_review().getRating() : null);
    public final MutableLiveData<Vintage> vintageData = new MutableLiveData<>();

    public final MutableLiveData<MatchPercentage> matchPercentageData = new MutableLiveData<>();

    public final MutableLiveData<VintageSelection> matchInfoData = new MutableLiveData<>();
    public final MutableLiveData<WineIndexCheckoutPricesAndAvailability> pricesData = new MutableLiveData<>();

    public final MutableLiveData<TasteCharacteristics> tasteData = new MutableLiveData<>();
    public final MutableLiveData<WinerySponsorshipBackend> winerySponsorshipData = new MutableLiveData<>();


    public final MutableLiveData<List<WineHighlightBackend>> highlightsData = new MutableLiveData<>();

    public final MutableLiveData<Resource<ContentWidget>> contentWidgetsData = new MutableLiveData<>();

    private final MutableLiveData<Object> scanReviewActionQueue = new MutableLiveData<>();

    public final Trace fetchTrace;

    public final VintageDetailsSections.State sectionsState;

    public WinerySponsorshipBackend winerySponsorship;
    public Vintage vintage;
    public UserVintage userVintage;

    public SoltatorGoRestInterface api;
    public SharedPreferences preferences;
    public AnalyticsTracker session;
    public Long vintageId;
    public SyncRepository dataSource;

    public VintageDetailsViewModel() {
        sectionsState = new VintageDetailsSections.State();
        fetchTrace = PerformanceMonitor.startTrace("fetch_vintage_details");
    }

    /**
     * Created once per model; once it reaches zero, later awaits return at once. Four of the seven
     * counts belong to the wine-dependent tasks, which are counted down by hand when skipped, so
     * the rest must come from the other tasks for the wait to end before the timeout.
     */
    public CountDownLatch loadLatch = new CountDownLatch(7);


    public final void loadVintageDetails(Resources resources, Vintage vintage, boolean isAdmin) {
        if (vintage == null) {
            Log.w("VintageDetailsViewModel", "No vintage - is this expected ?");
            return;
        }
        Wine wine = vintage.getLocal_wine();

        // The match task runs only when the remote flag is exactly 1.
        if (RemoteConfigManager2.getInstance().getLong(FeatureFlag.match_for_you) == 1L) {
            executor.execute(new DelayedUpdate(this, vintage, 11));
        }
        executor.execute(new HighlightsTask(this, vintage, 13));
        executor.execute(new ReviewsTask(this, vintage, 0));
        executor.execute(new TaskRunnable(this, vintage, 16));
        executor.execute(new EffectRunnable(this, vintage, 12));
        // This task runs for admin users only.
        if (isAdmin) {
            executor.execute(new DispatchRunnable(this, vintage, 15));
        }
        executor.execute(new DialogRunnable(this, vintage, 10));
        // Tasks that are skipped still count down so the latch can reach zero.
        if (wine != null) {
            // A wine with no style skips the style task and counts down once in its place.
            if (wine.getStyle_id() != null) {
                executor.execute(new DelayedUpdate(this, wine, 12));
            } else {
                loadLatch.countDown();
            }
            executor.execute(new BackgroundTask(this, resources, wine, 6));
            // Both winery tasks need a winery id. Without one, two manual counts stand in for
            // them.
            if (wine.getWinery_id() != null) {
                executor.execute(new tasks.BackgroundTask(this, vintage, wine, 2));
                executor.execute(new BackgroundTask(this, vintage, wine, 5));
            } else {
                loadLatch.countDown();
                loadLatch.countDown();
            }
        } else {
            // Without a wine, four counts cover the four skipped wine-dependent tasks.
            loadLatch.countDown();
            loadLatch.countDown();
            loadLatch.countDown();
            loadLatch.countDown();
        }

        // If the wait is interrupted, the catch skips stopping the trace and posting the event.
        try {
            // Blocks the calling thread for up to ten seconds, so it is not for the main thread. A
            // timeout is not checked, so the trace stops and the event is posted either way.
            loadLatch.await(10L, TimeUnit.SECONDS);
            System.currentTimeMillis();
            fetchTrace.stop();
            EventBus.getDefault().post(new VintageViewedEvent(vintage.getId()));
        } catch (InterruptedException e) {
        }
    }

    public final void loadVintage(long vintageId) {
        try {
            // Synchronous execute on the caller's thread. A non-2xx reply is ignored and an
            // IOException is caught, so in both cases the store is left unchanged.
            Response<VintageBackend> response = api.getVintageDetails(String.valueOf(vintageId), true,
                    TopListInclude.reference, true, null, null, ApiClient.getLanguageCode(), true).execute();
            if (response.isSuccessful()) {
                VintageBackend vintage = response.body();
                VintageStore.saveVintage(vintage, false);
            }
        } catch (IOException e) {

        }
    }

    public final void loadWinerySponsorship(long vintageId, Long wineryId) {
        CrashReporter.getInstance().log("LoadWinerySponsorshipEvent");
        try {
            // Synchronous call, so run it off the main thread; an IOException is caught and ends
            // the method quietly.
            Response<WinerySponsorshipBackend> response = api.getWinerySponsorship(wineryId).execute();
            if (response.isSuccessful()) {
                // A successful reply replaces the field even when its body is null; only a
                // non-null sponsorship is stored and posted.
                winerySponsorship = response.body();
                if (winerySponsorship != null) {
                    if (winerySponsorship.image != null) {
                        WineImageStore.storeImage(winerySponsorship.image);
                    }
                    // Saves a local row keyed by the sponsorship id, replacing any earlier one.
                    // The image is kept as its location string, or null when absent.
                    DaoProvider.getWinerySponsorshipDao().insertOrReplace(
                            new WinerySponsorship(winerySponsorship.id, winerySponsorship.wineryId, winerySponsorship.image != null ? winerySponsorship.image.getLocation().toString() : null,
                                    winerySponsorship.language, winerySponsorship.extract, winerySponsorship.content));
                    winerySponsorshipData.postValue(winerySponsorship);
                }
            }
        } catch (IOException e) {
        }
    }

    public long countUserVintages() {
        if (vintage != null) {
            // Counts the other locally stored vintages of the same wine, leaving out this one. For
            // example, three stored vintages of the wine, this one included, give 2. It reads the
            // vintage field, not a parameter.
            return DaoProvider.getVintageDao().queryBuilder()
                    .where(VintageDao.Properties.Wine_id.eq(vintage.getWine_id()),
                            new WhereCondition[]{VintageDao.Properties.Id.notEq(vintage.getId())})
                    .count();
        }
        // Returns 0 while the vintage field is unset.
        return 0;
    }

    public final void cacheWidgetImage(ContentWidget widget) {
        String imageUrl = widget.getImageUrl();
        // Null or empty URLs are skipped. Picasso's fetch loads the image into its cache without a
        // target view.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            Picasso.get().load(imageUrl).fetch();
        }
    }

    public VintageDetailsViewModel(SavedStateHandle extras, SoltatorGoRestInterface api, SharedPreferences preferences, AnalyticsTracker session) {
        sectionsState = new VintageDetailsSections.State();
        // The trace starts here and is stopped only in loadVintageDetails, so it covers the whole
        // time until that wait ends.
        fetchTrace = PerformanceMonitor.startTrace("fetch_vintage_details");
        this.api = api;
        this.preferences = preferences;
        this.session = session;

        if (extras != null) {
            // Loading from the extras runs on the executor, not the calling thread.
            executor.execute(new TaskRunnable(this, extras, 15));
        } else {
            Log.w("VintageDetailsViewModel", "No data - is this expected ?");
        }

        // Assigned after the task above is submitted, so that task cannot count on dataSource
        // already being set.
        dataSource = new UserRepository(this.api, this.preferences, this.session);
    }

}

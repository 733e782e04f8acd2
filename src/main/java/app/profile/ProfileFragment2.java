/*
 * Shows a user's profile as one RecyclerView list built from sections, using the user record from
 * the local greenDAO store and from the REST service. onCreate wires the services and view model
 * and registers on EventBus. onCreateView reads the arguments and, for the signed-in user, sets up
 * the onboarding bottom sheet. onActivityCreated creates the section host with ProfileAdapter as
 * its first section, then calls bindUser or loadUser, which append further sections. For the
 * signed-in user, onResume reloads counts, user, adventures and wine-club data, and the EventBus
 * handlers refresh single parts. Helper runnables and section adapters work on the public fields,
 * so these fields are the state they all share.
 */
package app.profile;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.Progress;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.databasemanager.vivinomodels.UserAdventureDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.UserVintageUnified;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.fragments.ProfileOnboardingFragment;
import com.soltator.jsonModels.BoxStatus;
import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubBox;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.profile.UserProfileActivity;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.viewModels.ProfileViewModel;
import com.soltator.views.ViewUtils;
import com.soltator.workers.CheckQueuedPositionWorker;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.rx.RxQuery;

import rx.android.schedulers.AndroidSchedulers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import adapters.AdapterHost;
import app.adventure.AdventureManager;
import app.adventure.UserAdventuresCallback;
import app.adventure.adapters.AdventureAdapter;
import app.adventure.adapters.AdventureCarouselAdapter;
import app.adventure.ui.AdventuresSection;
import analytics.Analytics;
import app.network.ApiClient;
import app.auth.AnalyticsTracker;
import app.auth.AppFlags;
import app.auth.AppFlags.UserLevel;
import app.auth.ConfigKey;
import app.auth.Constants;
import app.auth.CountryNames;
import app.auth.ImageUrlHelper;
import app.auth.PreferenceStore;
import app.auth.ScreenName;
import app.auth.SharedInstance;
import app.callbacks.ProgressUpdate;
import app.callbacks2.UiEventAdapter;
import app.callbacks2.ViewCallbackAdapter;
import app.checkout.WineClubHelper;
import app.commands.CommandQueue;
import database.DaoProvider;
import app.data.SuccessCallback;
import app.decoration.ItemSpacingDecoration;
import app.startup.UiTask;
import app.dispatch2.RunnableDispatcher;
import app.dispatch2.SwitchRunnable;
import l3.l_2;
import app.events.ErrorHandler;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import location.LocationProvider;
import app.merchandising.StyleRepository;
import app.models.LabelScanEvent;
import app.models.OnboardingEvent;
import app.models.RefreshEvent;
import app.models.StartMainActivityFlag;
import app.models.StringValue;
import app.models.UserUpdatedEvent;
import app.models.VintageSyncEvent;
import app.models.WineStyleList;
import app.perf.ViewTypes;
import app.profile.tasks.ProfileRunnable;
import app.profile.tasks.WineClubsCallback;
import app.tracking.ProfileResumed;
import app.tracking.TrackProfileViewed;
import app.userevents.UserChangedEvent;
import app.vintage.query.UserVintageQueries;
import market.cards.PagerController;
import market.cards.RestockPagerController;
import ui.AdventureSection;
import ui.OwnerSection;
import ui.RecentlyScannedBand;
import ui.StyleSectionAdapter;
import ui.WineStyleSection;

import soltator.web.app.R;

/**
 * Profile screen for the signed-in user or another user. Its list is one sectioned adapter (AdapterHost)
 * whose sections are appended in order, so the order of the add calls below is the order on
 * screen. Most refreshes run only when userId matches CoreApplication.getCurrentUserId().
 */
public class ProfileFragment2
        extends Fragment
        implements ProfileAdapter.ProfileCallbacks {
    public static boolean sharedLoadedFlag = false;
    public SoltatorGoRestInterface restInterface;
    public AnalyticsTracker settings;
    /**
     * Command queue, not an EventBus; TrackProfileViewed and ProfileResumed tracking commands are
     * enqueued on it.
     */
    public CommandQueue eventBus;
    /** The bus this page hears its refreshes on. */
    public final EventBus refreshEvents = EventBus.getDefault();
    public ImageView backgroundImage;
    /**
     * Set from the "blocked" argument in onCreateView; when true the blocked overlay view is made
     * visible.
     */
    public boolean blocked;
    public BottomSheetBehavior bottomSheet;
    /**
     * Copied from counts[0] when loadVintages finishes; it stays null until the first load
     * completes, and band tracking only fires once it is above zero.
     */
    public Integer ratingsCount;
    /**
     * Latch for the "Avatar" entry point band-show event, so loadVintages sends it at most once
     * per fragment instance.
     */
    public boolean bandShownTracked;
    /**
     * Latch for the "Bottom" entry point band-show event, so it is sent at most once per fragment
     * instance.
     */
    public boolean bottomBandTracked;
    /**
     * Created in onActivityCreated, so it is null before that; its sections list starts with
     * profileAdapter, and everything else is appended after it.
     */
    public AdapterHost sectionAdapter;
    public ProfileAdapter profileAdapter;
    public View progressContainer;
    /**
     * From the "ARG_USER_PRIVATE" argument; onActivityCreated copies it to
     * profileAdapter.isPrivateProfile when another user's profile is shown.
     */
    public boolean privateProfile;
    public View noWinesView;
    public RecyclerView recyclerView;
    public Group dragHandleGroup;
    public Group onboardingGroup;
    public TextView onboardingPercent;
    public View onboardingProgressBackground;
    public View onboardingProgressBar;
    /**
     * BASIC or LEVEL_UP, chosen in onCreateView or updateOnboarding; it is passed to the
     * onboarding child fragment and decides whether collapseSheet shows the progress bar.
     */
    public UserLevel onboardingType;
    /**
     * Tells collapseSheet whether to show the compact onboarding group when the sheet settles.
     */
    public boolean onboardingVisible;
    public SharedPreferences prefs;
    /**
     * Logical end angle of the chevron, 0 or 180; animateChevron compares it with the wanted angle
     * to skip a repeated animation.
     */
    public int chevronRotation;
    public ImageView chevronView;
    public View rootView;
    public View shadowView;
    /**
     * Taken from the arguments, or the signed-in user's id when there are none; each comparison
     * with CoreApplication.getCurrentUserId() switches between own-profile and other-profile
     * behavior.
     */
    public long userId;
    /**
     * When not null, loadUser requests the user by this value instead of by userId.
     */
    public String userSeo;
    public User user;
    /**
     * Recent user vintages shown in the recently scanned band; loadVintages replaces the list when
     * its size changes or a shown local id is gone.
     */
    public List<UserVintage> userVintages;
    public Integer adventureCount;
    public Integer followingsCount;
    public WineClub wineClub;
    public WineClubSubscriptionInfo wineClubSubscription;
    public AdventureSection adventureSection;
    public Integer pendingCount;
    public RecentlyScannedBand vintagesSection;
    public AdventuresSection adventuresSection;
    public OwnerSection ownerSection;
    public boolean wineClubTracked;
    public WineStyleSection wineStyleSection;
    public StyleSectionAdapter ownerBandSection;
    public ProfileViewModel profileViewModel;
    public Integer wishlistCount;
    /**
     * Non-null while a vintage load is running; loadVintages returns early while it is set, and
     * both onPostExecute and onDestroy clear it.
     */
    public AsyncTask<Void, Void, Integer[]> loadVintagesTask;

    /**
     * The argument keys written here must match those read in onCreateView, including their mixed
     * casing.
     */
    public static ProfileFragment2 newInstance(long userId, String userSeo, boolean privateProfile, boolean blocked) {
        Bundle args = new Bundle();
        args.putLong("arg_user_id", userId);
        args.putString("arg_user_seo", userSeo);
        args.putBoolean("ARG_USER_PRIVATE", privateProfile);
        args.putBoolean("blocked", blocked);
        ProfileFragment2 fragment = new ProfileFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Appends the wishlist band at once with visible set to false, so its place in the list order
     * is fixed at call time even though its data loads later on a new thread. On success, UiTask
     * is posted to the UI thread only if the activity still exists and is not finishing. onError
     * and IOException do nothing here.
     */
    public final void addWishlistBand() {
        final PagerController band = new PagerController(this.sectionAdapter, getActivity(), getActivity().getSupportFragmentManager());
        band.titleResId = R.string.your_wishlisted_wines_ready_to_buy;
        band.showEvent = Analytics.AnalyticsEvent.PROFILE_BAND_SHOW;
        band.actionEvent = Analytics.AnalyticsEvent.PROFILE_BAND_ACTION;
        band.screenName = ScreenName.PROFILE;
        band.visible = false;
        this.sectionAdapter.sections.add(band);
        new Thread(new Runnable() {
            @Override
            public synchronized void run() {
                try {
                    band.loadData(new SuccessCallback() {
                        @Override
                        public void onSuccess() {
                            // Loading can finish after the user has left the screen, so the
                            // activity is checked before anything is posted to it.
                            Activity activity = ProfileFragment2.this.getActivity();
                            if (activity != null && !activity.isFinishing()) {
                                activity.runOnUiThread(new UiTask(band, 12));
                            }
                        }

                        @Override
                        public void onError() {
                        }
                    });
                } catch (IOException e2) {
                }
            }
        }).start();
    }

    /**
     * Appends the style band, the adventure section, a wine-style section when the user has no
     * leveled styles, and an owner section for the signed-in user. It then observes the view-model
     * profile state and enqueues profile-viewed tracking. It dereferences user, so it needs a
     * loaded user with an id, and each call adds a further observer.
     */
    private void addDataSections() {
        this.ownerBandSection = new StyleSectionAdapter(this.sectionAdapter, getActivity(), this.user.getId());
        this.sectionAdapter.sections.add(this.ownerBandSection);
        this.adventureSection = new AdventureSection(this.user, this.sectionAdapter, getActivity());
        this.sectionAdapter.sections.add(this.adventureSection);
        long tmpUserId = this.user.getId();
        // Counts UserWineStyle rows of this user whose Level_id is set. For example, a count of 0
        // adds the WineStyleSection prompt, and a count of 3 skips it.
        QueryBuilder builder = DaoProvider.getUserWineStyleDao().queryBuilder();
        builder.where(UserWineStyleDao.Properties.Level_id.isNotNull(),
                new WhereCondition[]{UserWineStyleDao.Properties.User_id.eq(tmpUserId)});
        long count = builder.count();
        if (count == 0L) {
            this.wineStyleSection = new WineStyleSection(this.sectionAdapter);
            this.sectionAdapter.sections.add(this.wineStyleSection);
        }
        // Compares primitive longs through longValue, so two equal ids match even when the Long
        // objects differ.
        if (CoreApplication.getCurrentUserId() == this.user.getId().longValue()) {
            this.ownerSection = new OwnerSection(this.user, this.sectionAdapter, getActivity(), PreferenceStore.getRatingsCount(CoreApplication.getCurrentUserId()));
            this.sectionAdapter.sections.add(this.ownerSection);
        }
        // The activity is the lifecycle owner, so this observer stays registered until the
        // activity, not the fragment, is destroyed.
        this.profileViewModel.profileState.observe(getActivity(), new ProfileObserver(this, 15));
        this.eventBus.enqueue(new TrackProfileViewed(this.user.getId().longValue()));
    }

    /**
     * Works like addWishlistBand, except that the band is a RestockPagerController and a
     * SwitchRunnable is posted on success. The band is reserved in the list order at once with
     * visible false.
     */
    public final void addRestockBand() {
        final RestockPagerController band = new RestockPagerController(this.sectionAdapter, getActivity(), getActivity().getSupportFragmentManager());
        band.titleResId = R.string.restock_your_favorites;
        band.showEvent = Analytics.AnalyticsEvent.PROFILE_BAND_SHOW;
        band.actionEvent = Analytics.AnalyticsEvent.PROFILE_BAND_ACTION;
        band.screenName = ScreenName.PROFILE;
        band.visible = false;
        this.sectionAdapter.sections.add(band);
        new Thread(new Runnable() {
            @Override
            public synchronized void run() {
                try {
                    band.loadData(new SuccessCallback() {
                        @Override
                        public void onSuccess() {
                            Activity activity = ProfileFragment2.this.getActivity();
                            if (activity != null && !activity.isFinishing()) {
                                activity.runOnUiThread(new SwitchRunnable(band, 15));
                            }
                        }

                        @Override
                        public void onError() {
                        }
                    });
                } catch (IOException e2) {
                }
            }
        }).start();
    }

    /**
     * Rotates the chevron about its own center, since pivot type 1 is RELATIVE_TO_SELF at 0.5. For
     * example, with chevronRotation 0 and isOpen true, it animates 0 to 180 over 250 ms and stores
     * 180; a second call with true does nothing.
     */
    public final void animateChevron(boolean isOpen) {
        int newRotation = isOpen ? 180 : 0;
        if (this.chevronRotation != newRotation) {
            RotateAnimation a = new RotateAnimation(isOpen?0.0f: 180.0f, isOpen?180.0f: 0.0f, 1, 0.5f, 1, 0.5f);
            a.setDuration(250L);
            a.setInterpolator(new LinearInterpolator());
            // Fill-after keeps the final angle once the animation ends; without it the view would
            // snap back to its unrotated image.
            a.setFillAfter(true);
            this.chevronView.startAnimation(a);
            this.chevronRotation = isOpen?180: 0;
        }
    }

    /**
     * Computes the BASIC onboarding percent as completed steps over all BASIC steps. For example,
     * 3 of 8 gives 0.375, then 37.5, which Math.round turns into 38. The isAdded check drops the
     * update once the fragment is detached.
     */
    public final void updateProgress() {
        if (isAdded()) {
            float onboardingSteps = AppFlags.getCompletedCount(UserLevel.BASIC);
            float basicTotal = ((ArrayList)AppFlags.OnboardingStep.getSteps(UserLevel.BASIC)).size();
            // Float division: with zero total steps, the ratio becomes NaN or Infinity, which
            // Math.round turns into 0 or Integer.MAX_VALUE.
            float ratio = onboardingSteps / basicTotal;
            int percent = Math.round((float)100 * ratio);
            // Posting through the view runs ProgressUpdate on the UI thread even when this method
            // is called from a worker.
            this.onboardingGroup.post(new ProgressUpdate(this, percent, 2));
        }
    }

    /**
     * Runs one vintage load at a time. The background part gathers the counts and the recent
     * vintages and re-reads the vintages already shown. The UI part publishes the counts and swaps
     * or refreshes the band list. A call made while a load is running is dropped rather than
     * queued.
     */
    public final void loadVintages() {
        if (this.loadVintagesTask != null) {
            return;
        } else {
            this.loadVintagesTask = new AsyncTask<Void, Void, Integer[]>() {
                private List<UserVintage> vintages;
                private List<Long> localIds = new ArrayList<Long>();
                private boolean changed = false;

                @Override
                protected Integer[] doInBackground(Void... voids) {
                    int[] statistics = UserVintageQueries.getCellarCounts();
                    // Slot order matters to onPostExecute: 0 is ratings from preferences, 1 is
                    // wishlisted vintages, 2 is followings, and 3 is the second cellar statistic.
                    Integer[] counts = new Integer[5];
                    counts[0] = PreferenceStore.getRatingsCount(CoreApplication.getCurrentUserId());
                    counts[1] = UserVintageQueries.countWishlistedVintages();
                    counts[2] = UserVintageQueries.getFollowingsCount();
                    counts[3] = statistics[1];
                    Calendar.getInstance().add(Calendar.MONTH, -1);
                    // Written here from the worker thread; onPostExecute overwrites both from
                    // counts[2] and counts[3].
                    ProfileFragment2.this.followingsCount = UserVintageQueries.getFollowingsCount();
                    ProfileFragment2.this.adventureCount = statistics[1];
                    this.vintages = UserVintageQueries.getRecentUserVintages();
                    if (this.vintages != null) {
                        // Collects the local ids of the freshly queried list, so the shown list
                        // can be checked for entries that no longer appear.
                        for (UserVintage userVintage : this.vintages) {
                            if (userVintage.getLocal_id() != null) {
                                this.localIds.add(userVintage.getLocal_id());
                            }
                        }
                    }
                    List<UserVintage> currentVintages = ProfileFragment2.this.userVintages;
                    if (currentVintages != null) {
                        for (UserVintage userVintage : currentVintages) {
                            // Re-reads each shown entity and its local review from the database in
                            // place; a DaoException on one entity is ignored and the loop goes on.
                            try {
                                userVintage.refresh();
                                if (userVintage.getLocal_review() != null) {
                                    userVintage.getLocal_review().refresh();
                                }
                            } catch (DaoException ignored) {
                            }
                            // Any shown vintage whose local id is missing from the new list marks
                            // the data as changed. For example, shown ids [5, 7] against new ids
                            // [5, 8] give changed = true because of 7.
                            if (userVintage.getLocal_id() != null && !this.localIds.contains(userVintage.getLocal_id())) {
                                this.changed = true;
                            }
                        }
                    }
                    return counts;
                }

                @Override
                protected void onPostExecute(Integer[] counts) {
                    // Cleared before the isAdded check, so a later call can start a new load even
                    // when this result is thrown away.
                    ProfileFragment2.this.loadVintagesTask = null;
                    if (!ProfileFragment2.this.isAdded()) {
                        return;
                    }
                    ProfileFragment2.this.ratingsCount = counts[0];
                    ProfileFragment2.this.wishlistCount = counts[1];
                    ProfileFragment2.this.followingsCount = counts[2];
                    ProfileFragment2.this.adventureCount = counts[3];
                    // The loading-wines placeholder shows only on the signed-in user's profile,
                    // and only while "downloading_user_wine_data" is true; an unset preference
                    // counts as true.
                    if (LocationProvider.isCurrentUser(ProfileFragment2.this.userId) && ProfileFragment2.this.prefs.getBoolean("downloading_user_wine_data", true)) {
                        ProfileFragment2.this.profileAdapter.showLoadingWines = true;
                    } else {
                        ProfileFragment2.this.profileAdapter.showLoadingWines = false;
                    }
                    ProfileFragment2.this.refreshAdapter();
                    int n = this.vintages != null ? this.vintages.size() : 0;
                    int n2 = ProfileFragment2.this.userVintages != null ? ProfileFragment2.this.userVintages.size() : 0;
                    // Swaps in the new list when the sizes differ, for example 10 new against 9
                    // shown, or when an id went missing. With equal sizes and the same ids, the
                    // old objects stay in place, already refreshed above.
                    if (n != n2 || this.changed) {
                        ProfileFragment2.this.userVintages = this.vintages;
                        this.changed = true;
                    }
                    // Both branches notify the band's adapter, but only a change also hands it the
                    // new list.
                    if (ProfileFragment2.this.vintagesSection != null) {
                        if (this.changed) {
                            ProfileFragment2.this.vintagesSection.vintages = ProfileFragment2.this.userVintages;
                            if (ProfileFragment2.this.vintagesSection.adapter != null) {
                                ProfileFragment2.this.vintagesSection.adapter.notifyDataSetChanged();
                            }
                        } else if (ProfileFragment2.this.vintagesSection.adapter != null) {
                            ProfileFragment2.this.vintagesSection.adapter.notifyDataSetChanged();
                        }
                    }
                    if (ProfileFragment2.this.ownerSection != null) {
                        // Read again from preferences at this point rather than taken from
                        // counts[0].
                        ProfileFragment2.this.ownerSection.ratingsCount = PreferenceStore.getRatingsCount(CoreApplication.getCurrentUserId());
                        ProfileFragment2.this.ownerSection.adapter.notifyDataSetChanged();
                    }
                    Analytics.AnalyticsEvent analyticsEvent = Analytics.AnalyticsEvent.PROFILE_BAND_SHOW;
                    // Band-show tracking applies to the signed-in user's profile only, and the two
                    // entry points each send at most once, after ratings exist.
                    if (ProfileFragment2.this.user != null && CoreApplication.getCurrentUserId() == ProfileFragment2.this.user.getId().longValue()) {
                        if (!ProfileFragment2.this.bandShownTracked) {
                            Integer ratings = ProfileFragment2.this.ratingsCount;
                            if (ratings != null && ratings.intValue() > 0) {
                                ProfileFragment2.this.bandShownTracked = true;
                                Analytics.getInstance().track(analyticsEvent, new Serializable[]{"Band type", "Taste Profile", "Entry point", "Avatar"});
                            }
                        }
                        if (!ProfileFragment2.this.bottomBandTracked && PreferenceStore.getRatingsCount(CoreApplication.getCurrentUserId()) > 0) {
                            ProfileFragment2.this.bottomBandTracked = true;
                            Analytics.getInstance().track(analyticsEvent, new Serializable[]{"Band type", "Taste Profile", "Entry point", "Bottom"});
                        }
                    }
                    // Hidden after every load that completes while the fragment is attached,
                    // whatever the counts are.
                    ProfileFragment2.this.noWinesView.setVisibility(View.GONE);
                }
            }.execute(new Void[0]);
        }
    }

    /**
     * Requests the user by userSeo when it is set, otherwise by userId. On failure or a
     * non-successful response, it falls back to the local DAO record, which may be null; bindUser
     * returns early on null. bindUser decides between a full bind that appends sections and a
     * plain header refresh.
     */
    public final void loadUser(final boolean bindUser) {
        Call<UserBackend> call = this.userSeo == null ? this.restInterface.getUserInfo(this.userId, true, true) : this.restInterface.getUserInfo(this.userSeo, true, true);
        call.enqueue(new ProfileCallbacks(this) {
            @Override
            public void onFailure(Call<UserBackend> call, Throwable t) {
                // The response can arrive after the fragment has left, and touching its views then
                // is not possible, so the callback stops here.
                if (!isAdded()) {
                    return;
                }
                progressContainer.setVisibility(View.GONE);
                User user = DaoProvider.getUserDao().load(userId);
                ProfileFragment2.this.user = user;
                if (bindUser) {
                    ProfileFragment2.this.bindUser();
                } else {
                    ProfileFragment2.this.refreshAdapter();
                }
            }

            @Override
            public void onResponse(Call<UserBackend> call, Response<UserBackend> response) {
                if (!ProfileFragment2.this.isAdded()) {
                    return;
                }
                progressContainer.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        UserBackend userBackend = response.body();
                        // A successful body is handed to UserObserver through UserBackendLiveData
                        // observed with the activity as owner. The observer gets this callback
                        // object, not the fragment, together with the bindUser flag.
                        LocationProvider.UserBackendLiveData userBackendLiveData = new LocationProvider.UserBackendLiveData(userBackend);
                        FragmentActivity activity = ProfileFragment2.this.getActivity();
                        UserObserver observer = new UserObserver(this, bindUser);
                        userBackendLiveData.observe(activity, observer);
                        return;
                    }
                }
                // The local record is loaded by userId even when the request used userSeo.
                ProfileFragment2.this.user = DaoProvider.getUserDao().load(userId);
                if (bindUser) {
                    ProfileFragment2.this.bindUser();
                } else {
                    ProfileFragment2.this.refreshAdapter();
                }
                // A 403 still binds the locally stored user first, then shows the limited-access
                // snackbar.
                if (response.code() == 403) {
                    Snackbar.make(ProfileFragment2.this.recyclerView, R.string.access_to_user_profile_is_limited, Snackbar.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Needs a user with an id, otherwise it does nothing. It sets the action-bar title, the
     * background image and the top padding, refreshes the header, then appends more sections. Each
     * call appends again, which is why the UserUpdatedEvent handler trims the list back to the
     * header first. Own profile: recent scanned vintages are queried for ViewCallbackAdapter.
     * Other profiles: adventures are loaded, then addDataSections runs.
     */
    public final void bindUser() {
        if (this.user == null) {
            return;
        }
        if (this.user.getId() == null) {
            return;
        }
        // The title changes only when hosted by UserProfileActivity and the alias is not empty.
        if (getActivity() instanceof UserProfileActivity && !TextUtils.isEmpty(this.user.getAlias())) {
            if (((UserProfileActivity) getActivity()).actionBar != null) {
                ((UserProfileActivity) getActivity()).actionBar.setTitle(this.user.getAlias());
                ViewUtils.setActionBarTypeface(this.getActivity());
            }
        }
        String backgroundImageUrl = null;
        if (this.user != null) {
            // The signed-in user's background comes from the stored preference. For other users, a
            // missing image or the default background path leaves the URL null, so no image is
            // loaded.
            if (LocationProvider.isCurrentUser(this.user)) {
                backgroundImageUrl = this.prefs.getString("preference_profile_background", null);
            } else if (this.user.getBackgroundImage() == null || "//images.example/users/backgrounds/default_1.jpg".equals(this.user.getBackgroundImage().getLocation())) {
            } else {
                backgroundImageUrl = ImageUrlHelper.toAbsoluteUrl(this.user.getBackgroundImage().getLocation());
            }
        }
        boolean hasBackground = false;
        // With a background, the list is padded down by profile_top_margin so the image shows
        // above it; without one, the image is cleared and the top padding reset to 0.
        if (!TextUtils.isEmpty(backgroundImageUrl)) {
            RequestCreator d = Picasso.get().load(backgroundImageUrl);
            d.noFade();
            d.fit();
            d.into(this.backgroundImage, null);
            this.recyclerView.setPadding(this.recyclerView.getPaddingLeft(), (int)getActivity().getResources().getDimension(R.dimen.profile_top_margin), this.recyclerView.getPaddingRight(), this.recyclerView.getPaddingBottom());
            this.recyclerView.invalidate();
            hasBackground = true;
        } else {
            this.backgroundImage.setImageDrawable(null);
            this.recyclerView.setPadding(this.recyclerView.getPaddingLeft(), 0, this.recyclerView.getPaddingRight(), this.recyclerView.getPaddingBottom());
            this.recyclerView.invalidate();
        }
        // Tells the header whether a background image is present.
        this.profileAdapter.hideBackground = hasBackground;
        this.refreshAdapter();
        this.adventuresSection = new AdventuresSection(this.sectionAdapter, getActivity(), this.user.getId());
        // With prioritize_profile_bands at 0, the adventures section is appended here, right after
        // the header. With 1, setupBands appends it after the bands. With any other value, neither
        // this method nor setupBands appends it.
        if (0 == settings.getInteger("prioritize_profile_bands", 0).intValue()) {
            AdventuresSection c = this.adventuresSection;
            sectionAdapter.sections.add(c);
        }
        if (CoreApplication.getCurrentUserId() == this.user.getId().longValue()) {
            Set<UserVintageUnified.CustomColumns> v = UserVintageQueries.customColumns;
            QueryBuilder builder = DaoProvider.getUserVintageDao().queryBuilder();
            // Selects the signed-in user's vintages that have a scan time, newest created first,
            // capped at 50. The result arrives on the main thread, and errors go to
            // ErrorHandler.LOGGER.
            builder.where(android.support.v4.media.CurrentUserCondition.of(UserVintageDao.Properties.User_id), new WhereCondition[]{UserVintageDao.Properties.Scanned_at.isNotNull()});
            builder.orderDesc(UserVintageDao.Properties.Created_at);
            builder.limit(50);
            RxQuery listQuery = builder.rx();
            listQuery.list().observeOn(AndroidSchedulers.mainThread()).subscribe(new ViewCallbackAdapter(this)::accept, ErrorHandler.LOGGER);
        } else {
            if (AdventureManager.isEnabled()) {
                final AdventureManager manager = AdventureManager.getInstance();
                long l = this.user.getId();
                UiEventAdapter uiEventAdapter = new UiEventAdapter(this, 16);
                // Holds the manager's lock while reading local adventures, the same lock
                // updateAdventureSections takes to read manager.adventures.
                synchronized (manager) {
                    QueryBuilder builder = DaoProvider.getUserAdventureDao().queryBuilder();
                    builder.where(UserAdventureDao.Properties.UserId.eq(l), new WhereCondition[0]);
                    List list = builder.list();
                    // Copies each to-one relation resolved by getAdventure() into the public
                    // adventure field before the list is handed on.
                    for (UserAdventure adventure : (List<UserAdventure>) list) {
                        adventure.adventure = adventure.getAdventure();
                    }
                    // Local adventures are delivered first, then the server request refreshes them
                    // through UserAdventuresCallback.
                    uiEventAdapter.onLoaded(list);
                    ApiClient.getInstance().getRestInterface().getUserAdventures(l).enqueue(new UserAdventuresCallback(manager, uiEventAdapter));
                }
            }
            this.addDataSections();
        }
    }

    /**
     * Sends one PROFILE_BAND_SHOW event per fragment instance, built as alternating key and value
     * entries. Subscription details come from the wineClubSubscription field, not from a
     * parameter, and are added only when that field is set. Missing status or boxes add null
     * values. For example, an active member with a status and no boxes gives Club ID, "Active",
     * the status name, then null and null for the two box statuses.
     */
    public void trackWineClub(WineClub wineClub, boolean isSubscriber) {
        if (!this.wineClubTracked) {
            this.wineClubTracked = true;
            ArrayList<Serializable> obs = new ArrayList<Serializable>();
            obs.add("Band type");
            obs.add("Wine Club");
            obs.add("Club ID");
            obs.add(Long.valueOf(wineClub.id));
            obs.add("Membership");
            if (isSubscriber) {
                obs.add("Active");
            } else {
                obs.add("Inactive");
            }

            if (wineClubSubscription != null) {
                obs.add("Subscription status");
                SubscriptionStatus s = wineClubSubscription.status;
                String str = s != null ? s.getTrackingName() : null;
                obs.add(str);
                obs.add("Previous box status");
                String str2 = null;
                WineClubBox box = wineClubSubscription.boxPrevious;
                if ((box != null && box.status != null)) {
                    str2 = box.status.getTrackingName();
                }
                obs.add(str2);
                obs.add("Next box status");
                String str3 = null;
                box = wineClubSubscription.boxNext;
                if (box != null) {
                    BoxStatus status = box.status;
                    if (status != null) {
                        str3 = status.getTrackingName();
                    }
                }
                obs.add(str3);
            }
            Analytics.getInstance().track(Analytics.AnalyticsEvent.PROFILE_BAND_SHOW, obs.toArray(new Serializable[0]));
        }
    }

    /**
     * Collects the label-scan ids of vintages that still lack a vintage id but have a scan with an
     * id, and hands them to CheckQueuedPositionWorker when there are any. For example, A has
     * vintage 12, B has no vintage and scan 40, and C has neither: the result is [40].
     */
    public final void scanQueuedVintages() {
        if (userVintages != null) {
            ArrayList<Long> scanIds = new ArrayList<Long>();
            Iterator<UserVintage> iterator = userVintages.iterator();
            while (true) {
                UserVintage item;
                do {
                    if (!iterator.hasNext()) {
                        if (!scanIds.isEmpty()) {
                            CheckQueuedPositionWorker.enqueue(null, scanIds);
                        }
                        return;
                    }
                    item = iterator.next();
                } while (item.getVintage_id() != null || item.getLabelScan() == null || item.getLabelScan().getId() == null);
                scanIds.add(item.getLabelScan().getId());
            }
        }
    }

    /**
     * Appends the bands in an order that depends on prioritize_profile_bands, then calls
     * addDataSections. With 1, the shopping bands come first, then the recently scanned band, then
     * the adventures section. Otherwise the recently scanned band comes first, then the shopping
     * bands. It returns without change when the activity is gone or finishing.
     */
    public static void setupBands(ProfileFragment2 fragment, List<UserVintage> userVintages) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        ConfigKey prioritizeKey = ConfigKey.prioritize_profile_bands;
        RecentlyScannedBand band;
        if (1 == fragment.settings.getInteger("prioritize_profile_bands", 0).intValue()) {
            if (CountryNames.isShoppingAvailable()) {
                fragment.addWishlistBand();
                fragment.addRestockBand();
            }
            // scanQueuedVintages reads the fragment's userVintages field, not the list passed in
            // here.
            fragment.scanQueuedVintages();
            // Stored in vintagesSection so loadVintages and the label-scan handler can update this
            // band later.
            band = new RecentlyScannedBand(fragment.sectionAdapter, userVintages, fragment.getActivity());
            fragment.vintagesSection = band;
            fragment.sectionAdapter.sections.add(band);
            AdventuresSection c = fragment.adventuresSection;
            fragment.sectionAdapter.sections.add(c);
        } else {
            fragment.scanQueuedVintages();
            band = new RecentlyScannedBand(fragment.sectionAdapter, userVintages, fragment.getActivity());
            fragment.vintagesSection = band;
            fragment.sectionAdapter.sections.add(band);
            if (CountryNames.isShoppingAvailable()) {
                fragment.addWishlistBand();
                fragment.addRestockBand();
            }
        }
        fragment.addDataSections();
    }

    /**
     * Chooses between the BASIC progress bar and the level-up banner. Each choice is saved in
     * preferences the first time it can be made, so it sticks for later calls. For example, a user
     * with 0 ratings on the first call stores true for progress. Gaining ratings later does not
     * change it, because the key then exists.
     */
    public final void updateOnboarding() {
        boolean display = false;
        if (!this.prefs.contains("display onboarding progress")) {
            // Written only when the key is absent: true only if the signed-in user's ratings count
            // is exactly 0.
            if (LocationProvider.getCurrentUser() != null && LocationProvider.getCurrentUser().getUserStatistics() != null && LocationProvider.getCurrentUser().getUserStatistics().getRatings_count() != null && LocationProvider.getCurrentUser().getUserStatistics().getRatings_count() == 0) {
                display = true;
            }
            ViewTypes.putBoolean(this.prefs, "display onboarding progress", display);
        }
        if (this.prefs.getBoolean("display onboarding progress", false)) {
            // Progress is worked out off the main thread by ProfileOnboardingTask.
            Executors.newSingleThreadExecutor().execute(new ProfileOnboardingTask(this, 0));
            // State 3 is BottomSheetBehavior.STATE_EXPANDED, the state collapseSheet sets; the
            // compact group and bar show only then.
            if (this.bottomSheet != null && 3 == this.bottomSheet.getState()) {
                this.onboardingGroup.setVisibility(View.VISIBLE);
                this.onboardingProgressBar.setVisibility(View.VISIBLE);
            } else {
                this.onboardingGroup.setVisibility(View.GONE);
                this.onboardingProgressBar.setVisibility(View.GONE);
            }
            this.onboardingType = UserLevel.BASIC;
            this.onboardingVisible = true;
        } else {
            this.onboardingProgressBar.setVisibility(View.GONE);
            if (!this.prefs.contains("display onboarding level up")) {
                // Level up is stored as true when it is enabled, the user has ratings, and either
                // the wishlist or the followings count is 0.
                if (LocationProvider.isLevelUpEnabled() && LocationProvider.getCurrentUser() != null && LocationProvider.getCurrentUser().getUserStatistics() != null && LocationProvider.getCurrentUser().getUserStatistics().getRatings_count() != null && LocationProvider.getCurrentUser().getUserStatistics().getRatings_count() != 0 && ((LocationProvider.getCurrentUser().getUserStatistics().getWishlist_count() != null && LocationProvider.getCurrentUser().getUserStatistics().getWishlist_count() == 0) || LocationProvider.getCurrentUser().getUserStatistics().getFollowings_count() == 0)) {
                    display = true;
                    ViewTypes.putBoolean(this.prefs, "display onboarding level up", display);
                } else if (!AppFlags.ONBOARDING_ENABLED && LocationProvider.getCurrentUser() != null && LocationProvider.getCurrentUser().getUserStatistics() != null && LocationProvider.getCurrentUser().getUserStatistics().getRatings_count() != null && LocationProvider.getCurrentUser().getUserStatistics().getRatings_count() != 0 && ((LocationProvider.getCurrentUser().getUserStatistics().getWishlist_count() != null && LocationProvider.getCurrentUser().getUserStatistics().getWishlist_count() != 0) || LocationProvider.getCurrentUser().getUserStatistics().getFollowings_count() != 0)) {
                    ViewTypes.putBoolean(this.prefs, "display onboarding level up", false);
                }
            }
            if (this.prefs.getBoolean("display onboarding level up", false)) {
                this.onboardingPercent.setText(R.string.profile_onboarding_level_up);
                if (this.bottomSheet != null && 3 == this.bottomSheet.getState()) {
                    this.onboardingGroup.setVisibility(View.VISIBLE);
                } else {
                    this.onboardingGroup.setVisibility(View.GONE);
                }
                this.onboardingType = UserLevel.LEVEL_UP;
                this.onboardingVisible = true;
                // The show event is sent on every call that displays level up, with the completed
                // LEVEL_UP item count.
                Serializable[] tempName = new Serializable[4];
                tempName[0] = "Type";
                tempName[1] = "Level up";
                tempName[2] = "Completed items";
                Serializable extraDatas = AppFlags.getCompletedCount(UserLevel.LEVEL_UP);
                tempName[3] = extraDatas;
                Analytics.getInstance().track(Analytics.AnalyticsEvent.PROFILE_ONBOARDING_SHOW, tempName);
            } else {
                this.onboardingGroup.setVisibility(View.GONE);
                this.onboardingVisible = false;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Services are obtained here, before any view exists, because loadUser, the bands and the
        // tracking calls all use them.
        restInterface = ApiClient.getInstance().getService();
        settings = dagger.hilt.EntryPoints.get(CoreApplication.instance, app.di.AppComponent.class).analyticsTracker();
        eventBus = CommandQueue.getInstance();
        prefs = CoreApplication.instance.getPreferences();
        // Throws NullPointerException if the shared instance is not available.
        Objects.requireNonNull(SharedInstance.getInstance());
        this.profileViewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        Number userId = this.profileViewModel.userId;
        if (userId != null) {
            // When the view model already holds a user id, ProfileRunnable loads into the view
            // model on a new single-thread executor.
            Executors.newSingleThreadExecutor().execute(new ProfileRunnable(userId.longValue(), this.profileViewModel));
        }
        // Paired with the unregister in onDestroy; events can reach this fragment before its views
        // exist.
        EventBus.getDefault().register(this);
    }

    /**
     * Reads the arguments, prepares the empty-state view and the bottom sheet, and returns the
     * inflated root. The sheet listener and the onboarding views are set up only for the signed-in
     * user. For others those fields stay null, and the sheet is just set by collapseSheet(false).
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        Bundle args = getArguments();
        if (args != null) {
            this.userId = args.getLong("arg_user_id");
            this.userSeo = args.getString("arg_user_seo");
            this.privateProfile = args.getBoolean("ARG_USER_PRIVATE");
            this.blocked = args.getBoolean("blocked");
        } else {
            this.userId = CoreApplication.getCurrentUserId();
        }
        if (this.blocked) {
            this.rootView.findViewById(R.id.blocked).setVisibility(View.VISIBLE);
        }
        this.progressContainer = this.rootView.findViewById(R.id.progressBarContainer);
        this.noWinesView = this.rootView.findViewById(R.id.no_wines);
        ((TextView) this.noWinesView.findViewById(R.id.nothing_to_scan_txt)).setText(Html.fromHtml(getString(R.string.nothing_to_scan_use_search_instead)));
        ImageView mirrorImage = this.noWinesView.findViewById(R.id.img_line_dashed);
        Bitmap arrowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_arrow_curved_red);
        String constantsTag = Constants.TAG;
        Matrix matrix = new Matrix();
        // Flips the curved arrow vertically; the source bitmap is recycled once the flipped copy
        // exists.
        matrix.preScale(1.0f, -1.0f);
        Bitmap invertedArray = Bitmap.createBitmap(arrowBitmap, 0, 0, arrowBitmap.getWidth(), arrowBitmap.getHeight(), matrix, true);
        arrowBitmap.recycle();
        mirrorImage.setImageBitmap(invertedArray);
        this.recyclerView = this.rootView.findViewById(R.id.recycler_view);
        this.backgroundImage = this.rootView.findViewById(R.id.user_background_image);
        this.bottomSheet = BottomSheetBehavior.from(this.rootView.findViewById(R.id.bottom_sheet_container));
        if (CoreApplication.getCurrentUserId() == this.userId) {
            this.shadowView = this.rootView.findViewById(R.id.shadow);
            this.chevronView = this.rootView.findViewById(R.id.chevron);
            this.chevronRotation = 0;
            this.bottomSheet.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onSlide(View view, float slideOffset) {
                    // The shadow alpha follows the slide offset of the sheet.
                    ProfileFragment2.this.shadowView.setAlpha(slideOffset);
                }

                @Override
                public void onStateChanged(View view, int newState) {
                    // Reaching STATE_EXPANDED (3) runs collapseSheet(true), which also logs
                    // "Collapse", and points the chevron to 0; STATE_COLLAPSED (4) points it to
                    // 180.
                    if (newState == 3) {
                        ProfileFragment2.this.collapseSheet(true);
                        ProfileFragment2.this.animateChevron(false);
                    } else if (newState == 4) {
                        ProfileFragment2.this.animateChevron(true);
                    }
                }
            });
            this.dragHandleGroup = this.rootView.findViewById(R.id.drag_handle_group);
            this.onboardingGroup = this.rootView.findViewById(R.id.profile_onboarding_group);
            this.onboardingProgressBackground = this.rootView.findViewById(R.id.profile_onboarding_progress_bar_background);
            this.onboardingPercent = this.rootView.findViewById(R.id.profile_onboarding_percent);
            this.onboardingProgressBar = this.rootView.findViewById(R.id.profile_onboarding_percent_bar);
            this.onboardingProgressBackground.setOnClickListener(new OnboardingClickListener(this, 22));
            // On first run for a signed-in, non-anonymous user, onboarding opens and "display
            // onboarding progress" is stored as true. Since onResume runs after this,
            // updateOnboarding then finds the key set and does not derive it from ratings.
            if (!ApiClient.isAnonymous() && AppFlags.ONBOARDING_ENABLED && !this.prefs.contains("display onboarding progress")) {
                this.onboardingType = UserLevel.BASIC;
                this.expandOnboarding();
                this.prefs.edit().putBoolean("display onboarding progress", true).apply();
                this.animateChevron(true);
            } else {
                this.collapseSheet(false);
            }
        } else {
            this.collapseSheet(false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        if (this.loadVintagesTask != null) {
            this.loadVintagesTask.cancel(true);
            this.loadVintagesTask = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ProfileAdapter is the first section; the UserUpdatedEvent handler depends on that when
        // it keeps only this adapter.
        this.sectionAdapter = new AdapterHost();
        this.profileAdapter = new ProfileAdapter(this.sectionAdapter, this, this);
        this.sectionAdapter.sections.add(this.profileAdapter);
        this.recyclerView.addItemDecoration(new ItemSpacingDecoration(this.getContext()));
        this.recyclerView.setAdapter(this.sectionAdapter);
        if (CoreApplication.getCurrentUserId() != this.userId) {
            Analytics.AnalyticsEvent analyticsEvent = Analytics.AnalyticsEvent.ANOTHER_PROFILE_SCREEN_SHOW;
            Analytics.getInstance().track(analyticsEvent);
        }
        // For the signed-in user, a locally stored record binds at once; with none, the spinner
        // shows and the full bind waits for the network. Other users are always loaded from the
        // network.
        if (CoreApplication.getCurrentUserId() == this.userId) {
            this.user = DaoProvider.getUserDao().load(this.userId);
            if (this.user == null) {
                this.progressContainer.setVisibility(View.VISIBLE);
                this.loadUser(true);
            } else {
                this.bindUser();
            }
        } else {
            if (this.privateProfile) {
                ProfileAdapter profileAdapter = this.profileAdapter;
                profileAdapter.isPrivateProfile = true;
            }
            this.loadUser(true);
        }
    }

    /**
     * For request code 3001, loads the user vintage named by LOCAL_USER_VINTAGE_ID and, when
     * adventures are enabled, hands it to a new thread. Any exception, including one from null
     * data or extras, is swallowed. A missing key reads as id 0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3001) {
            try {
                Bundle bundle = data.getExtras();
                final long id = bundle.getLong("LOCAL_USER_VINTAGE_ID");
                UserVintage userVintage = DaoProvider.getUserVintageDao().load(Long.valueOf(id));
                if (AdventureManager.isEnabled()) {
                    new Thread(new l_2(this, userVintage, 9)).start();
                }
            } catch (Exception e2) {
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume step below runs only on the signed-in user's own profile.
        if (CoreApplication.getCurrentUserId() == this.userId) {
            this.loadVintages();
            this.loadUser(false);
            this.eventBus.enqueue(new ProfileResumed());
            this.loadUserBackend();
            this.refreshAdventures();
            // Old observers are removed before new ones are added, so repeated resumes do not
            // stack observers that each refresh the header.
            this.profileViewModel.wineClub.removeObservers(this);
            this.profileViewModel.wineClub.observe(this, new Observer<WineClub>() {
                @Override
                public void onChanged(WineClub wineClub) {
                    ProfileFragment2.this.wineClub = wineClub;
                    refreshAdapter();
                }
            });
            this.profileViewModel.subscriptionInfo.removeObservers(this);
            this.profileViewModel.subscriptionInfo.observe(this, new Observer<WineClubSubscriptionInfo>() {
                @Override
                public void onChanged(WineClubSubscriptionInfo info) {
                    ProfileFragment2.this.wineClubSubscription = info;
                    ProfileFragment2.this.refreshAdapter();
                }
            });
            ProfileViewModel profileViewModel = this.profileViewModel;
            // Any cached wine club in the view model's preferences is parsed with Gson and posted
            // first, so the header can show it before the network call returns.
            if (profileViewModel.sharedPref.contains(profileViewModel.wineClubKey)) {
                Gson gson = profileViewModel.gson;
                String json = profileViewModel.sharedPref.getString(profileViewModel.wineClubKey, null);
                Object item = gson.fromJson(json, WineClub.class);
                WineClub wineClub = (WineClub)item;
                profileViewModel.wineClub.postValue(wineClub);
            }
            // Fresh wine clubs for the current country are then requested and applied to the view
            // model by WineClubsCallback.
            Call<List<WineClub>> wineClubsCall = profileViewModel.restInterface.getWineClubs(ApiClient.getCountryCode(), WineClubHelper.wineClubsQuery);
            wineClubsCall.enqueue(new WineClubsCallback(profileViewModel));
            // Anonymous users never see onboarding, so its views are hidden and the flag cleared.
            if (!ApiClient.isAnonymous()) {
                this.updateOnboarding();
            } else {
                this.onboardingGroup.setVisibility(View.GONE);
                this.onboardingProgressBar.setVisibility(View.GONE);
                this.onboardingVisible = false;
            }
        }
    }

    /**
     * Gives the header the current user and posts ScrollRunnable to run later on the UI thread. It
     * does nothing before onActivityCreated, while profileAdapter is still null.
     */
    public final void refreshAdapter() {
        if (this.profileAdapter != null) {
            this.profileAdapter.user = this.user;
            this.recyclerView.post(new ScrollRunnable(this, 13));
        }
    }

    /**
     * Splits the manager's adventures into completed and unfinished lists and passes them on.
     */
    public final synchronized void refreshAdventures() {
        AdventureManager manager = AdventureManager.getInstance();
        List<UserAdventure> history = manager.getCompleted(manager.adventures);
        AdventureManager currentManager = AdventureManager.getInstance();
        List<UserAdventure> current = currentManager.getUnfinished(currentManager.adventures);
        updateAdventureSections(history, current);
    }

    /**
     * Does nothing until bindUser has built adventuresSection, or once the activity is gone. The
     * lists change only when some adventure is started or active and at least one of them is not
     * empty. The own profile puts unfinished adventures in the main list and completed ones in the
     * carousel.
     */
    public final void updateAdventureSections(List<UserAdventure> completedAdventures, List<UserAdventure> unfinishedAdventures) {
        if (this.adventuresSection == null) {
            return;
        }
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        AdventureManager adventureManager = AdventureManager.getInstance();
        boolean hasStartedAdventures;
        synchronized (adventureManager){
            hasStartedAdventures = false;
            Iterator<UserAdventure> iterator = adventureManager.adventures.iterator();

            while(iterator.hasNext()) {
                UserAdventure adventure = iterator.next();
                if (Progress.ProgressStatus.STARTED.equals(adventure.progress.status) || AdventureManager.isActive(adventure)){
                    hasStartedAdventures = true;
                    break;
                }
            }
        }

        if (hasStartedAdventures && (!completedAdventures.isEmpty() || !unfinishedAdventures.isEmpty())) {
            // Another user's profile shows all adventures in a single list
            boolean hideUnfinished = this.userId != CoreApplication.getCurrentUserId();
            int completedCount;
            if (hideUnfinished) {
                // Despite its name, this holds the total size, used as the capacity. For example,
                // 2 unfinished and 3 completed give a list of 5 with the unfinished first.
                completedCount = unfinishedAdventures.size();
                completedCount = completedCount + completedAdventures.size();
                ArrayList<UserAdventure> allAdventures = new ArrayList<UserAdventure>(completedCount);
                allAdventures.addAll(unfinishedAdventures);
                allAdventures.addAll(completedAdventures);
                this.adventuresSection.adventures = allAdventures;
                AdventureAdapter aventureAdapter = this.adventuresSection.adventureAdapter;
                if (aventureAdapter != null) {
                    aventureAdapter.items = allAdventures;
                    aventureAdapter.notifyDataSetChanged();
                    this.adventuresSection.refreshHeader();
                }

                this.sectionAdapter.notifyDataSetChanged();
            } else {
                this.adventuresSection.adventures = unfinishedAdventures;
                AdventureAdapter aventureAdapter = this.adventuresSection.adventureAdapter;
                if (aventureAdapter != null) {
                    aventureAdapter.items = unfinishedAdventures;
                    aventureAdapter.notifyDataSetChanged();
                    this.adventuresSection.refreshHeader();
                }

                this.adventuresSection.history = completedAdventures;
                AdventureCarouselAdapter carouselAdapter = this.adventuresSection.carouselAdapter;
                if (carouselAdapter != null) {
                    carouselAdapter.items = completedAdventures;
                    carouselAdapter.notifyDataSetChanged();
                }
                this.sectionAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * For the signed-in user, this and the getters below read the locally edited preference values
     * instead of the user record; other users' values come from the record.
     */
    public String getAliasText() {
        if (this.user != null) {
            if (LocationProvider.isCurrentUser(this.user)) {
                return this.prefs.getString("pref_key_alias", null);
            }

            return this.user.getAlias();
        }

        return null;
    }

    public String getDisplayName() {
        if (this.user != null) {
            if (LocationProvider.isCurrentUser(this.user)) {
                return this.prefs.getString("pref_key_first_name", null);
            }

            // For other users the display name is their alias, the same value getAliasText
            // returns.
            return this.user.getAlias();
        }

        return null;
    }

    public String getBioText() {
        if (this.user != null) {
            if (LocationProvider.isCurrentUser(this.user)) {
                return this.prefs.getString("pref_key_bio", null);
            }
            return this.user.getBio();
        }
        return null;
    }

    public String getLogoUrl() {
        if (this.user != null) {
            if (LocationProvider.isCurrentUser(this.user)) {
                return this.prefs.getString("pref_key_logo", null);
            }

            // Returns the large variation of the user's image as text, or null when there is no
            // image or no large variation.
            WineImage wineImage = this.user.getWineImage();
            if (wineImage != null && wineImage.getVariation_large() != null) {
                String logoUrl = wineImage.getVariation_large().toString();
                return logoUrl;
            }

            return null;
        }

        return null;
    }

    public String getWebsiteText() {
        if (this.user != null) {
            if (LocationProvider.isCurrentUser(this.user)) {
                return this.prefs.getString("pref_key_website", null);
            }
            return this.user.getWebsite();
        }
        return null;
    }

    /**
     * Puts the onboarding messages fragment into the sheet and moves the sheet to STATE_COLLAPSED
     * (4), draggable, with the drag handle visible. The compact group and bar are hidden while the
     * sheet is open. It does nothing while the fragment is being removed. Without a sheet it falls
     * back to collapseSheet(false).
     */
    public final void expandOnboarding() {
        if (this.isRemoving()) {
            return;
        }
        if (this.bottomSheet != null) {
            try {
                UserLevel userLevel = this.onboardingType;
                Fragment onFragment = new ProfileOnboardingFragment();
                Bundle dataSet = new Bundle();
                // The child fragment reads the onboarding type from this bundle key.
                dataSet.putSerializable("onboarding type", userLevel);
                onFragment.setArguments(dataSet);
                FragmentManager childManager = this.getChildFragmentManager();
                FragmentTransaction transaction = childManager.beginTransaction();
                transaction.replace(R.id.onboarding_messages_fragment_container_view, onFragment, null);
                transaction.commit();
            } catch (IllegalStateException ignored) {
            }
            this.bottomSheet.setState(4);
            this.bottomSheet.setDraggable(true);
            this.dragHandleGroup.setVisibility(View.VISIBLE);
            this.onboardingGroup.setVisibility(View.GONE);
            this.onboardingProgressBar.setVisibility(View.GONE);
            this.onboardingVisible = true;
            // The "Expand" action, with the steps done, counted off the main thread.
            Executors.newSingleThreadExecutor().execute(new RunnableDispatcher(this, 11));
        } else {
            this.collapseSheet(false);
        }
    }

    /**
     * Moves the sheet to STATE_EXPANDED (3), locks dragging and hides the handle. When onboarding
     * is visible it shows the compact group, and for BASIC also recomputes progress off the main
     * thread and shows the bar. When isLogged is true, it tracks a "Collapse" action whose type is
     * the onboarding label plus " expanded", or an empty string when no type is set.
     */
    public void collapseSheet(boolean isLogged) {
        if (this.bottomSheet != null) {
            this.bottomSheet.setState(3);
            this.bottomSheet.setDraggable(false);
            // dragHandleGroup is null on other users' profiles, since onCreateView looks it up
            // only for the signed-in user.
            if (this.dragHandleGroup != null) {
                this.dragHandleGroup.setVisibility(View.GONE);
            }
            if (this.onboardingVisible) {
                this.onboardingGroup.setVisibility(View.VISIBLE);
                if (UserLevel.BASIC.equals(this.onboardingType)) {
                    Executors.newSingleThreadExecutor().execute(new OnboardingRunnable(this, 10));
                    this.onboardingProgressBar.setVisibility(View.VISIBLE);
                }
            }
        }
        if (isLogged) {
            String typeStr;
            Analytics.AnalyticsEvent analyticsEvent = Analytics.AnalyticsEvent.PROFILE_ONBOARDING_ACTION;
            String action = "Action";
            typeStr = onboardingType != null ? onboardingType.label + " expanded" : "";
            Analytics.getInstance().track(analyticsEvent, "Type", typeStr, action, "Collapse");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The backend user is reloaded each time the fragment becomes visible to the user.
        if (isVisibleToUser) {
            this.loadUserBackend();
        }
    }

    /**
     * Does nothing until user is set. Failures are ignored. A successful body reaches
     * UserBackendObserver through UserBackendLiveData observed with the activity as owner.
     */
    public final synchronized void loadUserBackend() {
        if (this.user != null) {
            Call<UserBackend> call = this.restInterface.getUser(String.valueOf(this.user.getId()));
            call.enqueue(new ProfileCallbacks(this) {
                @Override
                public void onFailure(Call<UserBackend> call, Throwable t) {
                }

                @Override
                public void onResponse(Call<UserBackend> call, Response<UserBackend> response) {
                    if (!isAdded()) {
                        return;
                    }
                    UserBackend userBackend = response.body();
                    if (response.isSuccessful() && userBackend != null) {
                        LocationProvider.UserBackendLiveData userBackendLiveData = new LocationProvider.UserBackendLiveData(userBackend);
                        UserBackendObserver observer = new UserBackendObserver(this, 12);
                        userBackendLiveData.observe(getActivity(), observer);
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WineStyleList list) {
        // ownerBandSection exists only after addDataSections, which needed a loaded user, so user
        // is set here.
        if (ownerBandSection != null) {
            ownerBandSection.setStyles(StyleRepository.getUserStyles(user.getId()));
            ownerBandSection.refresh();
        }
        if (adventureSection != null) {
            adventureSection.reload();
            adventureSection.adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserChangedEvent event) {
        if (CoreApplication.getCurrentUserId() == userId) {
            refreshAdventures();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VintageSyncEvent event) {
        if (CoreApplication.getCurrentUserId() == userId) {
            loadVintages();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StringValue event) {
        if (CoreApplication.getCurrentUserId() == userId) {
            loadUser(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LabelScanEvent event) {
        // Runs whatever profile is shown: each shown vintage whose local label id matches a scan
        // in the event is re-read together with its label scan, ignoring failures, and the band is
        // then redrawn.
        if (userVintages != null && !userVintages.isEmpty() && event.labelScans != null && !event.labelScans.isEmpty()) {
            for (UserVintage userVintage : userVintages) {
                for (LabelScan labelScan : event.labelScans) {
                    if (userVintage.getLocal_label_id() == labelScan.getLocal_id().longValue()) {
                        try {
                            userVintage.refresh();
                            if (userVintage.getLabelScan() != null) {
                                userVintage.getLabelScan().refresh();
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
            if (vintagesSection != null) {
                vintagesSection.adapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        if (CoreApplication.getCurrentUserId() == userId) {
            loadVintages();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StartMainActivityFlag event) {
        if (CoreApplication.getCurrentUserId() == userId) {
            loadVintages();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserUpdatedEvent event) {
        if (CoreApplication.getCurrentUserId() == userId) {
            if (sectionAdapter != null) {
                // Trims the list back to the header alone before bindUser appends the sections
                // again; without this each update would duplicate every section.
                sectionAdapter.sections.retainAll(Collections.singletonList(profileAdapter));
                sectionAdapter.notifyDataSetChanged();
            }
            bindUser();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OnboardingEvent event) {
        // Onboarding is re-evaluated only on the signed-in user's own profile.
        if (CoreApplication.getCurrentUserId() == userId) {
            updateOnboarding();
        }
    }

}

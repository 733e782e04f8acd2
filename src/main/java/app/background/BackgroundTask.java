/*
 * Runs one of several unrelated jobs, chosen by an integer kind, using three untyped slots whose
 * meaning each kind defines. The jobs are: finishing an intent-handling task, showing media
 * previews in a profile fragment, choosing and starting at most one census survey from remote
 * config and local user counts, fetching a Google OAuth token and posting the outcome to a
 * handler, loading a user image with Picasso, loading vintage details and prices into a view
 * model, and forwarding a failure to a Retrofit callback. The creator must pair each kind with
 * matching objects, or the casts in run fail.
 */
package app.background;

import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import api.AccountProvider;
import app.adventure.MediaPreviewHelper;
import app.auth.BitmapCallback;
import app.auth.CartValidator;
import app.auth.CensusRules;
import app.auth.DownloadHolder;
import app.auth.RemoteConfigManager2;
import app.callbacks.SwitchedRunnable;
import app.census.CensusEvent;
import com.google.firebase.database.DataSnapshot;
import database.DaoProvider;
import com.squareup.picasso.Target;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import app.loaders.VintageDetailsLoader;
import app.loaders.VintageTitleFormatter;
import app.merchandising.MixedCaseViews;
import app.models.VintageSelection;
import retrofit2.Callback;
import app.network.ErrorCallback;
import app.profile.ProfileFragment2;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import app.startup.UiTask;
import app.dispatch2.RunnableDispatcher;
import tasks.AccountHolder;
import tasks.TaskHolder;
import com.google.android.gms.auth.GoogleAuthUtil;
import app.vintage.query.UserVintageQueries;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.messaging.EnhancedIntentService;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.LabelScanDao;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.marketsection.R;
import com.soltator.models.CensusConfig;
import com.soltator.models.CensusSegment;
import com.soltator.viewModels.VintageDetailsViewModel;
import com.soltator.views.PicassoHelper;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Immutable once built. run has no guard, so running the same instance twice repeats its job.
 */
public final class BackgroundTask implements Runnable {

    /**
     * Selects the job in run. Values 0 to 6 pick a specific case, and every other value reaches
     * the Retrofit failure forwarding in default.
     */
    public final int kind;
    /**
     * The three slots are cast inside run to kind-specific types, so a mismatch throws
     * ClassCastException when run executes, not at construction.
     */
    public final Object target;
    public final Object argument;
    public final Object extra;

    /**
     * The parameter order differs from the field order: kind comes last here.
     */
    public BackgroundTask(Object target, Object argument, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                EnhancedIntentService service = (EnhancedIntentService) this.target;
                Intent intent = (Intent) this.argument;
                TaskHolder holder = (TaskHolder) this.extra;
                int i = EnhancedIntentService.y;
                // requireNonNull sits before the try, so a null service throws without the
                // holder's task ever receiving a result.
                Objects.requireNonNull(service);
                try {
                    service.a(intent);
                } finally {
                    // The holder's task gets its result in finally, so it completes even if a
                    // throws. The exception still propagates afterwards.
                    holder.target.setResult(null);
                }
            }
            break;
            case 1: {
                Fragment fragment = (ProfileFragment2) this.target;
                ViewGroup viewGroup = (ViewGroup) this.argument;
                ArrayList arrayList = (ArrayList) this.extra;
                boolean sharedLoaded = ProfileFragment2.sharedLoadedFlag;
                // getActivity returns null when the fragment is not attached, and that null is
                // passed straight to showPreviews.
                MediaPreviewHelper.showPreviews(fragment.getActivity(), viewGroup, arrayList, false, null);
            }
            break;
            case 2: {
                BitmapCallback bitmapCallback = (BitmapCallback) this.target;
                DataSnapshot rawConfig = (DataSnapshot) this.argument;
                CensusEvent censusEvent = (CensusEvent) this.extra;
                CensusRules censusRules = bitmapCallback.rules;
                // Parses the snapshot into a CensusConfig. A null result skips the whole case, so
                // no census starts.
                CensusConfig value = RemoteConfigManager2.getInstance().parseValue(rawConfig, CensusConfig.class);
                Objects.requireNonNull(censusRules);
                if (value != null) {
                    // notLaunch is true for every event except APP_LAUNCH, including a null event,
                    // because equals is called on the constant.
                    boolean notLaunch = !CensusEvent.APP_LAUNCH.equals(censusEvent);
                    // The stored country code is the key for every countries lookup below. It is
                    // null when the preference is missing.
                    String string = CoreApplication.instance.getPreferences().getString("pref_key_country", null);
                    User user = DaoProvider.getUserDao().load(CoreApplication.getCurrentUserId());
                    Integer purchase_order_count = user != null ? user.getPurchase_order_count() : null;
                    // All six counts are read before any branch, so these database and preference
                    // reads run on every call with a parsed config, even when an event-specific
                    // segment wins.
                    int shoppingCount = CartValidator.getItemCount();
                    // Only index 1 of the returned cellar counts array is used.
                    int cellarCount = UserVintageQueries.getCellarCounts()[1];
                    long wishlistCount = UserVintageQueries.countWishlistedVintages();
                    // Counts the user's vintages that have a label scan attached.
                    QueryBuilder queryBuilder = DaoProvider.getUserVintageDao().queryBuilder();
                    queryBuilder.join(UserVintageDao.Properties.Local_label_id, LabelScan.class).where(LabelScanDao.Properties.Id.isNotNull(), new WhereCondition[0]);
                    queryBuilder.where(UserVintageDao.Properties.User_id.eq(CoreApplication.getCurrentUserId()), new WhereCondition[0]);
                    long scanCount = queryBuilder.count();
                    int ratingCount = UserVintageQueries.countUserReviews();
                    // This is 0 when no registration date has been stored.
                    long registrationDate = CoreApplication.instance.getPreferences().getLong("prefs_registration_date", 0);
                    CensusSegment clubAbandoned;
                    CensusSegment clubPreviewAbandoned;
                    CensusSegment clubSubscribed;
                    CensusSegment clubPreviewSubscribed;
                    CensusSegment allBuyingOptionsViewers;
                    CensusSegment winePageViewers;
                    // Event-specific segments first, then the first matching general segment.
                    if (CensusEvent.CLUB_ABANDONED.equals(censusEvent) && (clubAbandoned = value.club_abandoned) != null && clubAbandoned.enabled && censusRules.isAbandoned(CoreApplication.instance.getPreferences().getLong("WINE_CLUB_LANDED", 0)) && !CoreApplication.instance.getPreferences().getBoolean("WINE_CLUB_SUBSCRIBED", false) && censusRules.isCountryEnabled(value.club_abandoned.countries)) {
                        censusRules.startCensus(value.club_abandoned.countries.get(string), "club_abandoned", notLaunch);
                    } else if (CensusEvent.CLUB_PREVIEW_ABANDONED.equals(censusEvent) && (clubPreviewAbandoned = value.club_preview_abandoned) != null && clubPreviewAbandoned.enabled && censusRules.isAbandoned(CoreApplication.instance.getPreferences().getLong("WINE_CLUB_LANDED", 0)) && !CoreApplication.instance.getPreferences().getBoolean("WINE_CLUB_SUBSCRIBED", false) && censusRules.isCountryEnabled(value.club_preview_abandoned.countries)) {
                        censusRules.startCensus(value.club_preview_abandoned.countries.get(string), "club_preview_abandoned", notLaunch);
                    } else if (CensusEvent.CLUB_SUBSCRIBED.equals(censusEvent) && (clubSubscribed = value.club_subscribed) != null && clubSubscribed.enabled && CoreApplication.instance.getPreferences().getBoolean("WINE_CLUB_SUBSCRIBED", false) && censusRules.isCountryEnabled(value.club_subscribed.countries)) {
                        censusRules.startCensus(value.club_subscribed.countries.get(string), "club_subscribed", notLaunch);
                    } else if (CensusEvent.CLUB_PREVIEW_SUBSCRIBED.equals(censusEvent) && (clubPreviewSubscribed = value.club_preview_subscribed) != null && clubPreviewSubscribed.enabled && CoreApplication.instance.getPreferences().getBoolean("WINE_CLUB_SUBSCRIBED", false) && censusRules.isCountryEnabled(value.club_preview_subscribed.countries)) {
                        censusRules.startCensus(value.club_preview_subscribed.countries.get(string), "club_preview_subscribed", notLaunch);
                    } else if (CensusEvent.ALL_BUYING_OPTIONS_VIEWERS.equals(censusEvent) && (allBuyingOptionsViewers = value.all_buying_options_viewers) != null && allBuyingOptionsViewers.enabled && CoreApplication.instance.isMarketEnabled() && censusRules.isCountryEnabled(value.all_buying_options_viewers.countries)) {
                        censusRules.startCensus(value.all_buying_options_viewers.countries.get(string), "all_buying_options_viewers", notLaunch);
                    } else if (CensusEvent.WINE_PAGE_WITH_BUY_BUTTON_VIEWERS.equals(censusEvent) && (winePageViewers = value.wine_page_with_buy_button_viewers) != null && winePageViewers.enabled && CoreApplication.instance.isMarketEnabled() && censusRules.isCountryEnabled(value.wine_page_with_buy_button_viewers.countries)) {
                        censusRules.startCensus(value.wine_page_with_buy_button_viewers.countries.get(string), "wine_page_with_buy_button_viewers", notLaunch);
                    } else {
                        // General segments are tried in priority order: buyers, shoppers, advanced
                        // users, cellar users, wishlisters, raters, scanners, newbies. The first
                        // that qualifies starts its census and the later ones are not checked, so
                        // at most one census starts per run.
                        CensusSegment buyers = value.buyers;
                        // Buyers need at least one purchase order. A null count, as when no user
                        // row loads, disqualifies.
                        if (buyers != null && buyers.enabled && purchase_order_count != null && purchase_order_count.intValue() > 0 && censusRules.isEligible(registrationDate) && censusRules.isCountryEnabled(value.buyers.countries)) {
                            censusRules.startCensus(value.buyers.countries.get(string), "buyers", notLaunch);
                        } else {
                            CensusSegment shoppers = value.shoppers;
                            // Shoppers need a non-empty cart and no purchases, with a null
                            // purchase count treated as zero. For example, a cart of 2 with a null
                            // count qualifies.
                            if (shoppers != null && shoppers.enabled && shoppingCount > 0 && censusRules.isEligible(registrationDate) && ((purchase_order_count == null || purchase_order_count.intValue() == 0) && censusRules.isCountryEnabled(value.shoppers.countries))) {
                                censusRules.startCensus(value.shoppers.countries.get(string), "shoppers", notLaunch);
                            } else {
                                CensusSegment advancedUsers = value.advanced_users;
                                // This condition is negated. Advanced users need all four counts
                                // above 5, so cellar 6, wishlist 6, scans 6 and ratings 5 fails
                                // here and falls through to cellar users.
                                if (advancedUsers == null || !advancedUsers.enabled || cellarCount <= 5 || wishlistCount <= 5 || scanCount <= 5 || ratingCount <= 5 || !censusRules.isEligible(registrationDate) || !censusRules.isCountryEnabled(value.advanced_users.countries)) {
                                    CensusSegment cellarUsers = value.cellar_users;
                                    if (cellarUsers == null || !cellarUsers.enabled || cellarCount <= 5 || !censusRules.isEligible(registrationDate) || !censusRules.isCountryEnabled(value.cellar_users.countries)) {
                                        CensusSegment wishlisters = value.wishlisters;
                                        if (wishlisters == null || !wishlisters.enabled || wishlistCount <= 5 || !censusRules.isEligible(registrationDate) || !censusRules.isCountryEnabled(value.wishlisters.countries)) {
                                            CensusSegment raters = value.raters;
                                            if (raters == null || !raters.enabled || ratingCount <= 5 || !censusRules.isEligible(registrationDate) || !censusRules.isCountryEnabled(value.raters.countries)) {
                                                CensusSegment scanners = value.scanners;
                                                // Scanners need more than 5 scans and exactly zero
                                                // ratings.
                                                if (scanners == null || !scanners.enabled || scanCount <= 5 || ratingCount != 0 || !censusRules.isEligible(registrationDate) || !censusRules.isCountryEnabled(value.scanners.countries)) {
                                                    CensusSegment newbies = value.newbies;
                                                    if (newbies != null && newbies.enabled) {
                                                        // Three days is 259,200,000 ms. The flag is true
                                                        // only when more than that has passed since the
                                                        // stored registration date.
                                                        boolean isNewbie = System.currentTimeMillis() - registrationDate > TimeUnit.DAYS.toMillis(3);
                                                        // Newbies then start only when isEligible returns
                                                        // false for the registration date. The other general
                                                        // segments need it to return true.
                                                        if (isNewbie && censusRules.isEligible(registrationDate)) {
                                                            isNewbie = false;
                                                        }
                                                        if (isNewbie && censusRules.isCountryEnabled(value.newbies.countries)) {
                                                            censusRules.startCensus(value.newbies.countries.get(string), "newbies", notLaunch);
                                                        }
                                                    }
                                                } else {
                                                    censusRules.startCensus(value.scanners.countries.get(string), "scanners", notLaunch);
                                                }
                                            } else {
                                                censusRules.startCensus(value.raters.countries.get(string), "raters", notLaunch);
                                            }
                                        } else {
                                            censusRules.startCensus(value.wishlisters.countries.get(string), "wishlisters", notLaunch);
                                        }
                                    } else {
                                        censusRules.startCensus(value.cellar_users.countries.get(string), "cellar_users", notLaunch);
                                    }
                                } else {
                                    censusRules.startCensus(value.advanced_users.countries.get(string), "advanced_users", notLaunch);
                                }
                            }
                        }
                    }
                }
            }
            break;
            case 3: {
                DownloadHolder downloadHolder = (DownloadHolder) this.target;
                AccountHolder accountHolder = (AccountHolder) this.argument;
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) this.extra;
                DownloadHolder shared = DownloadHolder.instance;
                Objects.requireNonNull(downloadHolder);
                try {
                    // Any exception from here on, including one from a null account, is logged and
                    // reported by posting a UiTask.
                    GoogleSignInAccount account = (GoogleSignInAccount) accountHolder.getResult(AccountProvider.class);
                    // getToken is a blocking call, so this case must run off the main thread. Each
                    // outcome is sent back through the holder's handler.
                    String token = GoogleAuthUtil.getToken(CoreApplication.instance, account.getAccount(), "oauth2:profile");
                    // TextUtils.isEmpty covers both a null and an empty token, and both post
                    // RunnableDispatcher kind 14.
                    if (TextUtils.isEmpty(token)) {
                        downloadHolder.handler.post(new RunnableDispatcher(downloadHolder, 14));
                    } else {
                        // SwitchedRunnable kind 1 receives the token plus the account from extra,
                        // not the account read from the holder.
                        downloadHolder.handler.post(new SwitchedRunnable(downloadHolder, token, googleSignInAccount, 1));
                    }
                } catch (Exception e2) {
                    Log.e("y0", "Exception", e2);
                    downloadHolder.handler.post(new UiTask(downloadHolder, 16));
                }
            }
            break;
            case 4: {
                User user = (User) this.target;
                MixedCaseViews.MixedCaseViewHolder mixedCaseViewHolder = (MixedCaseViews.MixedCaseViewHolder) this.argument;
                Target bitmapTarget = (Target) this.extra;
                RequestCreator request = Picasso.get().load(user.getWineImage().getVariation_large());
                request.centerCrop();
                request.placeholder(R.drawable.ic_star_24dp);
                // Both resize dimensions come from the rating chip's height, so the requested
                // image is a square with the chip's height as its side.
                int height = mixedCaseViewHolder.ratingChip.getHeight();
                int height2 = mixedCaseViewHolder.ratingChip.getHeight();
                request.resize(height, height2);
                Transformation imageTransformation = PicassoHelper.transparentBorderedCircleTransformation;
                request.transform(imageTransformation);
                // into(Target) delivers the bitmap asynchronously to bitmapTarget. Picasso keeps
                // Targets only weakly, so the caller must hold a strong reference until delivery.
                request.into(bitmapTarget);
            }
            break;
            case 5: {
                VintageDetailsViewModel viewModel = (VintageDetailsViewModel) this.target;
                Vintage vintage = (Vintage) this.argument;
                Wine wine = (Wine) this.extra;
                Objects.requireNonNull(viewModel);
                long vintageId = vintage.getId();
                long winery_id = wine.getWinery_id();
                try {
                    // The loader runs synchronously on this thread. postValue hands the selection
                    // to LiveData observers on the main thread, and a null selection posts
                    // nothing.
                    VintageSelection selection = new VintageDetailsLoader(vintageId, winery_id, true).load();
                    if (selection != null) {
                        viewModel.matchInfoData.postValue(selection);
                    }
                } catch (Throwable throwable) {
                    Log.e("VintageDetailsViewModel", "Throwable", throwable);
                }
                // The latch is counted down after the try/catch, so it drops by one whether
                // loading succeeded, returned null or threw. Cases 5 and 6 each count it down
                // once.
                viewModel.loadLatch.countDown();
            }
            break;
            case 6: {
                VintageDetailsViewModel viewModel = (VintageDetailsViewModel) this.target;
                Resources resources = (Resources) this.argument;
                Wine wine = (Wine) this.extra;
                Objects.requireNonNull(viewModel);
                long wineId = wine.getId();
                try {
                    // Any Throwable from formatting or posting is logged and swallowed, so the
                    // countdown below still runs.
                    viewModel.pricesData.postValue(VintageTitleFormatter.format(resources, wineId));
                } catch (Throwable throwable) {
                    Log.e("VintageDetailsViewModel", "Throwable", throwable);
                }
                viewModel.loadLatch.countDown();
            }
            break;
            default:
                // Kinds outside 0 to 6 land here. The throwable is forwarded to
                // callback.onFailure, with errorCallback.parent as the first argument.
                ErrorCallback errorCallback = (ErrorCallback) this.target;
                Callback callback = (Callback) this.argument;
                Throwable throwable = (Throwable) this.extra;
                callback.onFailure(errorCallback.parent, throwable);
                break;
        }
    }
}

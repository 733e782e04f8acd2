/*
 * Runs one of seventeen small deferred jobs, chosen by an integer opcode, on two untyped objects
 * supplied by whoever posts the task. run() switches on the opcode, casts receiver and target to
 * the types that branch expects, does the work, and returns. Some branches change views directly.
 * Others make blocking Retrofit or greenDAO calls and hand their results back through
 * runOnUiThread, an EventBus post or a further task. Branches share no state here; they read and
 * write fields on the objects they were given, so the caller must pair the right objects with the
 * right opcode.
 */
package tasks;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import androidx.fragment.app.FragmentActivity;
import androidx.profileinstaller.ProfileInstallerInitializer;

import com.google.firebase.perf.util.Timer;
import com.google.gson.Gson;
import com.stripe.android.SetupIntentResult;
import com.stripe.android.model.SetupIntent;
import com.stripe.android.model.StripeIntent;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseWineListActivity;
import com.soltator.activities.SplashActivity;
import com.soltator.activities.UnmatchedPreviewActivity;
import com.soltator.checkout.activities.WineClubOrderSummaryActivity;
import com.soltator.checkout.activities.WineClubSubscribeCallback;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.vivinomodels.FollowingReview;
import com.soltator.databasemanager.vivinomodels.FollowingReviewDao;
import com.soltator.databasemanager.vivinomodels.HelpfulReview;
import com.soltator.databasemanager.vivinomodels.HelpfulReviewDao;
import com.soltator.databasemanager.vivinomodels.LatestReview;
import com.soltator.databasemanager.vivinomodels.LatestReviewDao;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.TopListDao;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.jsonModels.BasicUser;
import com.soltator.jsonModels.BoxPreview;
import com.soltator.jsonModels.CountryManager;
import com.soltator.jsonModels.WineClubBody;
import com.soltator.jsonModels.WineClubItem;
import com.soltator.jsonModels.WineClubOptions;
import com.soltator.jsonModels.address.Prefill;
import com.soltator.marketsection.activities.StylePageDetailActivity;
import com.soltator.marketsection.fragments.MixedCaseFragment;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedContent;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.restmanager.vivinomodels.TopListBackend;
import com.soltator.views.FriendsView;
import com.soltator.views.PicassoHelper;

import actions.OverviewAction;

import analytics.Analytics;

import app.network.ApiClient;

import auth.PendingRequest;

import jp.wasabeef.blurry.Blurry;


import cache.KeyedCache;

import callbacks.PreviewLoadCallback;

import market.cards.TasteProfileAdapter;

import country.CountryCallback;

import crash.CrashReporter;

import database.DaoProvider;

import dispatch.CallbackTask;


import org.greenrobot.eventbus.EventBus;

import friends.UserRow;

import gauges.ReadingCollector;
import gauges.SampleCollector;

import hosts.OverviewController;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import search.users.SearchUserAdapter;

import json.GsonProvider;

import app.profile.FindFriendsFragment2;
import ui.ProfileTabsController;
import ui.WineListAdapter;

import logs.PerfLogger;

import market.CountryManagerLoader;

import metrics.Reading;
import metrics.Sample;

import app.models.EntityHolderI;

import retrofit2.Response;

import holders.OverviewHost;

import queries.UserListUtils;

import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import app.vintage.cards.ListAdapter;
import app.vintage.cards.ReviewTabsFragment;

import sections.FriendReviewSection;
import sections.ReviewListSection;

import session.SessionSync;

import slides.RotatingBanner;

import sync.TopListSync;

import l3.l_2;
import app.startup.BackgroundJob;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import soltator.web.app.R;

/**
 * Runs one of several small deferred tasks, chosen by the kind passed to the constructor.
 */
public final class TaskRunnable implements Runnable {

    /**
     * Selects the branch in run(). Values 0 to 15 each have their own case, and every other value,
     * including 16, falls to the default banner rotation.
     */
    public final int opcode;
    /**
     * First argument. Its runtime type must match the case chosen by opcode, or the cast in run()
     * throws ClassCastException.
     */
    public final Object receiver;
    /**
     * Second argument, cast per case like receiver; for example, it is a Timer in cases 1 and 2
     * and a ViewAnimator in the default case.
     */
    public final Object target;

    /**
     * Stores both objects and the opcode unchanged. No type check happens here, so a mismatched
     * pair only fails later, when run() casts it.
     */
    public TaskRunnable(Object o, Object target, int opcode) {
        this.opcode = opcode;
        this.receiver = o;
        this.target = target;
    }

    /**
     * Executes exactly one branch per call and then returns. The instance keeps no state between
     * runs, so the same object can be posted again.
     */
    @Override
    public final void run() {
        int allocate = opcode;

        // Cases 5, 10, 11 and 14 block on network or database calls, while cases 4, 6, 13, 15 and
        // the default change views; case 7 does both. The poster must pick the thread that suits
        // the case.
        switch (allocate) {
            default: {
                ViewAnimator animator = (ViewAnimator) target;
                // The banner is not used here; it is only carried into the next task so the loop
                // keeps the same pair.
                RotatingBanner superView = (RotatingBanner) receiver;
                // Shows the next child; ViewAnimator wraps from the last child back to the first.
                animator.showNext();
                // Reposts a new task with opcode 16, which also lands in default, so the banner
                // advances every 2000 ms. Nothing in this branch ends the loop.
                animator.postDelayed(new TaskRunnable(superView, animator, 16), 2000);
                return;
            }

            case 15: {
                FragmentActivity targetView = (FragmentActivity) receiver;
                ViewGroup targetGroup = (ViewGroup) target;

                try {
                    // Blurry builds the blurred overlay from the activity; animate() turns on the
                    // library's fade for it.
                    Blurry.Composer blurBld = Blurry.with(targetView).animate();

                    // Radius 10 sets the blur strength. Sampling 2 downscales the captured view by
                    // half before blurring, which cuts the work.
                    blurBld.radius(10);
                    blurBld.sampling(2);

                    // async() moves the blurring off the calling thread; onto() then captures
                    // targetGroup and lays the blurred image over it.
                    blurBld.async();
                    blurBld.onto(targetGroup);
                    return;
                } catch (Exception e) {
                    // Any exception from the blur is swallowed, so a failure leaves the group
                    // unblurred and reports nothing.
                    return;
                }
            }
            case 14: {
                String spreadee = (String) receiver;
                String str = (String) target;
                int bootstrapArr = PendingRequest.classInit;
                try {
                    // Refreshes synchronously with the stored refresh token; execute() blocks, so
                    // this case needs a background thread.
                    Response<OAuth> apiResponse = ApiClient.refreshToken(ApiClient.currentToken.getRefreshToken());
                    if (!apiResponse.isSuccessful()) {
                        // A non-2xx reply is wrapped together with its response and posted on the
                        // default EventBus, and the pending request is not retried.
                        EventBus.getDefault().post(new EntityHolderI(apiResponse));
                    } else {
                        OAuth oAuth = apiResponse.body();
                        // Hands the fresh access token, along with the two strings from receiver
                        // and target, to PendingRequest.retryWithToken.
                        PendingRequest.retryWithToken(spreadee, str, oAuth.getAccessToken());
                    }
                } catch (IOException e) {
                    // A transport failure posts a holder with null instead of a response, so
                    // subscribers can tell it apart from an HTTP error.
                    EventBus.getDefault().post(new EntityHolderI(null));
                    return;
                }
                return;
            }
            case 13: {
                Uri url = (Uri) receiver;
                ImageView imageView = (ImageView) target;
                SimpleDateFormat simpleDateFormat = MixedCaseFragment.DATE_FORMAT;
                RequestCreator buildEntry = Picasso.get().load(url);
                buildEntry.noFade();
                // noFade() skips the fade-in, and the bottle placeholder shows until the image
                // arrives.
                buildEntry.placeholder(com.soltator.marketsection.R.drawable.bottle_placeholder);

                Transformation wineImageTransformation = PicassoHelper.wineImageTransformation;
                buildEntry.transform(wineImageTransformation);
                // fit() resizes to the ImageView's bounds and waits until the view has been
                // measured. The null callback means no one is told when the load ends.
                buildEntry.fit();
                buildEntry.into(imageView, null);
                return;
            }
            case 12: {
                TasteProfileAdapter tasteAdapter = (TasteProfileAdapter) receiver;
                TasteProfileAdapter.TasteProfileViewHolder holder = (TasteProfileAdapter.TasteProfileViewHolder) target;
                // Delegates to the adapter, which places the holder's texture relative to its like
                // chip.
                tasteAdapter.positionTextureAt(holder.chipGroupTexture, holder.likeChip);
                return;
            }
            case 11: {
                CountryManagerLoader outerView = (CountryManagerLoader) receiver;
                CountryCallback outerWrapper = (CountryCallback) target;

                int appId = CountryManagerLoader.classInit;
                Activity re = outerView.activity;

                SharedPreferences prefs = CoreApplication.instance.getPreferences();
                // The country comes from preferences with an empty default. The state preference
                // defaults to null and is turned into a code using the activity's resources.
                String apiResponse = prefs.getString("pref_key_country", "");
                String str = Address.getStateCode(CoreApplication.instance.getPreferences().getString("pref_key_state", null), re.getResources());

                // An empty country ends the task with no request and no callback.
                if (!TextUtils.isEmpty(apiResponse)) {
                    try {
                        // The country code fills both of the first two parameters; execute()
                        // blocks the current thread.
                        Response<CountryManager> apiResponse2 = ApiClient.get().getRestInterface().getCountryManager(apiResponse, apiResponse, str).execute();
                        if (apiResponse2 != null && apiResponse2.isSuccessful()) {
                            CountryManager man = apiResponse2.body();
                            // The callback runs only when the body has a user with a non-null
                            // alias and the activity is not finishing, and then on that activity's
                            // UI thread. Unsuccessful responses and IOExceptions end silently.
                            if (man != null && man.user != null && man.user.getAlias() != null) {
                                if (!re.isFinishing()) {
                                    re.runOnUiThread(new l_2(outerWrapper, man, 15));
                                }
                            }
                        }
                    } catch (IOException e) {
                    }
                    return;
                }
                return;
            }

            case 10: {
                StylePageDetailActivity.TopListsCallback cardTab = (StylePageDetailActivity.TopListsCallback) receiver;
                List nodeSet = (List) target;
                // Stores the backend lists first; the query below then reads local TopList rows by
                // the same ids.
                TopListSync.store(nodeSet);

                ArrayList<Long> idList = new ArrayList<>();
                // Collects the ids in list order; for example, lists 7, 3 and 9 give idList [7, 3,
                // 9] for the IN condition.
                Iterator<TopListBackend> pathIter = ((List<TopListBackend>) nodeSet).iterator();
                while (pathIter.hasNext()) {
                    idList.add(pathIter.next().getId());
                }

                QueryBuilder builder = DaoProvider.getTopListDao().queryBuilder();
                WhereCondition idCond = TopListDao.Properties.Id.in(idList);
                WhereCondition[] noConds = new WhereCondition[0];
                builder.where(idCond, noConds);
                List resultList = builder.list();
                // Shuffles the rows so their order on screen is random rather than database order.
                Collections.shuffle(resultList);

                // Hands the shuffled rows to a CallbackTask with opcode 9 on the activity's UI
                // thread.
                cardTab.activity.runOnUiThread(new CallbackTask(cardTab, resultList, 9));
                return;
            }
            case 9: {
                FindFriendsFragment2.ScrollListenerHolder listener = (FindFriendsFragment2.ScrollListenerHolder) receiver;
                List data = (List) target;
                if (listener.fragment.friendsAdapter != null) {
                    // Hides the adapter's ordersTab before the page of results is applied.
                    listener.fragment.friendsAdapter.ordersTab.hide();
                }
                FindFriendsFragment2.onRequestFinished(listener.fragment);
                FindFriendsFragment2 fragment = listener.fragment;
                // Read before offset advances below, so it describes the page that just arrived.
                boolean firstPage = fragment.offset == 0;
                ProfileTabsController friendsAdapter = fragment.friendsAdapter;
                if (friendsAdapter != null) {
                    ArrayList<SearchUserAdapter.UserItem> rows = new ArrayList<>();
                    if (data != null && !data.isEmpty()) {
                        // Each BasicUser becomes a UserRow bound to the adapter. Null or empty
                        // data still sends an empty list to updateItems.
                        for (BasicUser user : (List<BasicUser>) data) {
                            rows.add(new UserRow(friendsAdapter, user));
                        }
                    }
                    friendsAdapter.updateItems(rows, firstPage);
                }
                if (data != null && !data.isEmpty()) {
                    // more users may follow: advance the page and load the next one
                    FindFriendsFragment2 current = listener.fragment;
                    // The page size is 20, so offsets go 0, 20, 40 as pages keep arriving.
                    current.offset += 20;
                    current.recyclerView.post(new PostedTask(listener, 11));
                } else {
                    FindFriendsFragment2 current = listener.fragment;
                    // A null or empty page marks the list exhausted. If it was the very first page
                    // (offset 0), the notes tab is selected instead.
                    current.exhausted = true;
                    if (current.offset == 0 && current.friendsAdapter != null) {
                        current.friendsAdapter.setNotesTabSelected(true);
                    }
                }
                return;
            }

            case 8: {
                WineClubOrderSummaryActivity.SetupIntentCallback holder2 = (WineClubOrderSummaryActivity.SetupIntentCallback) receiver;
                SetupIntentResult result = (SetupIntentResult) target;

                int appId2 = WineClubOrderSummaryActivity.classInit;
                Log.e("WineClubOrderSummaryActivity", "onSuccess");

                SetupIntent setupIntent = result.getIntent();
                // Only two statuses are handled: Succeeded subscribes and RequiresPaymentMethod
                // reports failure. Any other status returns with nothing done.
                StripeIntent.Status status = setupIntent.getStatus();

                if (status == StripeIntent.Status.Succeeded) {
                    // The body pairs the selected stored payment id with the SetupIntent's own id.
                    long paymentId = holder2.activity.selectedPayment.paymentId;
                    String pmId = setupIntent.getId();

                    WineClubOrderSummaryActivity activity2 = holder2.activity;
                    Prefill prefill = activity2.checkoutData.prefill;
                    HashMap<String, String> shippingAddr = prefill.shipping.address;
                    HashMap<String, String> billingAddr = prefill.billing.address;

                    WineClubOptions opts = activity2.clubOptions;
                    MixedCase mixedCase = activity2.mixedCase;

                    // The box preview stays null without a mixed case or its contents. Otherwise
                    // it lists price id and quantity per content; for example, price 11 ×3 and
                    // price 12 ×1 give items [(11, 3), (12, 1)].
                    BoxPreview boxPreview = null;
                    if (mixedCase != null && mixedCase.contents != null) {
                        boxPreview = new BoxPreview();
                        int size = mixedCase.contents.size();
                        boxPreview.items = new ArrayList<>(size);
                        boxPreview.merchantId = mixedCase.merchantId;
                        for (MixedContent contentItem : mixedCase.contents) {
                            List<WineClubItem> itemList = boxPreview.items;
                            long priceId = contentItem.item.price.id;
                            int itemQty = contentItem.quantity;
                            itemList.add(new WineClubItem(priceId, itemQty));
                        }
                    }

                    WineClubBody body = new WineClubBody(paymentId, pmId, shippingAddr, billingAddr, opts, boxPreview);
                    // Enqueued asynchronously; WineClubSubscribeCallback receives the result.
                    ApiClient.get().getRestInterface().subscribeToWineClub(holder2.activity.wineClub.id, body).enqueue(new WineClubSubscribeCallback(holder2));
                } else {
                    if (status == StripeIntent.Status.RequiresPaymentMethod) {
                        Log.w("WineClubOrderSummaryActivity", "Setup failed \u2013 allow retrying");
                        // The activity is told of the failure before the toast, so it can offer a
                        // retry.
                        holder2.activity.onSetupFailed();
                        try {
                            // If the last setup error or its message cannot be read, the exception
                            // falls through to the generic error string.
                            String errMsg = setupIntent.getLastSetupError().getMessage();
                            CoreApplication.showToast(errMsg);
                        } catch (Exception e3) {
                            CoreApplication.showToast(com.soltator.checkout.R.string.error);
                        }
                    }
                    return;
                }
                return;
            }

            case 7: {
                ReviewTabsFragment tabsFragment = (ReviewTabsFragment) receiver;
                ListAdapter.TabHolder outerHolder = (ListAdapter.TabHolder) target;
                ReviewListSection forYouModel = tabsFragment.wineTab;
                ReviewTabsFragment.TabIds tabIds = tabsFragment.ids;
                Long localId = tabIds.userId;
                long wineId = tabIds.wineId;
                KeyedCache<Long, ReviewBackend> cache = UserListUtils.reviewCache;
                ArrayList<Review> helpfulList = new ArrayList<>();

                // Loads up to 5 helpful reviews for the wine. Entries with no linked review are
                // skipped, so the list may hold fewer.
                QueryBuilder qb = DaoProvider.getHelpfulReviewDao().queryBuilder();
                WhereCondition cond = HelpfulReviewDao.Properties.WineId.eq(wineId);
                WhereCondition[] others = new WhereCondition[0];
                qb.where(cond, others);
                qb.limit(5);

                for (HelpfulReview entry : (List<HelpfulReview>) qb.list()) {
                    Review reviewEntry = entry.getReview();
                    if (reviewEntry != null) {
                        helpfulList.add(reviewEntry);
                    }
                }

                // Resets the section's vintage id and cursor so it starts from these reviews
                // alone.
                forYouModel.userId = localId;
                forYouModel.vintageLocalId = null;
                forYouModel.cursor = null;
                forYouModel.reviews = helpfulList;
                tabsFragment.wineTab.setVintage(tabsFragment.vintage);
                tabsFragment.wineTab.enabled = true;

                long wineIdVal = tabsFragment.ids.wineId;
                ArrayList<Review> latestList = new ArrayList<>();

                QueryBuilder latestQb = DaoProvider.getLatestReviewDao().queryBuilder();
                WhereCondition latestCond = LatestReviewDao.Properties.WineId.eq(wineIdVal);
                WhereCondition[] latestOthers = new WhereCondition[0];
                latestQb.where(latestCond, latestOthers);
                latestQb.limit(5);

                for (LatestReview lr : (List<LatestReview>) latestQb.list()) {
                    Review r = lr.getReview();
                    if (r != null) {
                        latestList.add(r);
                    }
                }

                // The recent tab is enabled only when latest reviews exist. setCustomView receives
                // 2 when it is shown and 1 when it is not.
                if (!latestList.isEmpty()) {
                    ReviewListSection nestedForYou = tabsFragment.recentTab;
                    nestedForYou.userId = tabsFragment.ids.userId;
                    nestedForYou.vintageLocalId = null;
                    nestedForYou.cursor = null;
                    nestedForYou.reviews = latestList;
                    nestedForYou.setVintage(tabsFragment.vintage);
                    tabsFragment.recentTab.enabled = true;
                    outerHolder.tab.setCustomView(2, tabsFragment.tabView);
                } else {
                    outerHolder.tab.setCustomView(1, tabsFragment.tabView);
                    tabsFragment.recentTab.enabled = false;
                }

                FriendReviewSection pinnedReviews = tabsFragment.friendsTab;
                ReviewTabsFragment.TabIds ids2 = tabsFragment.ids;
                Long uid = ids2.userId;
                long wid = ids2.wineId;
                // Up to 5 friend reviews of this wine, taken from UserListUtils.
                List<Review> reviews = UserListUtils.friendReviews(wid, 5);

                pinnedReviews.userId = uid;
                pinnedReviews.vintageLocalId = null;
                pinnedReviews.reviews = reviews;

                FriendReviewSection reviewTab = tabsFragment.friendsTab;
                UserVintage uv = tabsFragment.vintage;
                // Uses the vintage's local id when a vintage is set, otherwise null. The friends
                // tab is enabled unconditionally, unlike the recent tab.
                reviewTab.vintageLocalId = uv != null ? uv.getLocal_id() : null;
                tabsFragment.friendsTab.enabled = true;

                long targetId = tabsFragment.ids.wineId;
                FriendsView friendView = (FriendsView) tabsFragment.tabView.findViewById(R.id.friends);
                // Cleared before refilling so repeated runs don't stack duplicate images.
                friendView.clear();

                List<User> topList = UserListUtils.friendUsers(targetId, 5);

                // users who wrote a followed review of this wine
                QueryBuilder userQb = DaoProvider.getUserDao().queryBuilder();
                // Joins User to Review by user id, then Review to FollowingReview by local id, to
                // reach users with a followed review.
                Join followingJoin = userQb.join(
                        userQb.join(UserDao.Properties.Id, Review.class, ReviewDao.Properties.UserId),
                        ReviewDao.Properties.Local_id,
                        FollowingReview.class,
                        FollowingReviewDao.Properties.ReviewId
                );

                WhereCondition wineCond = FollowingReviewDao.Properties.WineId.eq(targetId);
                WhereCondition[] emptyArr = new WhereCondition[0];
                followingJoin.where(wineCond, emptyArr);
                // distinct() counts a user with several followed reviews of this wine only once.
                userQb.distinct();

                long totalCount = (long) userQb.list().size();
                // Extra users beyond those shown; for example, 8 in total with 5 listed gives a
                // "more" count of 3. Zero or less leaves the count unset.
                long difference = totalCount - topList.size();
                if (difference > 0) {
                    friendView.setMoreCount(difference);
                }

                Iterator<User> itr = topList.iterator();
                while (itr.hasNext()) {
                    User u = itr.next();
                    if (u.getWineImage() != null) {
                        // Only users with a small square wine image are added, so the faces shown
                        // can be fewer than topList.
                        if (u.getWineImage().getVariation_small_square() != null) {
                            String url = u.getWineImage().getVariation_small_square().toString();
                            String urlString = url.toString();
                            friendView.addFriendImage(url);
                        }
                    }
                }

                int count = friendView.getFriendsCount();
                // The view is hidden when no image was added.
                friendView.setVisibility(count == 0 ? View.GONE : View.VISIBLE);

                // The list is attached last, after every tab section has been set up.
                outerHolder.tab.setRecyclerView(outerHolder.list);
                return;
            }
            case 6: {
                UnmatchedPreviewActivity outer = (UnmatchedPreviewActivity) receiver;
                Uri imageUri = (Uri) target;
                int json = UnmatchedPreviewActivity.classInit;

                RequestCreator loader = Picasso.get().load(imageUri);
                Transformation transform = PicassoHelper.transformationCornerRadiusFive;
                // Corner-radius transform; PreviewLoadCallback receives both the activity and the
                // uri.
                loader.transform(transform);
                loader.into(outer.previewImage, new PreviewLoadCallback(outer, imageUri));
                return;
            }
            case 5: {
                SplashActivity act = (SplashActivity) receiver;
                String email = (String) target;
                int v = SplashActivity.classInit;

                try {
                    // Leaves a breadcrumb in the crash log before the login attempt.
                    CrashReporter.getInstance().log("Identify unregistered logged out user and try to auto login");
                    Gson gson = GsonProvider.gson;
                    // Password-grant login with the given email and an empty password; execute()
                    // blocks.
                    Response<OAuth> resp = act.restInterface.requestOAuthTokenLogin("password", email, "", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET").execute();

                    if (resp.isSuccessful()) {
                        OAuth oAuth2 = resp.body();
                        // The token is saved before the session sync starts and before the success
                        // callback runs.
                        ApiClient.saveToken(oAuth2);
                        SessionSync connMgr = new SessionSync();
                        connMgr.start();
                        act.analytics.track(Analytics.AnalyticsEvent.START_SCREEN_LOGIN_AUTOLOGIN, "email", email);
                        act.onAutoLoginSucceeded();
                    } else {
                        // The pending flag is cleared on both failure paths before
                        // onAutoLoginFailed; the success path leaves it as it was.
                        act.autoLoginPending = false;
                        act.onAutoLoginFailed();
                    }
                } catch (IOException e6) {
                    Log.e("SplashActivity", "IOException");
                    act.autoLoginPending = false;
                    act.onAutoLoginFailed();
                }
                return;
            }

            case 4: {
                BaseWineListActivity listActivity = (BaseWineListActivity) receiver;
                String txt = (String) target;
                // The query is stored on both the activity and the adapter before the filter runs
                // with it.
                listActivity.searchQuery = txt;
                WineListAdapter adapter2 = listActivity.listAdapter;
                adapter2.query = txt;
                adapter2.wineFilter.filter(txt);
                return;
            }

            case 3: {
                OverviewController outerHost = (OverviewController) receiver;
                OverviewHost ovHost = (OverviewHost) target;
                // Submits an OverviewAction built from the host and null to the controller.
                outerHost.submit(new OverviewAction(ovHost, null));
                return;
            }

            case 2: {
                ReadingCollector rateObj = (ReadingCollector) receiver;
                Timer pathObj = (Timer) target;
                PerfLogger logger = ReadingCollector.logger;
                // collectReading may return null, which is skipped so readings never receives
                // null.
                Reading res = rateObj.collectReading(pathObj);
                if (res != null) {
                    rateObj.readings.add(res);
                }
                return;
            }

            case 1: {
                SampleCollector sendObj = (SampleCollector) receiver;
                Timer objVal = (Timer) target;
                PerfLogger tag = SampleCollector.logger;
                // As in case 2: a null sample is dropped and not added.
                Sample se = sendObj.collectSample(objVal);
                if (se != null) {
                    sendObj.samples.add(se);
                }
                return;
            }

            case 0: {
                ProfileInstallerInitializer infoObj = (ProfileInstallerInitializer) receiver;
                Context profile = (Context) target;
                Handler delayed;
                // On API 28 and later the handler is asynchronous, so its messages are not held
                // back by the main looper's synchronization barriers. Older versions use an
                // ordinary main-looper handler.
                if (Build.VERSION.SDK_INT >= 28) {
                    Looper loop = Looper.getMainLooper();
                    delayed = Handler.createAsync(loop);
                } else {
                    Looper l = Looper.getMainLooper();
                    delayed = new Handler(l);
                }

                // start the background work 5 to 6 seconds from now
                Random r = new Random();
                // max(1000, 1) is 1000, so nextInt gives 0 to 999 and the delay falls between 5000
                // and 5999 ms.
                int upper = Math.max(1000, 1);
                delayed.postDelayed(new BackgroundJob(profile, 0), 5000L + (long) r.nextInt(upper));
                return;
            }
        }
    }

}

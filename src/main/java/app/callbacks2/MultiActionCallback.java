/*
 * Bundles many unrelated listener callbacks into one class: each instance carries two untyped
 * references and a kind number, and whichever interface method the caller invokes casts those
 * references to the types it needs. The methods share no other state, so an instance only works
 * for the callback it was built for, and a mismatched method fails with a ClassCastException at
 * the first cast. The kind value matters only in onComplete and onSuccess, where it picks between
 * branches. The biggest branch turns a follow-button tap into a local follow, unfollow or
 * follow-request change, a queued server action and a list refresh.
 */
package app.callbacks2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.google.firebase.messaging.EnhancedIntentService;
import com.soltator.CoreApplication;
import com.soltator.activities.EditorialArticleActivity;
import com.soltator.activities.FindFriendsActivity;
import com.soltator.activities.TrackedActivity;
import com.soltator.checkout.activities.OrderSubmitCallback;
import com.soltator.checkout.activities.OrderSummaryActivity;
import com.soltator.databasemanager.othermodels.FollowersType;
import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.OtherFollowers;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UserStatistics;
import com.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.restmanager.vivinomodels.ImageVariations;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.restmanager.vivinomodels.WineImageBackend;
import com.soltator.workers.SendFriendActionWorker;

import app.account.AccountState;
import api.ApiFailure;
import api.ResolvableException;
import app.auth.ActionDispatcher;
import app.auth.Constants;
import app.auth.DownloadHolder;
import app.auth.SocialNetworkConnector;
import app.auth.ViewHighlighter;
import app.profile.FindFriendsFragment2;
import billing.BillingManager;
import usercards.UserCardHelper;
import androidx.core.content.ContextCompat;
import editorial.VintageOpenListener;
import flow.ActionPrompt;
import flow.ActionRequest;
import inject.DeferredValue;
import inject.ValueProvider;
import interop.ListenerRegistry;
import lists.SelectableAdapter;
import orders.OrderRequest;
import prefs.JsonPrefs;
import purchaseflow.PurchaseParams;
import purchases.PurchaseClient;
import saves.SaveListener;
import search.users.SearchUserAdapter;
import sync.Guard;
import tasks.AccountHolder;
import tasks.CompleteListener;
import analytics.Analytics;
import transport.TransportTarget;
import ui.FollowAction;
import ui.UserListAdapter;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

import reporting.ReportBridge;

import soltator.web.app.R;

/**
 * One object serving many callback interfaces; the constructor arguments must match the method
 * that will be called, because every method casts primary and secondary without checking.
 */
public final class MultiActionCallback implements Guard.Section,
        DeferredValue.Handler,
        CompleteListener,
        VintageOpenListener,
        ActionDispatcher.SuccessCallback,
        ActionPrompt.Listener,
        GraphRequest.GraphJSONObjectCallback,
        ActionRequest.Listener,
        FollowAction.Callback,
        BillingManager.ClientTask,
        // The age gate waits on it (DialogClickHandler kind 2)
        app.checkout.AgeGate.Callback,
        // The feed's top stories reset its selection (ActionClickListener2 case 0)
        ui.TopStoryDelegate.Callback {

    // Selects which callback this instance stands for in the shared methods.
    public final int kind;
    /**
     * First context object; its runtime type depends on which callback this instance serves, for
     * example an activity, an adapter or a listener.
     */
    public final Object primary;
    /**
     * Second context object, paired with primary; some branches need it, such as the view in kind
     * 4 or the intent in kind 2.
     */
    public final Object secondary;

    /**
     * Stores the references as given; nothing is checked here, so a wrong pairing only shows up
     * when a callback method runs.
     */
    public MultiActionCallback(Object primary, Object secondary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Only records an analytics event for the tapped vintage, tagged as an open-vintage action
     * from the Today editorial band with the campaign id and the vintage id; primary must be an
     * EditorialArticleActivity and secondary the MerchandizingCampaign.
     */
    @Override
    public void onVintageClicked(long vintageId) {
        TrackedActivity activity = (EditorialArticleActivity) this.primary;
        MerchandizingCampaign campaign = (MerchandizingCampaign) this.secondary;
        int requestCode = EditorialArticleActivity.REQUEST_CODE;
        activity.storage.track(Analytics.AnalyticsEvent.MARKET_ACTION_BAND, "Band type", "Today-editorial", "Action",
                "Open vintage", "Article ID", campaign.config.campaignId, "Vintage ID", vintageId);
    }

    /**
     * Billing task: passes the stored activity and purchase parameters to the client's launch call
     * once the billing client is available.
     */
    @Override
    public void run(PurchaseClient client) {
        Activity activity = (Activity) this.primary;
        PurchaseParams params = (PurchaseParams) this.secondary;
        List<String> list = BillingManager.PRODUCT_IDS;
        client.launch(activity, params);
    }

    /**
     * Resolves the deferred value, which must be a ListenerRegistry, and registers a new
     * OverviewHost built from the stored executor and report listener with kind 2.
     */
    @Override
    public void handle(ValueProvider provider) {
        ExecutorService executorService = (ExecutorService) this.primary;
        ReportBridge.Listener listener = (ReportBridge.Listener) this.secondary;
        ((ListenerRegistry) provider.get()).register(new OverviewHost(executorService, listener, 2));
    }

    /**
     * Returns whatever the uploader's event store loads for the stored transport target, so the
     * guarded section hands that batch back to its caller.
     */
    @Override
    public Object execute() {
        EventUploader uploader = (EventUploader) this.primary;
        TransportTarget target = (TransportTarget) this.secondary;
        return uploader.eventStore.loadBatch(target);
    }

    /**
     * Moves the adapter's selection back to position 0 and clears the highlight on the stored
     * holder's item view; the adapter is not notified here.
     */
    public void resetSelection() {
        SelectableAdapter adapter = (SelectableAdapter) this.primary;
        RecyclerView.ViewHolder holder = (SelectableAdapter.ItemHolder) this.secondary;
        adapter.selectedPosition = 0;
        ViewHighlighter.setHighlighted(0, holder.itemView, false);
    }

    /**
     * Completion of an account task; kind 2 and every other kind read different pairs of objects,
     * so the kind must match what the constructor received.
     */
    @Override
    public void onComplete(AccountHolder task) {
        switch (kind) {
            // Kind 2 ignores whether the task succeeded and only hands the stored intent to the
            // service's a method.
            case 2:  {
                EnhancedIntentService service = (EnhancedIntentService) this.primary;
                Intent intent = (Intent) this.secondary;
                int state = EnhancedIntentService.y;
                service.a(intent);
            } break;
            default:    {
                SaveListener listener = (SaveListener) this.primary;
                Activity activity = (Activity) this.secondary;
                DownloadHolder downloadHolder = DownloadHolder.instance;
                // Any other kind treats the task as a save: success goes straight to the listener,
                // and failure may first start a resolution UI on the activity.
                if (task.isSuccessful()) {
                    listener.onSuccess();
                } else {
                    Exception exception = task.getException();
                    // Only a ResolvableException carries a status that can start a resolution; its
                    // result comes back to the activity under request code 779.
                    if (exception instanceof ResolvableException) {
                        ApiFailure failure = (ResolvableException) exception;
                        try {
                            failure.status.startResolutionForResult(activity, 779);
                        } catch (IntentSender.SendIntentException e) {
                            Log.e("y0", "Failed to send resolution.", e);
                        }
                    } else {
                        Log.w("y0", "Save failed");
                    }
                    // Runs on every failure path, including right after a resolution was launched,
                    // so the listener always learns of the failure.
                    listener.onSaveFailed();
                }
            } break;
        }
    }

    /**
     * Graph API callback for the signed-in profile: it stores the profile fields in preferences,
     * may link the account to the backend, then loads friends; a null JSON object does nothing at
     * all.
     */
    @Override
    public void onCompleted(JSONObject json, GraphResponse response) {
        FindFriendsFragment2 fragment = (FindFriendsFragment2) this.primary;
        AccessToken accessToken = (AccessToken) this.secondary;
        int defaultCount = FindFriendsFragment2.DEFAULT_VALUE;
        // Fails fast on a null fragment before anything is written to preferences.
        Objects.requireNonNull(fragment);
        if (json != null) {
            SharedPreferences.Editor edit = CoreApplication.instance.getPreferences().edit();
            String userId = json.optString("id");
            // All writes go through one editor, which is also handed to JsonPrefs.putAndGet, so
            // everything put there is committed by the single apply() at the end; publish_stream
            // is reset to false each time.
            edit.putString("facebook_user_lastname", JsonPrefs.putAndGet(json, "first_name", edit, "facebook_user_name", "last_name")).putString("facebook_user_id", userId).putString("facebook_user_locale", JsonPrefs.putAndGet(json, "email", edit, "facebook_email", "locale")).putString("facebook_user_picture", json.optString("link")).putBoolean("publish_stream", false).apply();
            accessToken.getToken();
            json.optString("first_name");
            json.optString("last_name");
            // Linking needs all four conditions: the fragment still waiting on a Facebook login, a
            // non-empty profile id, a signed-in user (id above 0) and a non-empty token.
            if (fragment.facebookLoginPending && !TextUtils.isEmpty(userId) && CoreApplication.getCurrentUserId() > 0 && !TextUtils.isEmpty(accessToken.getToken())) {
                new SocialNetworkConnector().connectFacebook(fragment.getResources(), fragment.apiService, userId, accessToken.getToken());
            }
            // Runs whether or not linking was attempted, so friends load on every non-null profile
            // response.
            fragment.loadFacebookFriends(json, true);
        }
    }

    @Override
    public void onSuccess() {
        // The FOLLOW action is shared by the follow-request branch of kind 4 and the follow branch
        // of kind 5.
        SendFriendActionWorker.Action followAction = SendFriendActionWorker.Action.FOLLOW;
        switch (kind) {
            // Kind 4 handles a follow-button tap: it builds a UsersFbFriends snapshot from the
            // row's user, picks one of four branches from its request status, following flag and
            // visibility, then updates the button, the counter, the queued server action, the
            // local store and the in-memory relationship.
            case 4: {
                UserListAdapter.FollowClickListener follow = (UserListAdapter.FollowClickListener) this.primary;
                View view = (View) this.secondary;
                Objects.requireNonNull(follow);
                Button btn = (Button) view;
                UserBackend friendUser = follow.likeItem.user;
                int requestCode = FindFriendsActivity.REQUEST_CODE;
                UsersFbFriends frnd = new UsersFbFriends();
                frnd.setAlias(friendUser.getAlias());
                frnd.setFriend_soltatorId(friendUser.getId());
                frnd.setFeatured(friendUser.getIs_featured());
                WineImageBackend image = friendUser.image;
                // The icon URL is set only when the image, its variations and the small square
                // variant all exist; otherwise the snapshot keeps no icon.
                Uri iconUri = null;
                if (image != null) {
                    ImageVariations imageVariations = image.variations;
                    if (imageVariations != null) {
                        iconUri = imageVariations.small_square;
                    }
                }
                if (iconUri != null) {
                    frnd.setIcon_url(iconUri.toString());
                }
                frnd.setVisibility(friendUser.getVisibility());
                UserStatistics statistics = friendUser.statistics;
                if (statistics != null) {
                    UsersFbFriends activityHomeFriend = frnd;
                    activityHomeFriend.setWine_rating(statistics.getRatings_count());
                    activityHomeFriend.setNo_of_followers(friendUser.statistics.getFollowers_count());
                }
                UserRelationship relationship = friendUser.relationship;
                // With no relationship, the request status and following flag are left as
                // UsersFbFriends initialises them.
                if (relationship != null) {
                    if (relationship.getFollow_requested()) {
                        frnd.setRequest_status(RequestStatusType.pending);
                    } else {
                        frnd.setRequest_status(RequestStatusType.none);
                    }
                    if (relationship.getIs_followed_by_me()) {
                        frnd.setIs_following(Boolean.TRUE);
                    } else {
                        frnd.setIs_following(Boolean.FALSE);
                    }
                }
                frnd.setUser_id(CoreApplication.getCurrentUserId());
                RequestStatusType pending = RequestStatusType.pending;
                if (pending.equals(frnd.getRequest_status()) || RequestStatusType.ignored.equals(frnd.getRequest_status())) {
                    if (UserVisibility.authorized.equals(frnd.getVisibility())) {
                        btn.setText(follow.adapter.getContext().getString(R.string.request));
                        Context context = follow.adapter.getContext();
                        Object lock = ContextCompat.class;
                        btn.setTextColor(ContextCompat.getColor(context, R.color.cash));
                        btn.setBackgroundResource(R.drawable.follow_hollow_button_shape);
                        frnd.setIs_following(Boolean.FALSE);
                        frnd.setRequest_status(RequestStatusType.none);
                        SendFriendActionWorker.enqueue(frnd.getFriend_soltatorId(), SendFriendActionWorker.Action.UNREQUEST);
                        OtherFollowers activityForUpdate = Constants.toOtherFollowers(friendUser, CoreApplication.getCurrentUserId(), FollowersType.followings);
                        com.stripe.android.FollowStore.saveFollow(frnd, activityForUpdate, activityForUpdate);
                        // Updating the in-memory relationship makes the next tap on this row
                        // rebuild the snapshot in the new state.
                        friendUser.relationship.setIs_followed_by_me(false);
                        friendUser.relationship.setFollow_requested(false);
                    }
                } else if (frnd.getIs_following()) {
                    frnd.setIs_following(Boolean.FALSE);
                    btn.setText(follow.adapter.getContext().getString(R.string.follow));
                    btn.setBackgroundResource(R.drawable.follow_hollow_button_shape);
                    Context context = follow.adapter.getContext();
                    Object lock = ContextCompat.class;
                    btn.setTextColor(ContextCompat.getColor(context, R.color.cash));
                    // The stored following total drops by one; a missing key reads as 0, and a
                    // stored 12 becomes 11.
                    int followingCount = CoreApplication.instance.getPreferences().getInt("total_followings", 0);
                    CoreApplication.instance.getPreferences().edit().putInt("total_followings", followingCount - 1).apply();
                    SendFriendActionWorker.enqueue(frnd.getFriend_soltatorId(), SendFriendActionWorker.Action.UNFOLLOW);
                    OtherFollowers activityForUpdate = Constants.toOtherFollowers(friendUser, CoreApplication.getCurrentUserId(), FollowersType.followings);
                    com.stripe.android.FollowStore.saveFollow(frnd, activityForUpdate, activityForUpdate);
                    friendUser.relationship.setIs_followed_by_me(false);
                    friendUser.relationship.setFollow_requested(false);
                } else if (UserVisibility.all.equals(frnd.getVisibility())) {
                    if (!AccountState.isSignedIn()) {
                        AccountState.promptSignIn();
                        return;
                    }
                    frnd.setIs_following(Boolean.TRUE);
                    btn.setText(follow.adapter.getContext().getString(R.string.following));
                    btn.setBackgroundResource(R.drawable.buy_button_non_inset_shape);
                    Context context = follow.adapter.getContext();
                    Object lock = ContextCompat.class;
                    btn.setTextColor(ContextCompat.getColor(context, R.color.glass_bright));
                    int followingCount = CoreApplication.instance.getPreferences().getInt("total_followings", 0);
                    // The following total rises by one, so 12 becomes 13; a follow request in the
                    // next branch leaves it unchanged.
                    CoreApplication.instance.getPreferences().edit().putInt("total_followings", followingCount + 1).apply();
                    SendFriendActionWorker.enqueue(frnd.getFriend_soltatorId(), SendFriendActionWorker.Action.FOLLOWING);
                    OtherFollowers activityForUpdate = Constants.toOtherFollowers(friendUser, CoreApplication.getCurrentUserId(), FollowersType.followings);
                    com.stripe.android.FollowStore.saveFollow(frnd, activityForUpdate, activityForUpdate);
                    friendUser.relationship.setIs_followed_by_me(true);
                    friendUser.relationship.setFollow_requested(false);
                } else if (UserVisibility.authorized.equals(frnd.getVisibility())) {
                    if (!AccountState.isSignedIn()) {
                        AccountState.promptSignIn();
                        return;
                    }
                    btn.setText(follow.adapter.getContext().getString(R.string.requested_with_ellipsis));
                    btn.setBackgroundResource(R.drawable.buy_button_non_inset_shape);
                    btn.setTextColor(follow.adapter.getContext().getResources().getColor(R.color.glass_bright));
                    frnd.setRequest_status(pending);
                    SendFriendActionWorker.enqueue(frnd.getFriend_soltatorId(), followAction);
                    OtherFollowers activityForUpdate = Constants.toOtherFollowers(friendUser, CoreApplication.getCurrentUserId(), FollowersType.followings);
                    com.stripe.android.FollowStore.saveFollow(frnd, activityForUpdate, activityForUpdate);
                    friendUser.relationship.setFollow_requested(true);
                }
                // Every handled tap ends with a full refresh of the list, so the rows redraw from
                // the updated relationships.
                UserListAdapter userListAdapter = follow.adapter;
                userListAdapter.notifyDataSetChanged();
            } break;
            // Kind 5 toggles the search result's follow flag; a null relationship makes the tap a
            // no-op.
            case 5: {
                UserRelationship relationship = (UserRelationship) this.primary;
                SearchUserAdapter.UserItem item = (SearchUserAdapter.UserItem) this.secondary;
                int viewType = UserCardHelper.VIEW_TYPE;
                if (relationship != null) {
                    relationship.setIs_followed_by_me(!relationship.getIs_followed_by_me());
                    UserStatistics statistics = item.getStatistics();
                    // Only the change to followed tracks, queues FOLLOW and raises the shown
                    // follower count; turning the flag off only flips it here.
                    if (relationship.getIs_followed_by_me()) {
                        Analytics.getInstance().track(Analytics.AnalyticsEvent.FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW, "Action", "Follow");
                        SendFriendActionWorker.enqueue(item.getId(), followAction);
                        if (statistics != null) {
                            statistics.setFollowers_count(statistics.getFollowers_count() + 1);
                        }
                    }
                }
            } break;
            // Any other kind submits an order: the loading state is shown first, then
            // OrderSubmitCallback, wrapping the same callback, receives the outcome.
            default:   {
                OrderSummaryActivity.OrderCallback callback = (OrderSummaryActivity.OrderCallback) this.primary;
                OrderRequest request = (OrderRequest) this.secondary;
                callback.outer.showLoading();
                request.submit(new OrderSubmitCallback(callback), callback.outer.getApplicationContext());
            } break;
        }
    }

}

/*
 * Routes many unrelated UI, storage and task callbacks through one class: each instance pairs an
 * int kind with a target object, and every callback casts that target to the one type it expects
 * and forwards the event to it. Only onRefresh and the no-argument onSuccess read kind to choose
 * between two targets. Every other callback ignores kind and assumes its target type. The creator
 * must pass a target that matches whichever callback will fire, or the cast throws
 * ClassCastException.
 */
package app.callbacks2;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.preference.Preference;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.account.AccountState;
import analytics.Analytics;
import app.auth.ActionDispatcher;
import app.auth.Constants;
import app.auth.FollowRequests;
import app.auth.ImageFiles;
import app.auth.SelectionBar;
import app.auth.TaskBridge;
import app.camera.CaptureMode;
import app.camera.PhotoRecorder;
import app.checkout.WineClubHelper;
import app.components.ComponentHolder;
import app.database.base.CompletionListener;
import app.database.base.ListenerRegistry;
import database.DaoProvider;
import app.deferred.Deferred;
import app.deferred.DeferredValue;
import app.models.RefreshEvent;
import app.friends.FriendRow;
import app.history.ExploreResultsFragment;
import app.modules.Module;
import app.pages.PageView;
import app.pricing.ErrorParser;
import app.profile.ProfileFragment2;
import app.social.UserFollowService;
import app.sync.SyncGuard;
import tasks.AccountHolder;
import tasks.FailureListener;
import tasks.CompleteListener;
import tasks.SuccessListener;
import app.text.TextItem;
import app.transport.SendContext;

import com.google.android.play.core.assetpacks.DeviceHelper;
import com.stripe.android.stripe3ds2.views.ChallengeZoneWebView;
import com.stripe.android.stripe3ds2.views.ThreeDS2WebViewClient;
import com.soltator.CoreApplication;
import com.soltator.activities.ExploreResultsActivity;
import com.soltator.activities.ScannedAtActivity;
import com.soltator.activities.TwitterFriendsActivity;
import com.soltator.camera.CameraFragment;
import com.soltator.checkout.activities.WineClubOrderSummaryActivity;
import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.soltator.fragments.DecimalRatingFragment;
import com.soltator.jsonModels.Mode;
import com.soltator.marketsection.OrderHistoryOverviewFragment;
import com.soltator.marketsection.activities.SignalPriceRangeSelectorActivity;
import com.soltator.models.ExploreResultsSortData;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.settings.SettingsPreferenceFragment;
import com.soltator.views.SoltatorSwipeRefreshLayout;
import com.soltator.workers.SendFriendActionWorker;

import io.apptik.widget.MultiSlider;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ScheduledFuture;

import soltator.web.app.R;

/**
 * One instance serves a single callback in practice, since target can only be of one type;
 * implementing many interfaces lets the same class be handed to any of these registration points.
 */
public final class CallbackDispatcher implements SyncGuard.Section, Deferred.Handler, SuccessListener, CompleteListener, ThreeDS2WebViewClient.OnHtmlSubmitListener, FollowRequests.Callback, com.lapism.searchview.a_2.a_3, ActionDispatcher.Listener, TextItem.Listener, PageView.Listener, WineClubHelper.Listener, SwipeRefreshLayout.OnRefreshListener, SelectionBar.Listener, FailureListener, MultiSlider.OnThumbValueChangeListener, PopupMenu.OnMenuItemClickListener, Preference.OnPreferenceClickListener, auth.OfferSubscribeForm.Listener {

    /**
     * Read only by onRefresh (12 versus anything else) and the no-argument onSuccess (8 versus
     * anything else).
     */
    public final int kind;
    /**
     * Left untyped; each callback casts it, so a mismatched type fails only when that callback
     * runs.
     */
    public final Object target;

    public CallbackDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /** The deals form's done button (kind 6) leaves the deals landing page. */
    @Override
    public void onDone() {
        ((com.soltator.activities.DealsSubscribeLandingActivity) this.target).returnToMainActivity();
    }

    /**
     * Records the share event before starting the share, and returns true so the preference
     * framework treats the click as handled.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        SettingsPreferenceFragment settingsPreferenceFragment = (SettingsPreferenceFragment) this.target;
        Analytics.getInstance().track(Analytics.AnalyticsEvent.SETTINGS_SHARE_APP);
        UserFollowService.shareApp(settingsPreferenceFragment.getActivity());
        return true;
    }

    @Override
    public void onRefresh() {
        // Kind 12 asks the profile screen to refresh by posting an event; any other kind treats
        // the target as the order history list.
        switch (this.kind) {
            case 12:
                ((ProfileFragment2) this.target).refreshEvents.post(new RefreshEvent());
                return;
            default:
                OrderHistoryOverviewFragment orderHistoryOverviewFragment = (OrderHistoryOverviewFragment) this.target;
                // Pagination is reset before loading so the refresh starts again from the
                // beginning instead of continuing after the pages already shown.
                orderHistoryOverviewFragment.pagination.reset();
                if (DeviceHelper.isOnline()) {
                    orderHistoryOverviewFragment.loadNextPage(0L);
                    return;
                }
                // Offline, no load is started, so nothing else will end the refresh; the refresh
                // state is cleared here, but only when the layout exists and is actually
                // refreshing.
                CoreApplication.showNoConnectionMessage(orderHistoryOverviewFragment.getActivity());
                SoltatorSwipeRefreshLayout soltatorSwipeRefreshLayout = orderHistoryOverviewFragment.swipeRefreshLayout;
                if (soltatorSwipeRefreshLayout != null && soltatorSwipeRefreshLayout.isInRefreshState()) {
                    orderHistoryOverviewFragment.swipeRefreshLayout.setInRefreshState(false);
                    return;
                }
                return;
        }
    }

    /**
     * Handles a tap on a suggestion row: the text is read from the row's view, not from the
     * position argument, which is unused.
     */
    @Override
    public void a(View view, int i) {
        ScannedAtActivity scannedAtActivity = (ScannedAtActivity) this.target;
        String charSequence = ((TextView) view.findViewById(R.id.textView_item_text)).getText().toString();
        // The chosen text is both stored on the activity and written into the search view as the
        // query.
        scannedAtActivity.selectedText = charSequence;
        scannedAtActivity.searchView.setQuery(charSequence);
    }

    /**
     * Saves the captured bitmap to a new file, records it, then notifies the fragment. On
     * IOException the error is only logged and onPhotoSaved is not called, so the fragment hears
     * nothing about the failed capture.
     */
    public void onBitmapCaptured(Bitmap bitmap) {
        CameraFragment cameraFragment = (CameraFragment) this.target;
        try {
            File file = ImageFiles.createFile();
            ImageFiles.saveBitmap(bitmap, file);
            // SINGLE capture mode stores the photo as Mode.LISTED; every other capture mode uses
            // Mode.PERSISTED.
            new PhotoRecorder().record(file, cameraFragment.captureMode, cameraFragment.captureMode == CaptureMode.SINGLE ? Mode.LISTED : Mode.PERSISTED);
            cameraFragment.onPhotoSaved(file);
        } catch (IOException e) {
            Log.e("CameraFragment", "IOException", e);
        }
    }

    /**
     * Stores the resolved deferred value into the holder's reference; a value that is not a Module
     * throws ClassCastException here.
     */
    @Override
    public void handle(DeferredValue deferredValue) {
        ((ComponentHolder) this.target).reference.set((Module) deferredValue.get());
    }

    /**
     * Updates the price label while a thumb moves. The moved thumb's price comes from the slider
     * position, and the other bound is read back from the activity. Nothing happens while
     * priceRange is null, and thumb indexes other than 0 and 1 are ignored.
     */
    @Override
    public void onValueChanged(MultiSlider multiSlider, MultiSlider.Thumb thumb, int thumbIndex, int value) {
        SignalPriceRangeSelectorActivity signalPriceRangeSelectorActivity = (SignalPriceRangeSelectorActivity) this.target;
        PriceRange priceRange = signalPriceRangeSelectorActivity.priceRange;
        if (priceRange != null) {
            // Converts the raw slider position into a price using the current range.
            float price = ErrorParser.priceAt(priceRange, value);
            // Thumb 0 is the minimum: the new price becomes the lower bound and the current
            // maximum is shown unchanged. Prices are rounded to whole units before formatting, so
            // 12.6 is shown as 13.
            if (thumbIndex == 0) {
                String minText = ErrorParser.formatPrice((double) Math.round(price), signalPriceRangeSelectorActivity.priceRange.currency, CoreApplication.getAppContext(), signalPriceRangeSelectorActivity.priceRange);
                double maxPrice = signalPriceRangeSelectorActivity.getMaxPrice();
                PriceRange priceRange2 = signalPriceRangeSelectorActivity.priceRange;
                signalPriceRangeSelectorActivity.showPriceRange(minText, ErrorParser.formatPrice((double) Math.round(maxPrice), priceRange2.currency, CoreApplication.getAppContext(), priceRange2));
            }
            // Thumb 1 is the maximum: the current minimum is kept and the new price becomes the
            // upper bound.
            if (thumbIndex == 1) {
                String minText = ErrorParser.formatPrice((double) Math.round(signalPriceRangeSelectorActivity.getMinPrice()), signalPriceRangeSelectorActivity.priceRange.currency, CoreApplication.getAppContext(), signalPriceRangeSelectorActivity.priceRange);
                PriceRange priceRange3 = signalPriceRangeSelectorActivity.priceRange;
                signalPriceRangeSelectorActivity.showPriceRange(minText, ErrorParser.formatPrice((double) Math.round(price), priceRange3.currency, CoreApplication.getAppContext(), priceRange3));
            }
        }
    }

    @Override
    public void onStepSelected(int i) {
        WineClubOrderSummaryActivity wineClubOrderSummaryActivity = (WineClubOrderSummaryActivity) this.target;
        wineClubOrderSummaryActivity.selectStep(i);
    }

    /**
     * Only marks the rating as changed; the new text itself is ignored.
     */
    @Override
    public void onValueChanged(String str) {
        ((DecimalRatingFragment) this.target).state.ratingChanged = true;
    }

    /**
     * Stops the scheduled task once the account task completes. The false argument lets a run
     * already in progress finish without being interrupted.
     */
    @Override
    public void onComplete(AccountHolder accountHolder) {
        ((ScheduledFuture) this.target).cancel(false);
    }

    /**
     * Runs as a guarded sync section: every active send context is scheduled with the argument 1.
     * Nothing is produced, so it returns null.
     */
    @Override
    public Object execute() {
        SyncService syncService = (SyncService) this.target;
        for (SendContext context : syncService.repository.activeContexts()) {
            syncService.enqueuer.schedule(context, 1);
        }
        return null;
    }

    /**
     * Applies the sort order chosen in the popup menu and reloads the results.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        ExploreResultsFragment exploreResultsFragment = (ExploreResultsFragment) this.target;
        // The menu item id selects the sort data. Analytics and the sort label both read the
        // updated sortData field, so this assignment must come first.
        exploreResultsFragment.sortData = ExploreResultsSortData.getExploreResultsSortData(menuItem.getItemId());
        Analytics.getInstance().track(Analytics.AnalyticsEvent.EXPLORE_SEARCH_RESULTS_BUTTON_SORT, "Action", "Select", "Order by", exploreResultsFragment.sortData.orderBy, "Order", exploreResultsFragment.sortData.order);
        exploreResultsFragment.binding.sortText.setText(exploreResultsFragment.sortData.getSortByText());
        ((ExploreResultsActivity) exploreResultsFragment.parentActivity).loadResults(false);
        // Returning true consumes the click so the menu does not handle it again.
        return true;
    }

    /**
     * Ignores the task result and reports plain completion with a null argument. The target must
     * implement both ListenerRegistry.Callback and CompletionListener.
     */
    @Override
    public void onSuccess(Object obj) {
        ListenerRegistry.Callback callback = (ListenerRegistry.Callback) this.target;
        ((CompletionListener) callback).onComplete(null);
    }

    /**
     * Passes the task failure unchanged to the bridge callback.
     */
    @Override
    public void onFailure(Exception exc) {
        ((TaskBridge.Callback) this.target).onFailure(exc);
    }

    /**
     * Forwards the submitted HTML, together with the challenge web view, to a static method on
     * ChallengeZoneWebView.
     */
    @Override
    public void onHtmlSubmit(String str) {
        ChallengeZoneWebView.a((ChallengeZoneWebView) this.target, str);
    }

    /**
     * Kind 8 follows or requests every eligible Twitter friend; any other kind toggles the follow
     * state of a single friend row.
     */
    @Override
    public void onSuccess() {
        // FOLLOWING is the default action; only the unfollow path in the single-row branch
        // replaces it.
        SendFriendActionWorker.Action action = SendFriendActionWorker.Action.FOLLOWING;
        switch (this.kind) {
            case 8:
                TwitterFriendsActivity twitterFriendsActivity = (TwitterFriendsActivity) this.target;
                for (UserBackend next : twitterFriendsActivity.users) {
                    // Each backend user is turned into a friend record. Users already followed are
                    // skipped, as the check below shows.
                    UsersFbFriends friend = Constants.toFbFriend(next, null, null);
                    if (!friend.getIs_following()) {
                        // Friends with a pending or ignored request are skipped
                        if (!RequestStatusType.pending.equals(friend.getRequest_status()) && !RequestStatusType.ignored.equals(friend.getRequest_status())) {
                            // A friend with authorized visibility needs approval, so a follow
                            // request is sent and marked pending instead of a direct follow.
                            if (UserVisibility.authorized.equals(friend.getVisibility())) {
                                if (AccountState.isSignedIn()) {
                                    friend.setRequest_status(RequestStatusType.pending);
                                    SendFriendActionWorker.enqueue(friend.getFriend_soltatorId(), SendFriendActionWorker.Action.REQUESTED);
                                    next.relationship.setFollow_requested(true);
                                } else {
                                    // Signing in is required, so the whole loop stops here.
                                    // Friends handled earlier in the list keep their changes, and
                                    // the rest are left untouched.
                                    AccountState.promptSignIn();
                                    return;
                                }
                            } else if (UserVisibility.all.equals(friend.getVisibility())) {
                                // A friend whose visibility is all is followed directly: the id is
                                // added to followedIds and the relationship shows followed with no
                                // pending request. Any other visibility is left unchanged.
                                if (AccountState.isSignedIn()) {
                                    twitterFriendsActivity.followedIds.add(friend.getFriend_soltatorId());
                                    friend.setIs_following(Boolean.TRUE);
                                    SendFriendActionWorker.enqueue(friend.getFriend_soltatorId(), action);
                                    next.relationship.setIs_followed_by_me(true);
                                    next.relationship.setFollow_requested(false);
                                } else {
                                    AccountState.promptSignIn();
                                    return;
                                }
                            }
                        }
                    }
                }
                return;
            default:
                FriendRow row = (FriendRow) this.target;
                // Flips the current follow state; unfollowing switches the queued action to
                // UNFOLLOW.
                if (row.friend.getIs_following()) {
                    row.friend.setIs_following(Boolean.FALSE);
                    action = SendFriendActionWorker.Action.UNFOLLOW;
                } else {
                    row.friend.setIs_following(Boolean.TRUE);
                }
                SendFriendActionWorker.enqueue(row.friend.getFriend_soltatorId(), action);
                // Sets the record's screen to 2 before it is saved.
                row.friend.setScreen(2);
                // insertOrReplace overwrites any stored row for this friend, so the saved record
                // reflects the toggled state.
                DaoProvider.getUsersFbFriendsDao().insertOrReplace(row.friend);
                return;
        }
    }
}

/*
 * Executes one queued task chosen by an integer code, casting the stored target and argument to
 * the types that code expects. The constructor only records the code and the two objects. Each
 * run() call does the work once, on whatever thread calls it; PerfPreferencesStore, for example,
 * posts code 0 to its executor. The tasks touch preferences, images, scroll views, popups,
 * adapters, carts and view models. A code paired with objects of the wrong types fails with
 * ClassCastException.
 */
package app.perf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.location.Address;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.ListPopupWindow;

import com.soltator.CoreApplication;
import com.soltator.activities.SearchWineActivity;
import com.soltator.activities.SplashActivity;
import com.soltator.checkout.activities.AddressFinderActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.fragments.DecimalReviewFragment;
import com.soltator.jsonModels.BasicUser;
import com.soltator.jsonModels.WebSocketSearchResponse;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.restmanager.jsonModels.MerchandizingConfig;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.viewModels.VintageDetailsViewModel;
import com.soltator.views.CustomHorizontalScroll;
import com.soltator.views.PicassoHelper;
import com.soltator.views.R;
import com.soltator.views.StardustTextureView;
import com.soltator.views.ViewUtils;

import app.listeners.DispatchListener;

import callbacks.ReviewsTask;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.auth.MentionSearchResultHandler;
import app.auth.MentionPopupHelper;
import app.auth.CartValidator;
import app.auth.PriceAvailabilityHelper;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.callbacks.EntryConsumer;
import app.callbacks.ProfileImageCallback;

import ui.MentionUserAdapter;
import ui.PlaceholderDrawables;

import app.ui2.StyleBrowserActivity2;

import database.DaoProvider;
import crash.CrashReporter;

// Runs one of several small tasks; taskType picks the task and how target and argument are read.
public final class DispatchRunnable implements Runnable {

    /**
     * Selects the branch in run(): values 0 to 14 have their own cases, and every other value runs
     * the default reviews task.
     */
    public final int taskType;
    /**
     * Stored untyped; each case casts them, so a pairing that does not match the code throws
     * ClassCastException only when run() executes.
     */
    public final Object target, argument;

    /**
     * The parameters are ordered target, argument, then code, which differs from the field order.
     */
    public DispatchRunnable(Object target, Object argument, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Each case ends in break, so exactly one task runs per call.
        switch (taskType) {
            case 0:
                PerfPreferencesStore store = (PerfPreferencesStore) target;
                Context ctx = (Context) argument;
                // Checked again because several loads may have been queued while prefs was null; a
                // task that finds it already set does nothing, and a null context leaves it unset.
                if (store.prefs == null && (ctx != null)) {
                    // MODE_PRIVATE limits the preferences file to this app.
                    store.prefs = ctx.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE);
                }
                break;
            case 1: {
                ProfileImageCallback callback = (ProfileImageCallback) target;
                app.model.UserProfile currentUser = (app.model.UserProfile) argument;
                Objects.requireNonNull(callback);
                // A null or empty URL leaves the image view and the empty-state view as they were.
                if (!TextUtils.isEmpty(currentUser.imageUrl)) {
                    // The image is fitted and center-cropped to the target view, shows the user
                    // placeholder while loading, and passes through the profile transformation.
                    RequestCreator request = Picasso.get().load(currentUser.imageUrl);
                    request.fit();
                    request.centerCrop();
                    request.placeholder(PicassoHelper.getUserPlaceholderImage());
                    request.transform(PicassoHelper.profileImageTransformation);
                    request.into(callback.holder.wineDelegate, null);
                    // Hidden as soon as the load is queued, not when the image arrives.
                    callback.holder.emptyStateDelegate.setVisibility(View.GONE);
                }
                break;
            } case 2: {
                SearchWineActivity searchActivity = (SearchWineActivity) target;
                View scroll = (View) argument;
                // Every tracked view other than the given one is reset: 17 is View.FOCUS_LEFT, so
                // fullScroll moves it to its left edge, and then it is disabled.
                Iterator iterator = searchActivity.activeScrollViews.iterator();
                while (iterator.hasNext()) {
                    View view = (View) iterator.next();
                    if (view != null && view != scroll) {
                        // Entries are assumed to be CustomHorizontalScroll; null entries are
                        // skipped.
                        CustomHorizontalScroll scroller = (CustomHorizontalScroll) view;
                        scroller.fullScroll(17);
                        scroller.setDisableStatus(true);
                    }
                }
                // After clearing, the list holds only the given view, or nothing when it is null,
                // so at most one view stays active.
                searchActivity.activeScrollViews.clear();
                if (scroll != null) {
                    searchActivity.activeScrollViews.add(scroll);
                }
                break;
            } case 3: {
                SplashActivity splash = (SplashActivity) target;
                List<String> refresh = (List<String>) argument;
                Objects.requireNonNull(splash);
                // Each string goes to EntryConsumer with mode 0 in list order, and the activity
                // finishes only after all of them have been handled.
                refresh.forEach(new EntryConsumer(splash, 0));
                splash.finish();
                break;
            } case 4: {
                View view = (View) target;
                StardustTextureView textureView = (StardustTextureView) argument;
                View parent = view;
                View topParent = view;
                // getLocationInWindow fills this pair with the view's left and top in window
                // coordinates.
                int[] outLocation = new int[]{0, 0};
                parent.getLocationInWindow(outLocation);
                // x is the view's horizontal center in the window and y is a fixed 85dp converted
                // to pixels; for a view at left 100 with width 200, x is 200. The last two
                // arguments are half the view's width and half its height.
                textureView.moveTo(new Point(outLocation[0] + parent.getWidth() / 2, ViewUtils.dipToPixel(view.getContext(), 85.0F)), topParent.getWidth() / 2,  topParent.getHeight() / 2);
                break;
            } case 5:
                app.list.ItemListScreen listScreen = (app.list.ItemListScreen) target;
                List items = (List) argument;
                listScreen.adapter.submitList(items);
                break;
            case 6:
                app.checkout.LocationSettingsChecker location = (app.checkout.LocationSettingsChecker) target;
                Address detectedLocation = (Address) argument;
                // The host's activity supplies the cart, the loading state and the shipping view
                // model used below.
                AddressFinderActivity finder = ((app.address.AddressLocationHost) location.host).activity;
                // Only a non-empty detected country that differs from the current shipping
                // country, compared ignoring case, triggers an availability check. Otherwise,
                // including when there is no cart, the address is selected directly.
                if (finder.cart != null && !TextUtils.isEmpty(detectedLocation.getCountryCode()) && !detectedLocation.getCountryCode().equalsIgnoreCase(((app.address.AddressLocationHost) location.host).activity.cart.shipping_country)) {
                    AddressFinderActivity finderActivity = (((app.address.AddressLocationHost) location.host).activity);
                    // Loading is turned on before the request is sent.
                    finderActivity.setLoading(true);
                    app.shipping.ShippingViewModel loadAvailabilities = finderActivity.shippingViewModel;
                    long shippingId = ((app.address.AddressLocationHost) location.host).activity.cart.merchant_id;
                    String queryCode = detectedLocation.getCountryCode();
                    // The check uses the cart's merchant id and the detected country code, and
                    // carries the address along. The observer registered next also gets the host,
                    // the address and mode 1, and is bound to the activity's lifecycle.
                    loadAvailabilities.loadAvailability(shippingId, queryCode, detectedLocation);
                    loadAvailabilities.availability.observe(((app.address.AddressLocationHost) location.host).activity, new com.stripe.android.stripe3ds2.views.ShippingAvailabilityObserver((app.address.AddressLocationHost) location.host, detectedLocation, 1));
                } else {
                    AddressFinderActivity.selectAddress(((app.address.AddressLocationHost) location.host).activity, detectedLocation);
                }
                ((app.address.AddressLocationHost) location.host).onComplete();
                break;
            case 7:
                MentionSearchResultHandler searchHandler = (MentionSearchResultHandler) target;
                WebSocketSearchResponse response = (WebSocketSearchResponse) argument;
                Objects.requireNonNull(searchHandler);
                // A null response, a null payload, a null user list and an empty list all count as
                // no results.
                if (response == null || response.payload == null || response.payload.users == null || response.payload.users.isEmpty()) {
                    MentionPopupHelper helper = searchHandler.helper;
                    MentionPopupHelper.MentionListener listener = helper.listener;
                    // Without a listener the inline popup is in use, so no results simply dismiss
                    // it.
                    if (listener == null) {
                        helper.dismissPopup();
                        break;
                    } else {
                        // Any listener is assumed to be a DecimalReviewFragment.MentionCallback;
                        // nothing changes while its fragment is not attached.
                        DecimalReviewFragment.MentionCallback mentionCallback = (DecimalReviewFragment.MentionCallback) listener;
                        if (mentionCallback.fragment.isAdded()) {
                            mentionCallback.fragment.mentionsFragment.setUsers(null);
                            // The empty view appears only when the query is exactly "@"; for "@a"
                            // the list is just cleared.
                            if ("@".equals(mentionCallback.fragment.mentionsFragment.query)) {
                                mentionCallback.fragment.mentionsFragment.setEmptyViewVisible(true);
                            }
                        }
                        break;
                    }
                } else {
                    MentionPopupHelper helper = searchHandler.helper;
                    MentionPopupHelper.MentionListener listener = helper.listener;
                    if (listener == null) {
                        List<BasicUser> mentionUser = response.payload.users;
                        // The popup is created once and reused. Its width comes from a dimension
                        // resource, or from the full screen width in pixels when that resource is
                        // missing.
                        if (helper.popup == null) {
                            helper.popup = new ListPopupWindow(helper.context);
                            try {
                                helper.popupWidth = (int) helper.context.getResources().getDimension(R.dimen.scrollview_width);
                            } catch (Resources.NotFoundException e) {
                                helper.popupWidth = helper.context.getResources().getDisplayMetrics().widthPixels;
                            }
                        }
                        if (mentionUser != null) {
                            // The caret offset picks the text line that the popup is placed
                            // against.
                            int start = helper.editText.getSelectionStart();
                            Layout layout = helper.editText.getLayout();
                            // Before the field has a layout, nothing is shown and the old adapter
                            // is kept.
                            if (layout != null) {
                                int line = layout.getLineForOffset(start);
                                int baseline = layout.getLineBaseline(line);
                                // Ascent is usually negative, so baseline plus ascent gives the
                                // top of the caret's line, measured from the top of the text
                                // layout.
                                int ascent = layout.getLineAscent(line);
                                // When the popup is showing, placement is redone only if the
                                // adapter exists and its old count and the new list size fall on
                                // different sides of 3. The height depends on min(size, 3). In
                                // every other case with it showing, including no adapter yet, it
                                // skips straight to replacing the adapter.
                                label127:
                                {
                                    if (helper.popup.isShowing()) {
                                        if (helper.adapter == null || helper.adapter.getCount() >= 3 || mentionUser.size() < 3) {
                                            if (helper.adapter == null || helper.adapter.getCount() < 3 || mentionUser.size() >= 3) {
                                                break label127;
                                            }
                                        }
                                    }
                                    helper.popup.setAnchorView(helper.anchorView);
                                    // With ignoreLineOffset set, the popup keeps the anchor's
                                    // default vertical position.
                                    helper.popup.setVerticalOffset(!helper.ignoreLineOffset ? baseline + ascent : 0);
                                    // The popup is 30dp narrower than the stored width.
                                    helper.popup.setWidth(helper.popupWidth - ViewUtils.dipToPixel(helper.context, 30.0F));
                                    ListPopupWindow popup = helper.popup;
                                    // The height is 50dp per user, capped at three rows: 2 users
                                    // give 100dp and 7 users give 150dp.
                                    int popupHeight = ViewUtils.dipToPixel(helper.context, Math.min(Math.min(mentionUser.size(), 3), 3) * 50);
                                    Objects.requireNonNull(popup);
                                    // Follows ListPopupWindow's height rule: a negative value is
                                    // accepted only if it is WRAP_CONTENT (-2) or MATCH_PARENT
                                    // (-1).
                                    if (popupHeight < 0 && -2 != popupHeight && -1 != popupHeight) {
                                        throw new IllegalArgumentException(
                                                "Invalid height. Must be a positive value, MATCH_PARENT, or WRAP_CONTENT.");
                                    } else {
                                        popup.setHeight(popupHeight);
                                        try {
                                            // BadTokenException is thrown when the window token is
                                            // no longer valid. The popup then stays hidden, but
                                            // the adapter below is still replaced.
                                            helper.popup.show();
                                        } catch (WindowManager.BadTokenException ignored) {
                                        }
                                    }
                                }
                                // A new adapter is built for every result, and DispatchListener
                                // with code 11 receives its item events.
                                helper.adapter = new MentionUserAdapter(helper.context, new DispatchListener(helper, 11), mentionUser);
                                helper.popup.setAdapter(helper.adapter);
                            }
                        }
                    } else {
                        List<BasicUser> mentionUser = response.payload.users;
                        DecimalReviewFragment.MentionCallback mentionCallback = (DecimalReviewFragment.MentionCallback) listener;
                        // Both the fragment and its mentions fragment must be attached before the
                        // users are handed over.
                        if (mentionCallback.fragment.isAdded() && mentionCallback.fragment.mentionsFragment.isAdded()) {
                            mentionCallback.fragment.mentionsFragment.setUsers(mentionUser);
                        }
                    }
                }
                break;
            case 8:
                PriceAvailabilityHelper.PriceAvailabilityCallback priceCallback = (PriceAvailabilityHelper.PriceAvailabilityCallback) target;
                PriceAvailabilityResponse priceResponse = (PriceAvailabilityResponse) argument;
                // The response is forwarded unchanged.
                priceCallback.onResult(priceResponse);
                break;
            case 9: {
                CartValidator.ShipToCallback errorHandling = (CartValidator.ShipToCallback) target;
                String cartCode = (String) argument;
                // Both failure cases give the callback's onFailure a fixed message plus the cart
                // code taken from the argument.
                errorHandling.onFailure("fetch ship to failed", cartCode);
                break;
            } case 10:
                CartValidator.UpdateCartCallback updateCallback = (CartValidator.UpdateCartCallback) target;
                String cartCode = (String) argument;
                updateCallback.onFailure("update cart failed", cartCode);
                break;
            case 11: {
                app.ui2.ExploreUpdater feedUi = (app.ui2.ExploreUpdater) target;
                List updateList = (List) argument;
                Objects.requireNonNull(feedUi);
                // A null or empty list changes nothing and keeps the current adapter.
                if (updateList != null && !updateList.isEmpty()) {
                    feedUi.activity.loadingDelegate.objectTypeName = feedUi.activity.getObjectTypeName();
                    // Each non-empty update builds a new adapter, so earlier items are replaced
                    // rather than added to.
                    feedUi.activity.loadingDelegate.adapter = new PlaceholderDrawables(feedUi.activity.loadingDelegate.activity, null, null, false, feedUi.activity.loadingDelegate.activity.getSupportFragmentManager(), null);
                    if (feedUi.activity.loadingDelegate.adapter.items != null) {
                        feedUi.activity.loadingDelegate.adapter.items.addAll(updateList);
                        feedUi.activity.loadingDelegate.adapter.notifyItemsChanged();
                    }
                    // View all appears once the adapter holds three or more items: 2 items do not
                    // show it, 3 do.
                    if (feedUi.activity.loadingDelegate.adapter.getItems().size() >= 3) {
                        feedUi.activity.loadingDelegate.showViewAll();
                    }
                    // Runs after the adapter and the view-all state are set.
                    feedUi.activity.loadingDelegate.refresh();
                }
                break;
            } case 12: {
                StyleBrowserActivity2 styleMarket = (StyleBrowserActivity2) target;
                Intent nextActivityIntent = (Intent) argument;
                styleMarket.startActivity(nextActivityIntent);
                break;
            } case 13:
                app.history.ItemCallback super2 = (app.history.ItemCallback) target;
                tracking.ItemAction action = (tracking.ItemAction) argument;
                Objects.requireNonNull(super2);
                // Only this action moves campaigns; for any other action only the refresh below
                // runs.
                if (tracking.ItemAction.SUPER_CARD_NUMBER_ONE_WINE.equals(action)) {
                    app.history.ResultsAdapter adapter = super2.owner;
                    List<MerchandizingCampaign> superSection = adapter.pendingCampaigns;
                    // Locking on the adapter keeps the scan and inserts apart from other code that
                    // synchronizes on the same adapter.
                    synchronized (adapter) {
                        if (!superSection.isEmpty()) {
                            Iterator<MerchandizingCampaign> iterator = superSection.iterator();
                            while (iterator.hasNext()) {
                                MerchandizingCampaign campaign = iterator.next();
                                MerchandizingConfig.Location campaignLocation = campaign.config.location;
                                // Campaigns with no location, or with any other section, stay
                                // pending.
                                if (campaignLocation != null
                                        && (MerchandizingConfig.Section.IN_SUPERCARDS.equals(campaignLocation.getSection())
                                        || MerchandizingConfig.Section.BELOW_SUPERCARDS.equals(campaign.config.location.getSection()))) {
                                    // The insert position is computed again for each campaign.
                                    // Removing through the iterator lets the list shrink while it
                                    // is walked without a ConcurrentModificationException.
                                    adapter.insertCampaign(adapter.getCampaignInsertPosition(), campaign);
                                    iterator.remove();
                                }
                            }
                        }
                    }
                }
                // Called for every action, whether or not a campaign was moved.
                super2.owner.refresh();
                break;
            case 14: {
                VintageDetailsViewModel viewModel = (VintageDetailsViewModel) target;
                Long newId = (Long) argument;
                Objects.requireNonNull(viewModel);
                // loadVintage runs first with the id. The vintage is then read from the DAO on the
                // calling thread and stored on the view model, and its details are built with the
                // application resources and flag true.
                viewModel.loadVintage(newId);
                viewModel.vintage = DaoProvider.getVintageDao().load(newId);
                viewModel.loadVintageDetails(CoreApplication.instance.getResources(), viewModel.vintage, true);
                break;
            } default: {
                // Any code outside 0 to 14 ends up here, so an unknown code is treated as this
                // task.
                VintageDetailsViewModel viewModel = (VintageDetailsViewModel) target;
                Vintage v = (Vintage) argument;
                Objects.requireNonNull(viewModel);
                // Logged on the calling thread; the work itself runs later on the view model's
                // executor as a ReviewsTask with mode 1.
                CrashReporter.getInstance().log("LoadTasteCharacteristicsEvent");
                viewModel.executor.execute(new ReviewsTask(viewModel, v, 1));
                break;
            }
        }
    }
}

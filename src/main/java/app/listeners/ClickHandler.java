/*
 * Routes one click to one of many screens through a single View.OnClickListener. The constructor
 * stores a target object and an integer action. onClick switches on the action, casts the target
 * to the type that branch expects, and runs that screen's response. The responses include
 * finishing or starting activities with extras, showing a confirmation dialog, changing view
 * visibility, reloading a list, posting an event and tracking analytics. Branches share no state
 * except one analytics event constant. The target's type must match its action, since a mismatch
 * fails only at click time with a ClassCastException.
 */
package app.listeners;

import actions.ActionHandler;

import analytics.Analytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.viewpager2.widget.ViewPager2;

import app.auth.ActionDispatcher;
import app.auth.ActivityLinks;

import bands.ShowSearchEvent;

import callbacks.DialogClickListener;
import callbacks.DismissListener;
import callbacks.OverlayActivity;

import cards.EditorNoteCard;
import app.vintage.cards.PerfTracker;
import app.vintage.cards.WineDetailFragment;

import app.checkout.AddressFieldMapper;
import checkout.DeliveryInstructionsSection;

import checks.ViewFinder;

import com.google.android.play.core.assetpacks.DeviceHelper;
import com.twitter.sdk.android.tweetcomposer.ComposerView;
import com.soltator.activities.BaseWineActivity;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.CropPhotoActivity;
import com.soltator.activities.EditorNoteActivity;
import com.soltator.activities.ExplainUserPricePopupActivity;
import com.soltator.activities.FilterSelectActivity;
import com.soltator.activities.NewPasswordActivity;
import com.soltator.activities.PopupBaseActivity;
import com.soltator.activities.ProductShowcaseActivity;
import com.soltator.activities.RatingActivity;
import com.soltator.activities.SearchWineActivity;
import com.soltator.activities.SignInRecoveryActivity;
import com.soltator.activities.TopListsDetailsActivity;
import com.soltator.activities.UnmatchedPreviewActivity;
import com.soltator.activities.WelcomebackActivity;
import com.soltator.checkout.activities.BillingAddressActivity;
import com.soltator.checkout.activities.DeliveryInstructionsActivityWithBottomSheetBehaviour;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UserStatistics;
import com.soltator.fragments.FilterTypeFragment;
import com.soltator.marketsection.MerchantCartScreen;
import com.soltator.marketsection.activities.BaseMarketActivity;
import com.soltator.marketsection.activities.MixedCaseActivity;
import com.soltator.marketsection.activities.ShoppingCartActivity;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.marketsection.activities.WineClubManagementPreviewActivity;
import com.soltator.viewmodels.CropPhotoViewModel;
import com.soltator.workers.SendFriendActionWorker;

import connectivity.ConnectivityHelper;

import org.greenrobot.eventbus.EventBus;

import app.history.ClubSubscriptionAdapter;
import app.history.ObjectTabsAdapter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import location.LocationProvider;

import market.cards.BandAdapter;
import market.cards.ClubInfoSection;
import market.SearchBandCard;

import payments.PaymentMethod;

import app.ui2.WinePreferenceDetailBaseActivity;

import androidx.collection.LongSparseArray;

import app.profile.FindFriendsFragment2;
import app.profile.SearchAllSoltatorFragment2;

import app.callbacks2.CallbackDispatcher;

import search.users.SearchUserAdapter;

import app.merchandising.BottleHelper;

import showcase.ShowcaseManager;

import usercards.UserCardHelper;

import app.startup.BackgroundJob;

import app.di.KeyValueStorage;

import toplists.TopListHeaderBinding;

import tracking.AnalyticsProperties;

import app.transport.CallbackAdapter;

import soltator.web.app.R;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Picks the onClick branch: 0 through 28 each have their own case, and any other value falls
     * to the club info branch.
     */
    public final int action;
    /**
     * Object the chosen branch casts and acts on; its runtime type has to match the cast in that
     * branch, because nothing checks the pairing before a click happens.
     */
    public final Object target;

    /**
     * Takes the target first and the action code second, the reverse of the field order; neither
     * argument is validated here.
     */
    public ClickHandler(Object target, int i) {
        this.action = i;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Read before the switch because both the wine club preview branch (27) and the club info
        // branch (default) report under this event, with their Action property telling them apart.
        Analytics.AnalyticsEvent analyticsEvent = Analytics.AnalyticsEvent.WINE_CLUB_MANAGEMENT_ACTION;
        switch (this.action) {
            case 0:
                ComposerView composerView = (ComposerView) this.target;
                // Passes the composer's tweet text, read at the moment of the click, to its K1
                // member.
                composerView.K1.a(composerView.getTweetText());
                return;
            case 1:
                CommentFeedActivity commentFeedActivity = (CommentFeedActivity) this.target;
                int commentFeedDefault = CommentFeedActivity.DEFAULT_VALUE;
                // Hands the activity and a CallbackAdapter built with selector 7 to the
                // dispatcher; the actual response to this click is decided by that adapter, not
                // here.
                ActionDispatcher.dispatch(commentFeedActivity, new CallbackAdapter(commentFeedActivity, 7));
                return;
            case 2:
                CropPhotoActivity cropPhotoActivity = (CropPhotoActivity) this.target;
                int cropPhotoDefault = CropPhotoActivity.DEFAULT_VALUE;
                ViewFinder.checkParameter(cropPhotoActivity, "this$0");
                CropPhotoViewModel cropPhotoViewModel = cropPhotoActivity.cropPhotoViewModel;
                // A view model that was never assigned goes to throwUninitialized with the field
                // name, and the throw after it ends the branch, so the post below never runs on a
                // null model.
                if (cropPhotoViewModel == null) {
                    ViewFinder.throwUninitialized("cropPhotoViewModel");
                    throw null;
                }
                // LiveData postValue delivers on the main thread later rather than at once, so
                // observers of the crop action event see the cancel only after this click handler
                // returns.
                cropPhotoViewModel.getCropActionEvent().postValue(CropPhotoViewModel.CropAction.FinishTransitionWithResultCancel);
                return;
            case 3:
                FragmentActivity explainUserPricePopupActivity = (ExplainUserPricePopupActivity) this.target;
                int explainUserPriceDefault = ExplainUserPricePopupActivity.DEFAULT_VALUE;
                // Reverses the activity's enter transition where one was set up and otherwise acts
                // like a plain finish; case 4 does the same for the popup base type.
                explainUserPricePopupActivity.supportFinishAfterTransition();
                return;
            case 4:
                PopupBaseActivity popupBaseActivity = (PopupBaseActivity) this.target;
                int popupBaseDefault = PopupBaseActivity.DEFAULT_VALUE;
                popupBaseActivity.supportFinishAfterTransition();
                return;
            case 5:
                ProductShowcaseActivity productShowcaseActivity = (ProductShowcaseActivity) this.target;
                int productShowcaseDefault = ProductShowcaseActivity.DEFAULT_VALUE;
                Objects.requireNonNull(productShowcaseActivity);
                // Connectivity is checked first: offline, the overlay, tracking and background job
                // are all skipped and only the toast is shown. Online, the overlay is set to alpha
                // 0 and made visible before animating to 1, which gives a fade-in instead of a
                // sudden cover.
                if (DeviceHelper.isOnline()) {
                    ((FrameLayout) productShowcaseActivity.binding.overlay).setAlpha(0.0f);
                    ((FrameLayout) productShowcaseActivity.binding.overlay).setVisibility(View.VISIBLE);
                    ((FrameLayout) productShowcaseActivity.binding.overlay).animate().alpha(1.0f);
                    productShowcaseActivity.eventTracker.logEvent(Analytics.AnalyticsEvent.SHOWCASE_SCREEN_BUTTON_TRY_US);
                    ShowcaseManager showcaseManager = productShowcaseActivity.showcaseManager;
                    Context context = view.getContext();
                    // requireNonNull throws a NullPointerException here if the showcase manager is
                    // missing, before any background work starts.
                    Objects.requireNonNull(showcaseManager);
                    // The job, built with the clicked view's context and selector 1, runs on a new
                    // thread of its own, so the click returns without waiting for it.
                    new Thread(new BackgroundJob(context, 1)).start();
                    return;
                }
                Toast.makeText(productShowcaseActivity, productShowcaseActivity.getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                return;
            case 6:
                RatingActivity ratingActivity = (RatingActivity) this.target;
                LongSparseArray<String> priceMap = RatingActivity.PRICE_KEYS;
                Objects.requireNonNull(ratingActivity);
                // Nothing is changed on the tap itself: a dialog asks first, the positive button
                // passes the activity to DialogClickListener with selector 1, and the negative one
                // uses the shared DismissListener instance.
                AlertDialog.Builder builder = new AlertDialog.Builder(ratingActivity);
                builder.setTitle(R.string.remove_my_rating_confirm_text);
                builder.setPositiveButton(android.R.string.yes, new DialogClickListener(ratingActivity, 1));
                builder.setNegativeButton(android.R.string.no, DismissListener.INSTANCE);
                builder.create().show();
                return;
            case 7:
                SignInRecoveryActivity signInRecoveryActivity = (SignInRecoveryActivity) this.target;
                int signInRecoveryDefault = SignInRecoveryActivity.DEFAULT_VALUE;
                Objects.requireNonNull(signInRecoveryActivity);
                Intent intent = new Intent(signInRecoveryActivity, NewPasswordActivity.class);
                intent.putExtra("email", signInRecoveryActivity.emailInput.getText().trim());
                signInRecoveryActivity.startActivity(intent);
                // Called straight after startActivity so the slide-in-from-right and out-to-left
                // animations replace the default transition for this forward step.
                signInRecoveryActivity.overridePendingTransition(R.anim.in_from_right_animation, R.anim.out_from_left_animation);
                return;
            case 8:
                TopListsDetailsActivity topListsDetailsActivity = (TopListsDetailsActivity) this.target;
                TopListHeaderBinding headerBinding = topListsDetailsActivity.binding.header;
                // Integer.MAX_VALUE lifts the line limit so the whole description shows; the
                // second call adds 2dp between lines while the multiplier of 1.0 leaves normal
                // spacing unscaled.
                headerBinding.description.setMaxLines(Integer.MAX_VALUE);
                headerBinding.description.setLineSpacing(topListsDetailsActivity.getResources().getDimension(R.dimen.dimen_2dp), 1.0f);
                return;
            case 9:
                Activity overlayActivity = (OverlayActivity) this.target;
                int overlayDefault = OverlayActivity.DEFAULT_VALUE;
                // A plain finish with no exit transition, unlike cases 3 and 4.
                overlayActivity.finish();
                return;
            case 10:
                UnmatchedPreviewActivity unmatchedPreviewActivity = (UnmatchedPreviewActivity) this.target;
                int unmatchedPreviewDefault = UnmatchedPreviewActivity.DEFAULT_VALUE;
                KeyValueStorage storage = unmatchedPreviewActivity.eventTracker;
                Analytics.AnalyticsEvent discardEvent = Analytics.AnalyticsEvent.CAMERA_FLOW__BUTTON_DISCARD;
                // The discard event carries how many times it has occurred, read from the same
                // storage object that logs it.
                storage.logEvent(discardEvent, "Event occurences", storage.getOccurrences(discardEvent));
                Map<String, String> map = AnalyticsProperties.properties;
                // The match status is read from the shared analytics properties map at click time;
                // if the key is absent, the tracked pair holds null.
                Serializable[] matchStatus = {"API - Match status", (Serializable) ((HashMap) AnalyticsProperties.properties).get("API - Match status")};
                Analytics.getInstance().track(Analytics.AnalyticsEvent.CAMERA_FLOW_ANALYZING_FEEDBACK_CANCEL, matchStatus);
                // The activity closes only after both events have been sent.
                unmatchedPreviewActivity.finish();
                return;
            case 11:
                BaseWineActivity wineActivity = (BaseWineActivity) this.target;
                int wineActivityDefault = BaseWineActivity.DEFAULT_VALUE;
                // All behaviour for this click lives in the activity's onActionClicked.
                wineActivity.onActionClicked();
                return;
            case 12:
                WelcomebackActivity welcomebackActivity = (WelcomebackActivity) this.target;
                int welcomebackDefault = WelcomebackActivity.DEFAULT_VALUE;
                welcomebackActivity.eventTracker.logEvent(Analytics.AnalyticsEvent.SIGN_IN_BUTTON_GOOGLE);
                // The Google button is disabled before sign-in starts, and a disabled view
                // delivers no clicks, so repeated taps cannot launch a second flow while one is
                // running.
                welcomebackActivity.googleButton.setEnabled(false);
                welcomebackActivity.signInWithGoogle();
                return;
            case 13:
                EditorNoteCard editorNoteCard = (EditorNoteCard) this.target;
                Objects.requireNonNull(editorNoteCard);
                // The intent's context and the activity that starts it both come from the card's
                // section; the offer title and editor's note come from the deal's promo page
                // information.
                Intent editorNoteIntent = new Intent(editorNoteCard.section.activity, EditorNoteActivity.class);
                editorNoteIntent.putExtra("arg_offer_title", editorNoteCard.section.item.deal.promo_page_information.offer_title);
                editorNoteIntent.putExtra("arg_note", editorNoteCard.section.item.deal.promo_page_information.editors_note);
                editorNoteCard.section.activity.startActivity(editorNoteIntent);
                // Slide-up animations replace the default transition for the note screen.
                editorNoteCard.section.activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                return;
            case 14:
                PerfTracker perfTracker = (PerfTracker) this.target;
                // The tracker's owner has to be a BaseWineActivity for this cast; its state is
                // updated with false.
                BaseWineActivity ownerActivity = (BaseWineActivity) perfTracker.owner;
                ownerActivity.updateState(false);
                return;
            case 15:
                ((WineDetailFragment) this.target).controller.onCloseClicked();
                return;
            case 16:
                BillingAddressActivity billingAddressActivity = (BillingAddressActivity) this.target;
                // Switches the billing address block from summary to editing by showing the edit
                // container and hiding the summary; View.GONE also frees the summary's layout
                // space.
                billingAddressActivity.binding.editContainer.setVisibility(View.VISIBLE);
                billingAddressActivity.binding.summaryContainer.setVisibility(View.GONE);
                return;
            case 17:
                DeliveryInstructionsSection deliverySection = (DeliveryInstructionsSection) this.target;
                // A support value of 1 edits the instructions in a dialog seeded with the field's
                // current text; any other value opens the full delivery instructions screen
                // instead.
                if (deliverySection.cart.merchant.shipping_options.deliveryInstructions.support.intValue() == 1) {
                    AddressFieldMapper.showInstructionsDialog(deliverySection.activity, deliverySection.instructionsField.getEditText().getText().toString());
                    return;
                }
                ComponentActivity componentActivity = deliverySection.activity;
                long cartId = deliverySection.cart.id;
                String text = deliverySection.instructionsField.getText();
                int addressFieldDefault = AddressFieldMapper.DEFAULT_VALUE;
                // The cart id and current text travel as extras. Starting for result with request
                // code 1000 means the reply comes back to the section's activity under that code.
                Intent deliveryIntent = new Intent(componentActivity, DeliveryInstructionsActivityWithBottomSheetBehaviour.class);
                deliveryIntent.putExtra("ARG_SHOPPING_CART_ID", cartId);
                deliveryIntent.putExtra("delivery_instructions_text", text);
                componentActivity.startActivityForResult(deliveryIntent, 1000);
                return;
            case 18:
                FilterTypeFragment.FacetAdapter filterAdapter = (FilterTypeFragment.FacetAdapter) this.target;
                FilterTypeFragment fragment = filterAdapter.fragment;
                // Facets are reloaded for the fragment's current filter type on every click, not
                // cached.
                List<FilterSelectActivity.Selection> filterItems = fragment.facetHelper.loadFacets(fragment.filterType);
                // The diff compares the list the adapter still holds with the fresh one, with move
                // detection on. The new list is installed before dispatchUpdatesTo, so any
                // rebinding triggered by the notifications reads the new data.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(filterAdapter.new FilterDiffCallback(filterAdapter.facets, filterItems), true);
                filterAdapter.facets = filterItems;
                diffResult.dispatchUpdatesTo(filterAdapter);
                return;
            case 19:
                FindFriendsFragment2 findFriendsFragment = (FindFriendsFragment2) this.target;
                // With no source set, the click does nothing at all.
                if (findFriendsFragment.source != null) {
                    // The buttons switch to the follow-all state before the connectivity check, so
                    // they change even when offline.
                    findFriendsFragment.followAllButton.setVisibility(View.VISIBLE);
                    findFriendsFragment.unfollowAllButton.setVisibility(View.GONE);
                    SearchUserAdapter searchUserAdapter = findFriendsFragment.friendsAdapter.listTab;
                    List<SearchUserAdapter.UserItem> users = searchUserAdapter.items;
                    Context userContext = searchUserAdapter.activity;
                    int userCardDefault = UserCardHelper.DEFAULT_VALUE;
                    Analytics.AnalyticsEvent followEvent = Analytics.AnalyticsEvent.FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW;
                    if (ConnectivityHelper.isOnline()) {
                        if (users != null) {
                            for (SearchUserAdapter.UserItem userItem : users) {
                                UserVisibility visibility = UserCardHelper.resolveVisibility(userItem.getId(), userItem.getVisibility());
                                UserRelationship relationship = userItem.getRelationship();
                                // A user counts as pending when a follow request is open, and as
                                // followed only when no request is pending. For example,
                                // follow_requested true and is_followed_by_me true leave
                                // requestPending true and following false, so at most one of the
                                // two branches below runs per user.
                                boolean requestPending = relationship != null && relationship.getFollow_requested();
                                boolean following = relationship != null && relationship.getIs_followed_by_me();
                                if (requestPending) {
                                    following = false;
                                }
                                boolean canFollow = false;
                                boolean canRequest = false;
                                // Users in neither state get canFollow (visibility unknown or
                                // authorized) or canRequest, and the check below then leaves them
                                // untouched.
                                if (!requestPending && !following) {
                                    if (visibility == null || visibility.equals(UserVisibility.authorized)) {
                                        canFollow = true;
                                    } else {
                                        canRequest = true;
                                    }
                                }
                                // Only pending requests and existing follows are withdrawn here
                                if (!canFollow && !canRequest) {
                                    if (requestPending) {
                                        // When the user is not registered, the account creation
                                        // screen is started by class name through the adapter's
                                        // context instead of changing the relationship.
                                        if (LocationProvider.isRegistered()) {
                                            if (relationship != null) {
                                                // Toggling a true flag makes it false, so the check
                                                // below passes here: the cancel is tracked and an
                                                // UNREQUEST for this user id is queued through
                                                // SendFriendActionWorker.
                                                relationship.setFollow_requested(!relationship.getFollow_requested());
                                                if (!relationship.getFollow_requested()) {
                                                    Analytics.getInstance().track(followEvent, "Action", "Cancel request");
                                                    SendFriendActionWorker.enqueue(userItem.getId(), SendFriendActionWorker.Action.UNREQUEST);
                                                }
                                            }
                                        } else {
                                            Intent registerIntent = new Intent();
                                            registerIntent.setClassName(userContext, "com.soltator.activities.CreateNewAccountActivity");
                                            userContext.startActivity(registerIntent);
                                        }
                                    }
                                    if (following) {
                                        if (LocationProvider.isRegistered()) {
                                            if (relationship != null) {
                                                // Same toggle for follows: the flag goes false, the
                                                // unfollow is tracked and an UNFOLLOW is queued, and
                                                // the local follower count drops by one when
                                                // statistics exist, so 12 followers become 11.
                                                relationship.setIs_followed_by_me(!relationship.getIs_followed_by_me());
                                                UserStatistics statistics = userItem.getStatistics();
                                                if (!relationship.getIs_followed_by_me()) {
                                                    Analytics.getInstance().track(followEvent, "Action", "Unfollow");
                                                    SendFriendActionWorker.enqueue(userItem.getId(), SendFriendActionWorker.Action.UNFOLLOW);
                                                    if (statistics != null) {
                                                        statistics.setFollowers_count(statistics.getFollowers_count() - 1);
                                                    }
                                                }
                                            }
                                        } else {
                                            Intent registerIntent = new Intent();
                                            registerIntent.setClassName(userContext, "com.soltator.activities.CreateNewAccountActivity");
                                            userContext.startActivity(registerIntent);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Offline, no relationship is touched and only the offline message is
                        // shown.
                        ConnectivityHelper.showOfflineMessage();
                    }
                    // Runs on both the online and offline paths, so the list is redrawn either
                    // with the changed relationships or unchanged.
                    searchUserAdapter.listAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 20:
                SearchAllSoltatorFragment2 searchAllSoltatorFragment2 = (SearchAllSoltatorFragment2) this.target;
                int searchAllDefault = SearchAllSoltatorFragment2.DEFAULT_VALUE;
                Objects.requireNonNull(searchAllSoltatorFragment2);
                // The from extra is the search activity's own class name, and the fragment's
                // rendered query is passed as the initial search text.
                Intent searchIntent = new Intent(searchAllSoltatorFragment2.getActivity(), SearchWineActivity.class);
                searchIntent.putExtra("from", SearchWineActivity.class.getName());
                searchIntent.putExtra("Initial_query", searchAllSoltatorFragment2.renderedQuery);
                searchAllSoltatorFragment2.startActivity(searchIntent);
                return;
            case 21:
                ActionHandler actionHandler = (ActionHandler) this.target;
                // Same dispatch pattern as case 1, but with the handler's activity and a
                // CallbackDispatcher built with selector 15.
                ActionDispatcher.dispatch(actionHandler.activity, new CallbackDispatcher(actionHandler, 15));
                return;
            case 22:
                MerchantCartScreen merchantCartScreen = (MerchantCartScreen) this.target;
                int merchantCartDefault = MerchantCartScreen.DEFAULT_VALUE;
                Objects.requireNonNull(merchantCartScreen);
                Analytics.getInstance().track(Analytics.AnalyticsEvent.CART_BUTTON_BROWSER_MERCHANT);
                Intent exploreIntent = new Intent();
                // The explore screen is addressed by package name plus class name string rather
                // than a class reference, and the cart's merchant id is passed with it.
                exploreIntent.setClassName(merchantCartScreen.context.getPackageName(), "com.soltator.activities.ExploreResultsActivity");
                exploreIntent.putExtra("merchant_id", merchantCartScreen.cart.merchant_id);
                merchantCartScreen.startActivity(exploreIntent);
                return;
            case 23:
                MixedCaseActivity mixedCaseActivity = (MixedCaseActivity) this.target;
                int mixedCaseDefault = MixedCaseActivity.DEFAULT_VALUE;
                // Goes straight to checkout with Google Pay as the payment method and true as the
                // second argument.
                mixedCaseActivity.startCheckout(PaymentMethod.GOOGLE_PAY, true);
                return;
            case 24:
                ((WinePreferenceDetailBaseActivity) this.target).exploreDescription.performClick();
                return;
            case 25:
                ShoppingCartActivity shoppingCartActivity = (ShoppingCartActivity) this.target;
                // Shows the activity's current cart again, passing its own trackScreen value.
                shoppingCartActivity.showCart(shoppingCartActivity.cart, shoppingCartActivity.trackScreen);
                return;
            case 26:
                ViewPager2 viewPager = ((UserPreferenceActivity) this.target).binding.viewPager;
                // The pager's adapter has to be an ObjectTabsAdapter; it gives the Tried tab's
                // index, and the pager scrolls there smoothly.
                viewPager.setCurrentItem(((ObjectTabsAdapter) viewPager.getAdapter()).indexOfTab(ObjectTabsAdapter.Tab.TRIED), true);
                return;
            case 27:
                WineClubManagementPreviewActivity wineClubManagementPreviewActivity = (WineClubManagementPreviewActivity) this.target;
                int wineClubPreviewDefault = WineClubManagementPreviewActivity.DEFAULT_VALUE;
                Objects.requireNonNull(wineClubManagementPreviewActivity);
                // Each status property falls back to null when the status, or the previous or next
                // box, is missing, so a subscription without a next box is still tracked; the
                // Action value marks this as a contact request before the login dialog opens.
                Analytics.getInstance().track(analyticsEvent, "Club ID", wineClubManagementPreviewActivity.wineClub.id, "Subscription status", wineClubManagementPreviewActivity.subscriptionInfo.status != null ? wineClubManagementPreviewActivity.subscriptionInfo.status.getTrackingName() : null, "Previous box status", (wineClubManagementPreviewActivity.subscriptionInfo.boxPrevious == null || wineClubManagementPreviewActivity.subscriptionInfo.boxPrevious.status == null) ? null : wineClubManagementPreviewActivity.subscriptionInfo.boxPrevious.status.getTrackingName(), "Next box status", (wineClubManagementPreviewActivity.subscriptionInfo.boxNext == null || wineClubManagementPreviewActivity.subscriptionInfo.boxNext.status == null) ? null : wineClubManagementPreviewActivity.subscriptionInfo.boxNext.status.getTrackingName(), "Type", "Subscription management", "Action", "Contact Soltator");
                ActivityLinks.openLoginDialog(wineClubManagementPreviewActivity);
                return;
            case 28:
                BandAdapter bandCard = (SearchBandCard) this.target;
                int searchBandDefault = SearchBandCard.DEFAULT_VALUE;
                Objects.requireNonNull(bandCard);
                // Posts ShowSearchEvent(1) on the default EventBus for whichever subscribers are
                // registered there.
                EventBus.getDefault().post(new ShowSearchEvent(1));
                // The band's position is looked up at click time with findPosition, so it reflects
                // where the band currently sits.
                Analytics.getInstance().track(Analytics.AnalyticsEvent.MARKET_ACTION_BAND, "Band type", "WE search", "Action", "Show me", "Position of the band", bandCard.findPosition());
                return;
            default:
                // Any action outside 0 through 28 lands here and treats the target as a club info
                // section.
                ClubInfoSection clubInfoSection = (ClubInfoSection) this.target;
                // Without a tracking link, the click neither tracks nor opens anything.
                if (clubInfoSection.trackingLink != null) {
                    Analytics.getInstance().track(analyticsEvent, "Club ID", clubInfoSection.clubId, "Subscription status", clubInfoSection.subscription.status != null ? clubInfoSection.subscription.status.getTrackingName() : null, "Previous box status", clubInfoSection.subscription.boxPrevious.status != null ? clubInfoSection.subscription.boxPrevious.status.getTrackingName() : null, "Next box status", (clubInfoSection.subscription.boxNext == null || clubInfoSection.subscription.boxNext.status == null) ? null : clubInfoSection.subscription.boxNext.status.getTrackingName(), "Type", "Subscription management", "Action", "Track order");
                    ClubSubscriptionAdapter.ClubSubscriptionListener clubSubscriptionListener = clubInfoSection.listener;
                    String str = clubInfoSection.trackingLink;
                    // The section's listener is cast to BaseMarketActivity, which supplies both
                    // the shipment check and the shipments list.
                    BaseMarketActivity baseMarketActivity = (BaseMarketActivity) clubSubscriptionListener;
                    // The tracking link is opened with the shipment list only when shipments
                    // exist; otherwise the click ends after the analytics event.
                    if (baseMarketActivity.hasShipments()) {
                        BottleHelper.openShipmentTracking(baseMarketActivity, str, baseMarketActivity.shipments.shipments);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}

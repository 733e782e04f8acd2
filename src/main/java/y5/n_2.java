/*
 * Routes callbacks from Firebase, Play services tasks, chip groups, preference clicks, paging,
 * order summary flows and rating updates to the screen or component each instance was built with.
 * Only the target and the kind are stored, so an instance keeps no state between calls. Each
 * method reads its callback's arguments and updates or launches its target; the only values
 * returned are the activation task, the loaded metrics and the preference click flag.
 */
package y5;

import app.adventure.AdventureManager;

import android.content.Intent;
import android.location.Location;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Log;

import androidx.preference.Preference;

import app.network.ApiClient;

import app.auth.ActionDispatcher;
import app.auth.Constants;
import app.auth.WineRatingBinder;

import checkout.GooglePayHelper;

import com.google.android.material.chip.ChipGroup;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.twitter.sdk.android.tweetcomposer.internal.util.ObservableScrollView;
import com.soltator.activities.FacebookFriendsActivity;
import com.soltator.checkout.activities.DeliveryIntermediateActivity;
import com.soltator.checkout.activities.OrderSummaryActivity;
import com.soltator.checkout.activities.OrderSummaryBaseActivity;
import com.soltator.checkout.activities.WineClubOrderSummaryActivity;
import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.soltator.fragments.DecimalReviewFragment;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.restmanager.jsonModels.MarketEditorial;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.views.PaginatedRecyclerView;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ReviewViewHelper;
import com.soltator.workers.SendFriendActionWorker;

import databinding.ChipRowBinding;
import bindings.IncludeBinding;
import databinding.FragmentDecimalReviewBinding;

import editorial.EditorialCallback;

import java.util.List;

import map.NearbyMapFragment;

import com.squareup.picasso.Transformation;
import com.squareup.picasso.RequestCreator;

import org.json.JSONException;

import app.profile.FindFriendsFragment2;
import app.profile.ProfileFragment2;
import app.profile.SearchAllSoltatorFragment2;

import session.SessionManager;

import crashnative.AnalyticsHandle;
import crashnative.CrashlyticsHolder;

import deferred.DeferredProvider;
import deferred.DeferredRegistrar;

import soltator.web.app.R;
import android.view.View;

/**
 * Like m_2, one object for many listener interfaces. Only onCheckedChanged, onSuccess(Object) and onSuccess()
 * read a; every other method casts c to the target its interface expects.
 */
public final class n_2 implements com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection, ea.b_2, DeferredRegistrar.Registrant, com.google.android.gms.tasks.OnSuccessListener, com.google.android.gms.tasks.SuccessContinuation, ObservableScrollView.a_2,
        reviews.ReviewPanel.Listener, ActionDispatcher.Listener, WineRatingBinder.Listener,
        checkout.PaymentSheet.Listener, ChipGroup.OnCheckedChangeListener, PaginatedRecyclerView.OnLoadMoreListener,
        AdventureManager.Listener, market.MarketRepository.Listener, remote.RemoteLoader.Callback, Preference.OnPreferenceClickListener {
    /**
     * Kind tag: 14 for the review chips, 4 for remote config, and 8, 10 and 11 for the friends and
     * order flows; any other value falls to each switch's default branch, whose target differs per
     * method.
     */
    public final int a;
    /**
     * Target of every method; its runtime type must match the interface the instance is registered
     * under, or the cast throws ClassCastException.
     */
    public final Object c;

    public n_2(Object target, int kind) {
        a = kind;
        c = target;
    }

    @Override
    public void a(ea.a_2 handler) {
        ba.a_2 subscriber = (ba.a_2) c;
        // Holding the subscriber's monitor makes the type check, the conditional add and the
        // hand-off a single step for any other code that locks the same subscriber.
        synchronized (subscriber) {
            if (subscriber.c instanceof ea.c_2) {
                subscriber.d.add(handler);
            }
            subscriber.c.a(handler);
            return;
        }
    }

    @Override
    public void updateRatingView(Float rating, String editionYear, boolean hidden) {
        // Three states: hidden hides the whole rating area, a null rating hands the views back to
        // the view model's rating state, and otherwise the user's own rating replaces the rate
        // controls. ratingOverridden is true in the hidden and rated states and false only when
        // the view model's state is rebound.
        com.soltator.activities.WineDetailActivity activity = (com.soltator.activities.WineDetailActivity) c;
        if (hidden) {
            activity.ratingOverridden = true;
            activity.binding.rateLabel.setVisibility(View.GONE);
            activity.binding.ratingStars.setVisibility(View.GONE);
            activity.binding.reviewButton.setVisibility(View.GONE);
            activity.binding.userRatingContainer.setVisibility(View.GONE);
        } else if (rating == null) {
            activity.ratingOverridden = false;
            // Rebinds from the state's current value, so it shows at once rather than on its next
            // change.
            activity.bindRatingState(activity.viewModel.ratingState.getValue());
        } else {
            activity.ratingOverridden = true;
            activity.binding.rateLabel.setVisibility(View.GONE);
            activity.binding.ratingStars.setVisibility(View.GONE);
            activity.binding.reviewButton.setVisibility(View.GONE);
            activity.binding.userRatingContainer.setVisibility(View.VISIBLE);
            // A null or empty edition year uses the plain label; "2015" gives the year-specific
            // label with 2015 filled in.
            String label = TextUtils.isEmpty(editionYear) ? activity.getString(R.string.you_rated_it_basic)
                    : activity.getString(R.string.you_rated_the_year_edition_basic, editionYear);
            SpannableString underlined = new SpannableString(label);
            underlined.setSpan(new UnderlineSpan(), 0, underlined.length(), 0);
            activity.binding.userRatingText.setText(underlined);
            activity.binding.userRatingValue.setText(com.soltator.views.TextUtils.getRatingString(rating.floatValue()));
            // The avatar is loaded from the logo URL stored in preferences, with the round
            // placeholder shown while loading and on error; with no URL stored, the placeholder is
            // set directly.
            String logo = activity.preferences.getString("pref_key_logo", null);
            if (!TextUtils.isEmpty(logo)) {
                RequestCreator request = com.squareup.picasso.Picasso.get().load(logo);
                Transformation profileImageTransformation = PicassoHelper.profileImageTransformation;
                request.transform(profileImageTransformation);
                request.fit();
                request.centerCrop();
                request.placeholder(R.drawable.ic_user_placeholder_round);
                request.error(R.drawable.ic_user_placeholder_round);
                request.into(activity.binding.userAvatar, null);
            } else {
                activity.binding.userAvatar.setImageResource(R.drawable.ic_user_placeholder_round);
            }
            // The icon tint is chosen by the review helper from the rating value.
            activity.binding.ratingIcon.setImageTintList(ReviewViewHelper.getIconTintForRating(rating));
        }
    }

    @Override
    public void register(DeferredProvider provider) {
        ((CrashlyticsHolder) c).component.set((AnalyticsHandle) provider.get());
    }

    public void e(MarketEditorial editorial) {
        // A null editorial is reported as an error instead of being passed on.
        EditorialCallback callback = (EditorialCallback) c;
        if (editorial != null) {
            callback.onEditorialLoaded(editorial);
        } else {
            callback.onError();
        }
    }

    @Override
    public void onCheckedChanged(ChipGroup group, int checkedId) {
        switch (a) {
            case 14:
                {
                    // Two chip groups show the same choice, the chip row and a copy in the header,
                    // and which one leads depends on expanded. Collapsed, the header's selection
                    // is pushed to the chip row; expanded, the group that fired is mirrored into
                    // the header. Nothing happens unless the fragment is added.
                    DecimalReviewFragment fragment = (DecimalReviewFragment) c;
                    if (fragment.isAdded()) {
                        // Keeps the chip row and its copy in the header on the same selection
                        if (!fragment.expanded) {
                            if (((ChipRowBinding) fragment.binding.chipRow).chipGroup.getCheckedChipId()
                                    != ((ChipRowBinding) ((IncludeBinding) fragment.binding.header).content).chipGroup.getCheckedChipId()) {
                                // Runs only when the IDs differ, so a chip that is already
                                // selected is not checked again.
                                FragmentDecimalReviewBinding binding = fragment.binding;
                                ((ChipRowBinding) binding.chipRow).chipGroup.check(
                                        ((ChipRowBinding) ((IncludeBinding) binding.header).content).chipGroup.getCheckedChipId());
                            }
                        } else if (-1 == group.getCheckedChipId()
                                && ((ChipRowBinding) ((IncludeBinding) fragment.binding.header).content).chipGroup.getCheckedChipId() != -1) {
                            ((ChipRowBinding) ((IncludeBinding) fragment.binding.header).content).chipGroup.check(-1);
                        } else if (((ChipRowBinding) fragment.binding.chipRow).firstChip.getId() == group.getCheckedChipId()
                                && ((ChipRowBinding) ((IncludeBinding) fragment.binding.header).content).chipGroup.getCheckedChipId()
                                != ((ChipRowBinding) ((IncludeBinding) fragment.binding.header).content).firstChip.getId()) {
                            // In the expanded state the first chip maps to the header's own first
                            // chip, matched by position rather than by ID. Clearing the selection
                            // (-1) is handled by the branch above, and each branch acts only when
                            // the header differs.
                            ChipRowBinding headerRow = (ChipRowBinding) ((IncludeBinding) fragment.binding.header).content;
                            headerRow.chipGroup.check(headerRow.firstChip.getId());
                        } else if (((ChipRowBinding) fragment.binding.chipRow).secondChip.getId() == group.getCheckedChipId()
                                && ((ChipRowBinding) ((IncludeBinding) fragment.binding.header).content).chipGroup.getCheckedChipId()
                                != ((ChipRowBinding) ((IncludeBinding) fragment.binding.header).content).secondChip.getId()) {
                            // The second chip is mapped the same way; any other chip in the group
                            // changes nothing in the header.
                            ChipRowBinding headerRow = (ChipRowBinding) ((IncludeBinding) fragment.binding.header).content;
                            headerRow.chipGroup.check(headerRow.secondChip.getId());
                        }
                    }
                    return;
                }
            default:
                {
                    // The default target moves an indicator under the checked chip; with no chip
                    // checked (-1) the indicator stays where it was.
                    UserPreferenceActivity activity = (UserPreferenceActivity) c;
                    if (-1 != group.getCheckedChipId()) {
                        activity.binding.chipIndicator.moveTo(activity.findViewById(group.getCheckedChipId()));
                    }
                    return;
                }
        }
    }

    public void g(List list) {
        // The shared adventure manager splits the received list into active and completed
        // adventures, and both are passed to the profile.
        ProfileFragment2 fragment = (ProfileFragment2) c;
        fragment.updateAdventureSections(AdventureManager.getInstance().getActive(list),
                AdventureManager.getInstance().getCompleted(list));
    }

    @Override
    public void h(String first, String second) {
        ((SearchAllSoltatorFragment2) c).searchDelegate.h(first, second);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        com.soltator.settings.SettingsPreferenceFragment fragment = (com.soltator.settings.SettingsPreferenceFragment) c;
        // The country is read from the API client on each click, so the page follows the current
        // country.
        fragment.openUrl("https://www.winecompany.example/content?country=" + ApiClient.getCountryCode());
        // Returning true marks the click as handled by this listener.
        return true;
    }

    @Override
    public void onLoadMore() {
        FindFriendsFragment2 fragment = (FindFriendsFragment2) c;
        // While source is set, load-more requests are ignored. A non-empty query searches
        // remotely; otherwise the next load is let through at once.
        if (fragment.source == null) {
            if (!TextUtils.isEmpty(fragment.getQuery())) {
                fragment.searchRemote(fragment.getQuery());
            } else {
                fragment.loadTracker.reset();
            }
        }
    }

    @Override
    public void onSuccess(Object o) {
        switch (a) {
            case 4:
                RemoteConfigManager.a((RemoteConfigManager) c, (Boolean) o);
                return;
            default:
                {
                    NearbyMapFragment fragment = (NearbyMapFragment) c;
                    Location location = (Location) o;
                    // A null location leaves the map where it is; otherwise the coordinates are
                    // converted into the app's own Location model before the move.
                    if (location != null) {
                        fragment.moveToLocation(new com.soltator.restmanager.vivinomodels.Location(location.getLatitude(),
                                location.getLongitude()), 14);
                    }
                    return;
                }
        }
    }

    @Override
    public com.google.android.gms.tasks.Task then(Object o) {
        com.google.firebase.remoteconfig.FirebaseRemoteConfig source = (com.google.firebase.remoteconfig.FirebaseRemoteConfig) c;
        // Ignores the previous task's result and chains activation of the fetched config; the
        // returned task completes when activation does.
        return source.activate();
    }

    @Override
    public void onSuccess() {
        switch (a) {
            case 8:
                {
                    // Kind 8 follows every listed friend in one pass, and a signed-out user is
                    // sent to login instead. Friends already followed, and those with a pending or
                    // ignored request, are skipped.
                    FacebookFriendsActivity activity = (FacebookFriendsActivity) c;
                    if (!SessionManager.isLoggedIn()) {
                        SessionManager.showLogin();
                    } else {
                        for (UserBackend backend : activity.users) {
                            UsersFbFriends friends = Constants.toFbFriend(backend, null, null);
                            if (!friends.getIs_following()) {
                                RequestStatusType pending = RequestStatusType.pending;
                                // Friends with a pending or ignored request are left alone
                                if (pending.equals(friends.getRequest_status())
                                        || RequestStatusType.ignored.equals(friends.getRequest_status())) {
                                    continue;
                                }
                                // The action starts as NONE and stays so for any visibility other
                                // than authorized or all; it is still enqueued in that case.
                                SendFriendActionWorker.Action action = SendFriendActionWorker.Action.NONE;
                                // Authorized users must approve, so they get a request and pending
                                // status; users with visibility all are followed at once.
                                if (UserVisibility.authorized.equals(friends.getVisibility())) {
                                    friends.setRequest_status(pending);
                                    action = SendFriendActionWorker.Action.REQUESTED;
                                    backend.relationship.setFollow_requested(true);
                                } else if (UserVisibility.all.equals(friends.getVisibility())) {
                                    // The contains check keeps followingIds free of duplicate IDs.
                                    if (!activity.followingIds.contains(friends.getFriend_soltatorId())) {
                                        activity.followingIds.add(friends.getFriend_soltatorId());
                                    }
                                    friends.setIs_following(Boolean.TRUE);
                                    action = SendFriendActionWorker.Action.FOLLOWING;
                                    backend.relationship.setIs_followed_by_me(true);
                                    backend.relationship.setFollow_requested(false);
                                }
                                SendFriendActionWorker.enqueue(friends.getFriend_soltatorId(), action);
                            }
                        }
                    }
                    return;
                }
            case 10:
                {
                    OrderSummaryActivity activity = (OrderSummaryActivity) c;
                    // The picker's current address is stored in the intent data before the data is
                    // put into the intent, so the delivery screen receives the latest choice.
                    activity.addressIntentData.selectedAddress = activity.addressPicker.getSelectedAddress();
                    Intent intent = new Intent(activity, DeliveryIntermediateActivity.class);
                    intent.putExtra("countryCode", activity.getCountryCode());
                    intent.putExtra("CurrencyCode", activity.getCurrencyCode());
                    intent.putExtra("ARG_SHOPPING_CART_ID", activity.cartBackend.id);
                    intent.putExtra("ARG_ADDRESS_INTENT_DATA", activity.addressIntentData);
                    intent.putExtra("ARG_LAUNCHED_FROM", "Review order");
                    // The delivery screen's result comes back to this activity under request code
                    // 1003.
                    activity.startActivityForResult(intent, 1003);
                    return;
                }
            case 11:
                {
                    OrderSummaryBaseActivity activity = (OrderSummaryBaseActivity) c;
                    try {
                        CartBackend backend = activity.getCartBackend();
                        // The payment request is built from the cart's total, currency and
                        // merchant name together with the publishable key from resources. A
                        // JSONException while building it is only logged, and no payment is
                        // requested.
                        String publishableKey = activity.getString(com.soltator.checkout.R.string.STRIPE_PUBLISHABLE_KEY);
                        GooglePayHelper.requestPayment(activity, GooglePayHelper.createPaymentRequest(
                                backend.total_amount, backend.currency, backend.merchant.getName(), publishableKey));
                    } catch (JSONException e) {
                        Log.e("OrderSummaryBaseActivity", "JSONException", e);
                    }
                    return;
                }
            default:
                {
                    // The wine club variant of kind 10 takes the country from the API client and
                    // the currency from the club, sends the club ID in place of the cart ID, and
                    // uses the same request code 1003.
                    WineClubOrderSummaryActivity activity = (WineClubOrderSummaryActivity) c;
                    activity.addressIntentData.selectedAddress = activity.addressPicker.getSelectedAddress();
                    Intent intent = new Intent(activity, DeliveryIntermediateActivity.class);
                    intent.putExtra("countryCode", ApiClient.getCountryCode());
                    intent.putExtra("CurrencyCode", activity.getWineClubCurrency());
                    intent.putExtra("wine_club_id", activity.wineClub.id);
                    intent.putExtra("ARG_ADDRESS_INTENT_DATA", activity.addressIntentData);
                    intent.putExtra("ARG_LAUNCHED_FROM", "Review order");
                    activity.startActivityForResult(intent, 1003);
                    return;
                }
        }
    }

    @Override
    public Object execute() {
        // Runs as a critical section under the guard and returns the loaded metrics as the
        // section's result.
        return ((com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore) c).loadClientMetrics();
    }
}

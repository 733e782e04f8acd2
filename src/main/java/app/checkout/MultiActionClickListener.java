/*
 * One click listener that serves four unrelated screens, choosing its behaviour from the int given
 * at construction. The three Object slots are cast differently in each case, so the caller must
 * pass the matching types in that order or the click throws ClassCastException. Type 0 removes a
 * cart coupon, 1 opens a wine club subscription, 2 opens a region, and every other value moves the
 * preference suggestions band to its unsure state.
 */
package app.checkout;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.marketsection.activities.RegionDetailActivity;
import com.soltator.marketsection.activities.WineClubSubscriptionManagementActivity;
import com.soltator.requestbodies.PutCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;

import analytics.Analytics;
import app.auth.CardAnalytics;
import app.auth.CartActions;
import app.history.RegionAdapter;
import app.market.band.PreferenceSuggestionsBand;
import app.network.ApiClient;
import app.profile.ProfileAdapter;
import tracking.ItemAction;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Despite its name, this holds the case selector, not a view.
     */
    public final int view;

    public final Object object;

    public final Object related;

    public final Object extra;

    public MultiActionClickListener(Object object, Object related, Object extra, int type) {
        this.view = type;
        this.object = object;
        this.related = related;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view2) {
        switch (view) {
            // Sends a cart update whose first body field is null, with every other field copied
            // from the cart given at construction and read at click time. UpdateCartCallback later
            // hides the loading shown here.
            case 0: {
                OrderSummaryPromoView orderSummaryPromoView = (OrderSummaryPromoView) this.object;
                CartActions.CartOverviewCallbacks cartOverviewCallbacks = (CartActions.CartOverviewCallbacks) this.related;
                CartBackend cartBackend = (CartBackend) this.extra;
                cartOverviewCallbacks.showLoading();
                ApiClient.getInstance().getService().updateCart(cartBackend.id, new PutCartBody(null, cartBackend.shipping_country, cartBackend.shipping_state, cartBackend.ice_pack, cartBackend.shipping_zip, cartBackend.carrier_service_system_id, cartBackend.pickup_location_id)).enqueue(new UpdateCartCallback(orderSummaryPromoView, cartOverviewCallbacks));
                return;
            }
            case 1: {
                ProfileAdapter profileAdapter = (ProfileAdapter) this.object;
                WineClub wineClub = (WineClub) this.related;
                WineClubSubscriptionInfo wineClubSubscriptionInfo = (WineClubSubscriptionInfo) this.extra;
                // Statuses are read null-safely, so a missing status or box is tracked as null
                // instead of throwing.
                Analytics.getInstance().track(Analytics.AnalyticsEvent.PROFILE_BAND_ACTION, "Band type", "Wine Club", "Club ID", wineClub.id, "Subscription status", wineClubSubscriptionInfo.status != null ? wineClubSubscriptionInfo.status.getTrackingName() : null, "Previous box status", (wineClubSubscriptionInfo.boxPrevious == null || wineClubSubscriptionInfo.boxPrevious.status == null) ? null : wineClubSubscriptionInfo.boxPrevious.status.getTrackingName(), "Next box status", (wineClubSubscriptionInfo.boxNext == null || wineClubSubscriptionInfo.boxNext.status == null) ? null : wineClubSubscriptionInfo.boxNext.status.getTrackingName(), "Action", "Open");
                // The club id is the only extra passed to the management screen.
                Intent intent = new Intent(profileAdapter.fragment.getContext(), WineClubSubscriptionManagementActivity.class);
                intent.putExtra("wine_club_id", wineClub.id);
                profileAdapter.fragment.getActivity().startActivity(intent);
                return;
            }
            case 2: {
                RegionAdapter regionAdapter = (RegionAdapter) this.object;
                RegionAdapter.RegionRatingViewHolder region = (RegionAdapter.RegionRatingViewHolder) this.related;
                ViewGroup viewGroup = (ViewGroup) this.extra;
                int action = RegionAdapter.VIEW_TYPE_COUNTRY;
                // Looks the item up by the holder's current adapter position at click time, so the
                // lookup follows moves in the list.
                RegionAdapter.RegionItem regionItem = regionAdapter.getItemAt(region.getAdapterPosition());
                Intent launchRegionIntent = new Intent(viewGroup.getContext(), RegionDetailActivity.class);
                // The detail screen gets only the region id, as object_id.
                launchRegionIntent.putExtra("object_id", regionItem.region.id);
                viewGroup.getContext().startActivity(launchRegionIntent);
                return;
            }
            default: {
                PreferenceSuggestionsBand marketBandSection = (PreferenceSuggestionsBand) this.object;
                PreferenceSuggestionsBand.PreferenceState preferenceState = (PreferenceSuggestionsBand.PreferenceState) this.related;
                PreferenceSuggestionsBand.PreferenceViews preferenceViews = (PreferenceSuggestionsBand.PreferenceViews) this.extra;
                int action = PreferenceSuggestionsBand.SECTION_TYPE;
                CardAnalytics.CardEvent.PREFERENCE_BUTTON_TAPPED.track(ItemAction.PREFERENCE_SUGGESTIONS);
                Analytics.getInstance().track(Analytics.AnalyticsEvent.MARKET_ACTION_BAND, "Band type", "Preference suggestions", "Action", "Unsure Preference");
                // Mode and flipper both move to 1 together, so the stored state matches the shown
                // child.
                preferenceState.mode = 1;
                preferenceViews.flipper.setDisplayedChild(1);
                return;
            }
        }
    }
}

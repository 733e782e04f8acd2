/*
 * Runs one of four jobs, chosen by type, and casts owner, payload and extra to the types that job
 * needs. Type 0 warms Picasso's cache with the top users' wine images, then fetches the helpful
 * and latest community reviews and saves them. It then posts a HighlightsTask to the fragment's UI
 * thread. Type 1 fills the checkout's shared purchase order from a Google Pay JSON and a Stripe
 * source, then posts an OrderConfirmation. Type 2 looks up whether the remote trigger config
 * enables the given census event and, if it does, reads the survey segments once. Every other type
 * hands loaded prices to the owner.
 */
package app.vintage.cards;

import android.net.Uri;
import android.util.Log;

import com.stripe.android.model.Source;
import com.soltator.CoreApplication;
import com.soltator.checkout.jsonModels.google.GooglePaymentMethod;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.models.CensusTriggerConfig;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import json.GsonProvider;

import app.census.CensusEvent;

import app.auth.BitmapCallback;
import app.auth.CensusLoader;
import app.auth.CensusRules;
import app.auth.PriceAvailabilityHelper;
import app.auth.RemoteConfigManager2;
import app.auth.VintageStore;

import com.squareup.picasso.Picasso;

import org.json.JSONObject;

import pm.StripeCheckout;

import app.models.OrderConfirmation;

import retrofit2.Response;

import com.google.firebase.database.DataSnapshot;

import queries.UserListUtils;

import app.callbacks.PriceAvailabilityConsumer;

import app.network.ApiClient;

import app.background.HighlightsTask;

/**
 * Runs one of several background jobs, picked by {@code type}.
 */
public final class BackgroundTask implements Runnable {
    /**
     * Values 0, 1 and 2 pick a named job; any other value falls into the price branch of run().
     */
    public final int type;
    /**
     * Its meaning depends on type; for type 0 it is a ReviewTabsFragment, for type 1 a
     * StripeCardCallback, for type 2 a CensusLoader.
     */
    public final Object owner;
    public final Object payload;
    public final Object extra;

    /**
     * Type comes last here although it is the first field; callers such as
     * ReviewTabsFragment.bindHeader pass (this, vintage, holder, 0).
     */
    public BackgroundTask(Object owner, Object payload, Object extra, int type) {
        this.type = type;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // A wrong pairing of type and argument classes fails with ClassCastException at the casts.
        switch (type) {
            case 0:
                ReviewTabsFragment fragment0 = (ReviewTabsFragment) owner;
                Vintage vintage = (Vintage) payload;
                ListAdapter.ViewHolder holder0 = (ListAdapter.ViewHolder) extra;

                List<User> topUserList = UserListUtils.loadTopUsers(fragment0.ids.wineId, 5);
                for (User u : topUserList) {
                    if (u.getWineImage() != null && u.getWineImage().getVariation_small_square() != null) {
                        final Uri wine_image_url = u.getWineImage().getVariation_small_square();
                        Objects.toString(wine_image_url);
                        // fetch(null) loads each image without a target, so later loads of the
                        // same URI can be served from Picasso's cache.
                        Picasso.get().load(wine_image_url).fetch(null);
                    }
                }

                // The variable is shared by both requests and reassigned by the second.
                Response response = null;
                try {
                    // execute() blocks until the response arrives, so this task must run off the
                    // main thread. A non-successful response is skipped without logging; only an
                    // IOException is logged.
                    response = ApiClient.getInstance().getApi().getHelpfulCommunityWineReviews(fragment0.ids.wineId, VintageStore.toVintageId(vintage), 5).execute();
                    if (response.isSuccessful())
                        UserListUtils.saveHelpfulReviews(fragment0.ids.wineId, (List) response.body(), CoreApplication.getAppContext());
                } catch (IOException e) {
                    Log.e("y", "IOException: " + e);
                }

                // This request runs even if the first one failed, because each request has its own
                // try block.
                try {
                    response = ApiClient.getInstance().getApi().getLatestCommunityWineReviews(fragment0.ids.wineId,
                            VintageStore.toVintageId(vintage), 0, 5).execute();
                    if (response.isSuccessful())
                        UserListUtils.saveLatestReviews(fragment0.ids.wineId, (List) response.body(), CoreApplication.getAppContext());
                } catch (IOException e) {
                    Log.e("y", "IOException: " + e);
                }

                // Runs after both requests have finished or failed, so the highlights see whatever
                // reviews were saved.
                fragment0.activity.runOnUiThread(new HighlightsTask(fragment0, holder0, 5));
                break;
            case 1:
                StripeCheckout.StripeCardCallback callback = (StripeCheckout.StripeCardCallback) owner;
                JSONObject paymentJson = (JSONObject) payload;
                Source source0 = (Source) extra;
                // The JSONObject is turned back into text so that Gson can map it onto
                // GooglePaymentMethod.
                GooglePaymentMethod paymentMethod = GsonProvider.gson
                        .fromJson(paymentJson.toString(), GooglePaymentMethod.class);
                // The order is changed in place on the outer checkout object, so later readers of
                // purchaseOrder see these fields.
                callback.outer.applyPaymentMethod(paymentMethod, callback.outer.purchaseOrder);
                callback.outer.purchaseOrder.payment.stripe_token = source0.getId();
                callback.outer.purchaseOrder.seen_total = callback.outer.seenTotal;
                // With no coupon an empty code is sent rather than null.
                callback.outer.purchaseOrder.coupon_code = callback.outer.coupon != null
                        ? callback.outer.coupon.code
                        : "";
                // Without a payment address, fall back to the shipping address
                if (callback.outer.purchaseOrder.payment.address == null) {
                    // Both addresses now refer to one object, so the two stripping calls below
                    // both run on it.
                    callback.outer.purchaseOrder.payment.address = callback.outer.purchaseOrder.shipping.address;
                }
                // Both addresses can still be null here, because the fallback copies a null
                // shipping address too.
                if (callback.outer.purchaseOrder.shipping.address != null) {
                    callback.outer.purchaseOrder.shipping.address.applyBrazilStripping();
                }
                if (callback.outer.purchaseOrder.payment.address != null) {
                    callback.outer.purchaseOrder.payment.address.applyBrazilStripping();
                }
                callback.outer.purchaseOrder.pay_confirm_url = callback.outer.payConfirmUrl;
                // Posted last, so the confirmation carries the fully filled order.
                callback.outer.post(new OrderConfirmation(callback.outer.orderId, callback.outer.purchaseOrder));
                break;
            case 2:
                CensusLoader outer = (CensusLoader) owner;
                DataSnapshot config = (DataSnapshot) payload;
                CensusEvent trigger = (CensusEvent) extra;
                // A null result skips the trigger checks and the segment read.
                CensusTriggerConfig triggerConfig = RemoteConfigManager2.getInstance().parseValue(config, CensusTriggerConfig.class);
                CensusRules rules = outer.rules;
                if (triggerConfig != null) {
                    // A missing or disabled entry for the event returns from run() entirely;
                    // events with no case of their own are checked against app_launch.
                    switch (trigger) {
                        default:
                            if (triggerConfig.app_launch == null || !triggerConfig.app_launch.enabled) {
                                return;
                            }
                            break;
                        case CLUB_ABANDONED:
                            if (triggerConfig.club_abandoned == null || !triggerConfig.club_abandoned.enabled) {
                                return;
                            }
                            break;
                        case CLUB_SUBSCRIBED:
                            if (triggerConfig.club_subscribed == null || !triggerConfig.club_subscribed.enabled) {
                                return;
                            }
                            break;
                        case ALL_BUYING_OPTIONS_VIEWERS:
                            if (triggerConfig.all_buying_options_viewers == null || !triggerConfig.all_buying_options_viewers.enabled) {
                                return;
                            }
                            break;
                        case WINE_PAGE_WITH_BUY_BUTTON_VIEWERS:
                            if (triggerConfig.wine_page_with_buy_button_viewers == null || !triggerConfig.wine_page_with_buy_button_viewers.enabled) {
                                return;
                            }
                            break;
                        case CLUB_PREVIEW_ABANDONED:
                            if (triggerConfig.club_preview_abandoned == null || !triggerConfig.club_preview_abandoned.enabled) {
                                return;
                            }
                            break;
                        case CLUB_PREVIEW_SUBSCRIBED:
                            if (triggerConfig.club_preview_subscribed == null || !triggerConfig.club_preview_subscribed.enabled) {
                                return;
                            }
                            break;
                    }

                    // Reached only when the event's trigger is enabled; BitmapCallback receives
                    // the rules and the trigger with the single read of the segments.
                    RemoteConfigManager2.getInstance().getReference("in_app_survey_config/v2/segments")
                            .addListenerForSingleValueEvent(new BitmapCallback(rules, trigger));
                }
                break;
            default:
                // The owner must be both a PriceAvailabilityMarker and a
                // PriceAvailabilityConsumer, since it is cast to both.
                PriceAvailabilityHelper.PriceAvailabilityMarker marker = (PriceAvailabilityHelper.PriceAvailabilityMarker) owner;
                MerchantCheckoutPricesAndAvailability availability = (MerchantCheckoutPricesAndAvailability) payload;
                // The vintage id that the prices belong to, passed on with them.
                Long vintage_id1 = (Long) extra;
                ((PriceAvailabilityConsumer) marker).onPricesLoaded(availability, vintage_id1);
                break;
        }

    }
}

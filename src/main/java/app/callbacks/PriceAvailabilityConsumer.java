/*
 * Handles merchant prices loaded for the wine detail screen. onPricesLoaded first tracks a
 * retailers-response analytics event, but only when the activity still shows the vintage that was
 * requested and at least one merchant came back. It then pushes the result into the activity and
 * its detail fragment and refreshes both. Finally it may start three follow-up requests: a
 * temperature-control departure lookup, the winepage content widgets load and the user's mixed
 * cases. The activity, request start time and expected vintage id are captured at construction.
 */
package app.callbacks;

import android.util.Pair;

import analytics.Analytics;
import app.network.ApiClient;
import app.auth.PriceAvailabilityHelper;
import app.auth.Resource;
import app.auth.ScreenName;
import app.auth.SyncRepository;
import app.auth.UserRepository;
import com.soltator.CoreApplication;
import com.soltator.activities.WineDetailActivity;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.MerchantWithCheckoutPrices;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.ContentWidget;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.viewModels.VintageDetailsViewModel;
import app.vintage.cards.WineDetailFragment;
import merchants.MerchantLists;
import pricing.DiscountUtils;
import kotlin.collections.CollectionsKt;
import widgets.ContentWidgetsCallback;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * These fields are captured when the price request is made: startTime yields the response time,
 * and vintageId lets a late answer for another vintage skip analytics.
 */
public final class PriceAvailabilityConsumer implements PriceAvailabilityHelper.PriceAvailabilityMarker {
    public final WineDetailActivity activity;
    public final long startTime;
    public final long vintageId;

    /**
     * The result may be null; analytics and fragment price setup are then skipped, but the loaded
     * flags, refreshes and widget load still run. priceId is always stored on the activity as
     * lastPriceId.
     */
    public final void onPricesLoaded(MerchantCheckoutPricesAndAvailability merchantCheckoutPricesAndAvailability, Long priceId) {
        WineDetailActivity vintageDetailsActivity = activity;
        long requestStart = startTime;
        long expectedVintageId = vintageId;

        // Despite its name this holds the milliseconds elapsed since the request started, reported
        // as "API - Response time"; for example, a start of 1000 and a current time of 1350 give
        // 350.
        long currentTimeMillis = System.currentTimeMillis() - requestStart;
        Vintage currentVintage = vintageDetailsActivity.vintage;
        // Analytics fire only when the activity still shows the requested vintage; if the user has
        // moved to another vintage the event is dropped, while the UI updates below still apply.
        if (currentVintage != null && currentVintage.getId() == expectedVintageId) {
            Vintage trackedVintage = vintageDetailsActivity.vintage;

            if (merchantCheckoutPricesAndAvailability != null && merchantCheckoutPricesAndAvailability.merchants_with_prices != null && !merchantCheckoutPricesAndAvailability.merchants_with_prices.isEmpty()) {
                String year = trackedVintage != null ? trackedVintage.getYear() : "";
                String code = "";
                int sameCountryCount = 0;
                int otherCountryCount = 0;
                int status0Count = 0;
                int status1Count = 0;
                int status2Count = 0;
                int status3Count = 0;
                boolean vcDiscount = false;
                boolean ppcDiscount = false;
                // The currency code comes first from the vintage's price availability and falls
                // back to its local verified price; with neither, it stays empty.
                if (trackedVintage != null && trackedVintage.getPriceAvailability() != null && trackedVintage.getPriceAvailability().getCurrency() != null) {
                    code = trackedVintage.getPriceAvailability().getCurrency().getCurrencyCode();
                } else if (trackedVintage != null && trackedVintage.getLocal_verified_price() != null && trackedVintage.getLocal_verified_price().getCurrency() != null) {
                    code = trackedVintage.getLocal_verified_price().getCurrency().getCurrencyCode();
                }

                // The user's country preference defaults to "us" and is compared against each
                // merchant's country.
                String userCountry = CoreApplication.instance.getPreferences().getString("pref_key_country", "us");
                ArrayList merchantNames = new ArrayList();
                ArrayList merchantIds = new ArrayList();
                if (merchantCheckoutPricesAndAvailability.merchants_with_prices != null) {
                    for (MerchantWithCheckoutPrices merchantWithCheckoutPrices : merchantCheckoutPricesAndAvailability.merchants_with_prices) {
                        // Each merchant increments at most one of the four status counters; a
                        // status outside 0 to 3 is still counted in the country totals, the names
                        // and the ids.
                        if (merchantWithCheckoutPrices.merchant.getStatus() == 0) {
                            status0Count++;
                        }
                        if (merchantWithCheckoutPrices.merchant.getStatus() == 1) {
                            status1Count++;
                        }
                        if (merchantWithCheckoutPrices.merchant.getStatus() == 2) {
                            status2Count++;
                        }
                        if (merchantWithCheckoutPrices.merchant.getStatus() == 3) {
                            status3Count++;
                        }
                        merchantNames.add(merchantWithCheckoutPrices.merchant.getName());
                        merchantIds.add(merchantWithCheckoutPrices.merchant.getId());
                        // Example: with user country "us" and merchants in us, us and fr,
                        // sameCountryCount ends at 2 and otherCountryCount at 1; a null merchant
                        // country counts as different.
                        if (userCountry.equals(merchantWithCheckoutPrices.merchant.getCountry())) {
                            sameCountryCount++;
                        } else {
                            otherCountryCount++;
                        }
                        // Discounts from status 3 merchants in the user's country
                        if (!vcDiscount) {
                            // Once vcDiscount turns true it is never rechecked, so it reports
                            // whether any status 3 merchant in the user's country has a discounted
                            // price; merchants with a null country never qualify.
                            MerchantBackend merchant = merchantWithCheckoutPrices.merchant;
                            if (merchant != null && merchant.getCountry() != null
                                    && merchant.getStatus() == 3
                                    && CoreApplication.instance.getPreferences().getString("pref_key_country", "us").equals(merchant.getCountry())) {
                                vcDiscount = DiscountUtils.hasDiscount(merchantWithCheckoutPrices.prices);
                            } else {
                                vcDiscount = false;
                            }
                        }
                        // Discounts from all other merchants
                        if (!ppcDiscount) {
                            // The same sticky rule applies: any merchant with a known country that
                            // is not a same-country status 3 merchant can set ppcDiscount, so a
                            // single merchant never feeds both flags.
                            MerchantBackend merchant = merchantWithCheckoutPrices.merchant;
                            if (merchant != null && merchant.getCountry() != null
                                    && !(merchant.getStatus() == 3 && CoreApplication.instance.getPreferences().getString("pref_key_country", "us").equals(merchant.getCountry()))) {
                                ppcDiscount = DiscountUtils.hasDiscount(merchantWithCheckoutPrices.prices);
                            } else {
                                ppcDiscount = false;
                            }
                        }
                    }
                }

                // eventParams is a flat list of alternating names and values, for example "Vintage
                // id", 123, "Vintage year", "2015", later passed to the tracker as a Serializable
                // array.
                ArrayList eventParams = CollectionsKt.arrayListOf("Vintage id");

                eventParams.add(trackedVintage.getId());
                eventParams.add("Vintage year");
                eventParams.add(year);
                eventParams.add("Currency");
                eventParams.add(code);

                // Median and price pairs are added only when availability is present; within it, a
                // missing median or price becomes an empty string value so each name still has a
                // value.
                if (merchantCheckoutPricesAndAvailability.availability != null) {
                    eventParams.add("Median type");
                    eventParams.add((merchantCheckoutPricesAndAvailability.availability.median == null) ? "" : merchantCheckoutPricesAndAvailability.availability.median.type);
                    eventParams.add("Median amount");
                    eventParams.add((merchantCheckoutPricesAndAvailability.availability.median == null) ? "" : Float.valueOf(merchantCheckoutPricesAndAvailability.availability.median.amount));
                    eventParams.add("Price id");
                    eventParams.add((merchantCheckoutPricesAndAvailability.availability.price == null) ? "" : Long.valueOf(merchantCheckoutPricesAndAvailability.availability.price.id));
                    eventParams.add("Price amount");
                    eventParams.add((merchantCheckoutPricesAndAvailability.availability.price == null) ? "" : Float.valueOf(merchantCheckoutPricesAndAvailability.availability.price.amount));
                    eventParams.add("Price type amount");
                    eventParams.add((merchantCheckoutPricesAndAvailability.availability.price == null) ? "" : merchantCheckoutPricesAndAvailability.availability.price.type);
                }
                eventParams.add("Merchants count");
                eventParams.add((merchantCheckoutPricesAndAvailability.merchants_with_prices == null) ? "" : Integer.valueOf(merchantCheckoutPricesAndAvailability.merchants_with_prices.size()));
                eventParams.add("Merchants type 0 count");
                eventParams.add(Integer.valueOf(status0Count));
                eventParams.add("Merchants type 1 count");
                eventParams.add(Integer.valueOf(status1Count));
                eventParams.add("Merchants type 2 count");
                eventParams.add(Integer.valueOf(status2Count));
                eventParams.add("Merchants type 3 count");
                eventParams.add(Integer.valueOf(status3Count));
                eventParams.add("Merchants same country count");
                eventParams.add(Integer.valueOf(sameCountryCount));
                eventParams.add("Merchants different country count");
                eventParams.add(Integer.valueOf(otherCountryCount));
                eventParams.add("Merchants names");
                eventParams.add(merchantNames);
                eventParams.add("Merchants ids");
                eventParams.add(merchantIds);
                eventParams.add("API - Response time");
                eventParams.add(Long.valueOf(currentTimeMillis));
                // Discount flags are appended only when true; a false flag leaves its name out of
                // the event entirely.
                if (vcDiscount) {
                    eventParams.add("Discount price VC");
                    eventParams.add(true);
                }
                if (ppcDiscount) {
                    eventParams.add("Discount price PPC");
                    eventParams.add(true);
                }

                Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_RETAILERS_RESPONSE, (Serializable[]) eventParams.toArray(new Serializable[eventParams.size()]));

            }
        }
        // onPricesAvailable fires for a non-null result with no merchants, or when the first
        // merchant's first price is non-null; a null result, or a first merchant with an empty
        // price list, does not fire it.
        if (merchantCheckoutPricesAndAvailability == null || merchantCheckoutPricesAndAvailability.merchants_with_prices == null || merchantCheckoutPricesAndAvailability.merchants_with_prices.isEmpty()) {
            if (merchantCheckoutPricesAndAvailability != null) {
                vintageDetailsActivity.onPricesAvailable();
            }
        } else if (merchantCheckoutPricesAndAvailability != null && merchantCheckoutPricesAndAvailability.merchants_with_prices != null && !merchantCheckoutPricesAndAvailability.merchants_with_prices.isEmpty()) {
            if (!merchantCheckoutPricesAndAvailability.merchants_with_prices.get(0).prices.isEmpty() && merchantCheckoutPricesAndAvailability.merchants_with_prices.get(0).prices.get(0) != null) {
                vintageDetailsActivity.onPricesAvailable();
            }
        }
        // Only a non-null result reaches the fragment, together with the activity's current price
        // options, context and selection.
        if (merchantCheckoutPricesAndAvailability != null) {
            vintageDetailsActivity.wineDetailFragment.setPriceAvailability(merchantCheckoutPricesAndAvailability, vintageDetailsActivity.priceOptions, vintageDetailsActivity.priceContext, vintageDetailsActivity.priceSelection, priceId);
        }
        // These steps record the price id, hand the possibly null result to the activity and mark
        // prices as loaded, in that order.
        vintageDetailsActivity.lastPriceId = priceId;
        vintageDetailsActivity.onAvailabilityLoaded(merchantCheckoutPricesAndAvailability);
        vintageDetailsActivity.pricesLoaded = true;

        // The fragment receives the activity's merchant price pair, single merchant price and
        // primary and other merchant lists before pricesReady is set and it is refreshed;
        // merchantLists is read without a check, so it must already be set.
        WineDetailFragment fragment = vintageDetailsActivity.wineDetailFragment;
        Pair<MerchantBackend, ArrayList<CheckoutPriceBackend>> pair = vintageDetailsActivity.merchantPrices;
        Pair<MerchantBackend, CheckoutPriceBackend> pair2 = vintageDetailsActivity.merchantPrice;
        MerchantLists merchantLists = vintageDetailsActivity.merchantLists;
        ArrayList<MerchantWithCheckoutPrices> primaryMerchants = merchantLists.primary;
        ArrayList<MerchantWithCheckoutPrices> otherMerchants = merchantLists.other;
        fragment.merchantPrices = pair;
        fragment.merchantPrice = pair2;
        fragment.primaryMerchants = primaryMerchants;
        fragment.otherMerchants = otherMerchants;

        fragment.pricesReady = true;
        vintageDetailsActivity.refreshFragment(fragment);

        // A temperature-control departure lookup starts only when the priced merchant exists, the
        // availability price type is xdo, and the activity's checkout price has that same price
        // id.
        if (vintageDetailsActivity.merchantPrices != null && vintageDetailsActivity.merchantPrices.first != null && vintageDetailsActivity.priceAvailability != null && vintageDetailsActivity.priceAvailability.availability != null && vintageDetailsActivity.priceAvailability.availability.price != null && PriceAvailabilityType.xdo.equals(vintageDetailsActivity.priceAvailability.availability.price.type)) {
            if (vintageDetailsActivity.checkoutPrice != null && vintageDetailsActivity.checkoutPrice.id == vintageDetailsActivity.priceAvailability.availability.price.id) {
                // Here the country preference defaults to an empty string rather than "us", and
                // the state preference is turned into a state code through the app resources.
                String country = vintageDetailsActivity.preferences.getString("pref_key_country", "");
                String stateCode = Address.getStateCode(vintageDetailsActivity.preferences.getString("pref_key_state", null), vintageDetailsActivity.getResources());
                vintageDetailsActivity.apiService.getTemperatureControlDeparture(vintageDetailsActivity.merchantPrices.first.getId(), country, stateCode).enqueue(new TemperatureControlCallback(vintageDetailsActivity));
            }
        }

        vintageDetailsActivity.refreshLayout();
        vintageDetailsActivity.refreshFragment(vintageDetailsActivity.wineDetailFragment);

        VintageDetailsViewModel vintageDetailsViewModel = vintageDetailsActivity.viewModel;
        ScreenName captureTutorialScreen = vintageDetailsActivity.sourceScreen;
        // Widget loading is tagged with the source screen's tracking name, or "unknown" when no
        // source screen was set.
        String str = "unknown";
        if (captureTutorialScreen != null) {
            str = captureTutorialScreen.trackingName;
        }
        Pair<MerchantBackend, ArrayList<CheckoutPriceBackend>> pair3 = vintageDetailsActivity.merchantPrices;
        androidx.lifecycle.MutableLiveData<Resource<ContentWidget>> widgetsData = vintageDetailsViewModel.contentWidgetsData;
        SyncRepository dataSource = vintageDetailsViewModel.dataSource;
        // Widgets for "winepage" are requested only when the view model has a data source, which
        // must be a UserRepository for the cast; the callback is given contentWidgetsData and the
        // merchant price pair.
        if (dataSource != null) {
            ContentWidgetsCallback widgetsCallback = new ContentWidgetsCallback(vintageDetailsViewModel, str, null, "winepage", pair3, widgetsData);
            ((UserRepository) dataSource).loadWidgets("winepage", null, str, widgetsCallback);
        }

        // Existing observers for this activity are removed first, so repeated price loads leave
        // one editorial observer on the widgets data instead of one per load.
        vintageDetailsViewModel.contentWidgetsData.removeObservers(vintageDetailsActivity);
        vintageDetailsViewModel.contentWidgetsData.observe(vintageDetailsActivity, new EditorialObserver(vintageDetailsActivity, 1));
        // The vintage id for mixed cases defaults to the activity's vintage, which must be
        // non-null here, and is replaced by the availability's own vintage id when the result
        // carries one.
        long id = vintageDetailsActivity.vintage.getId();
        if (merchantCheckoutPricesAndAvailability != null && merchantCheckoutPricesAndAvailability.availability != null && merchantCheckoutPricesAndAvailability.availability.vintage != null) {

            id = merchantCheckoutPricesAndAvailability.availability.vintage.id;
        }
        // Mixed cases are requested only when the merchant price pair has a merchant and a
        // non-empty price list and the wine has a style id; the optional filters are passed as
        // null, along with the app's currency and language codes.
        if (vintageDetailsActivity.merchantPrices != null && vintageDetailsActivity.merchantPrices.first != null && vintageDetailsActivity.merchantPrices.second != null && !vintageDetailsActivity.merchantPrices.second.isEmpty() && vintageDetailsActivity.vintage != null && vintageDetailsActivity.vintage.getLocal_wine() != null && vintageDetailsActivity.vintage.getLocal_wine().getStyle_id() != null) {
            vintageDetailsActivity.apiService.getUserMixedCases(CoreApplication.getCurrentUserId(), vintageDetailsActivity.vintage.getLocal_wine().getStyle_id(), id, null, null, null, null, null, null, null, null, null, null, null, null, ApiClient.getCurrencyCode(), ApiClient.getLanguageCode()).enqueue(new MixedCasesCallback(vintageDetailsActivity));
        }
    }

    public PriceAvailabilityConsumer(WineDetailActivity activity, long startTime, long vintageId) {
        this.activity = activity;
        this.startTime = startTime;
        this.vintageId = vintageId;
    }
}

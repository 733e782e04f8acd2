/*
 * Runs one of several background jobs chosen by an integer task type, with three untyped arguments
 * whose meaning depends on that type. Type 0 forwards its arguments to SessionManager; type 1
 * reloads merchants by id into a filter store; type 2 syncs a wine's vintage and releases a latch;
 * types 3 and 4 make blocking API calls, store the results in the local database and hand them to
 * a view with View.post so the follow-up runs on the UI thread. Any other type passes a finished
 * HTTP response or a cancellation to a callback.
 */
package tasks;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.session.SessionManager;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.databasemanager.vivinomodels.MerchantDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.fragments.FilterMerchantFragment;
import com.soltator.fragments.MerchantFilterStore;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.MerchantWithCheckoutPrices;
import com.soltator.models.Explore;
import com.soltator.models.ExploreShowDetail;
import com.soltator.models.OneVintage;
import com.soltator.restmanager.jsonModels.MarketBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.MatchBackend;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.retrofit.TopListInclude;
import com.soltator.viewModels.VintageDetailsViewModel;

import app.profile.ValueMapper;
import app.profile.AnyMerchantMatchPredicate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.soltator.databasemanager.vivinomodels.Merchant;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import app.auth.MerchantCache;
import app.auth.VintageStore;
import app.auth.PriceAvailabilityHelper;

import app.dispatch2.FetchTaskRunnable;
import app.dispatch2.RunnableDispatcher;
import l3.l_2;

import sync.WineVintageSync;
import sync.ReviewLoader;

import app.adventure.ExploreUtils;


import androidx.collection.LongSparseArray;

import database.DaoProvider;

import retrofit2.Response;
import http.ErrorCallback;
import http.ResponseCallback;

import adapters.ExploreController;
import adapters.ExploreFragment;
import app.loading.VintageLoader;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import app.network.ApiClient;

import app.callbacks2.ViewCallbackAdapter;

/**
 * The caller must pass arguments whose runtime types match the casts in the chosen branch; a
 * mismatch fails with a ClassCastException inside run.
 */
public final class BackgroundTask implements Runnable {
    /**
     * Values 0 to 4 select a dedicated branch; every other value takes the response-delivery
     * branch.
     */
    public final int taskType;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    /**
     * The three arguments come first and the task type last, and they are stored unchanged for run
     * to cast.
     */
    public BackgroundTask(Object obj, Object obj2, Object obj3, int i) {
        this.taskType = i;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.arg3 = obj3;
    }

    @Override
    public final void run() {
        int i = this.taskType;
        // Stays null unless the type 4 branch finds a merchant with checkout prices, and is still
        // written to the vintage when null.
        CheckoutPriceBackend checkoutPriceBackend = null;
        if (i != 0) {
            // Used only as the log tag in the type 2 branch.
            String str2 = "VintageDetailsViewModel";
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            // Response delivery: when the owner's delegate has been canceled, the
                            // callback gets an IOException with message "Canceled" instead of the
                            // response, even if a response arrived.
                            ErrorCallback errorCallback = (ErrorCallback) this.arg1;
                            ResponseCallback callback = (ResponseCallback) this.arg2;
                            Response apiResponse4 = (Response) this.arg3;
                            if (errorCallback.owner.delegate.isCanceled()) {
                                callback.onFailure(errorCallback.owner, new IOException("Canceled"));
                            } else {
                                callback.onResponse(errorCallback.owner, apiResponse4);
                            }
                        } else {
                            // Type 4 loads one vintage's details, its checkout price and one
                            // review, and then notifies the loader on the UI thread.
                            VintageLoader vintageLoader = (VintageLoader) this.arg1;
                            OneVintage oneVintage = (OneVintage) this.arg2;
                            RecyclerView.ViewHolder vintageLoaderHolder = (VintageLoader.VintageLoaderHolder) this.arg3;
                            ExploreUtils.ExploreListener exploreListener = vintageLoader.priceListener;
                            Response apiResponse3 = null;
                            try {
                                // The request runs synchronously on this thread, and a missing
                                // state preference is sent as null.
                                apiResponse3 = ApiClient.getInstance().getService().getVintageDetails(String.valueOf(oneVintage.vintageId), true, TopListInclude.reference, false, null, null, CoreApplication.instance.getPreferences().getString("pref_key_state", null)).execute();
                            } catch (IOException e) {
                                // a failed request leaves the response empty
                            }
                            // Set before the success check, so the vintage is marked as attempted
                            // even when the request failed.
                            oneVintage.callComplete = true;
                            if (apiResponse3 != null && apiResponse3.isSuccessful()) {
                                VintageBackend vintageBackend2 = (VintageBackend) apiResponse3.body();
                                // The backend vintage is saved and then read back from the DAO, so
                                // vintage4 is the stored entity rather than the network object.
                                VintageStore.saveVintage(vintageBackend2, false);
                                Vintage vintage4 = DaoProvider.getVintageDao().load(vintageBackend2.getId());
                                Response apiResponse = null;
                                try {
                                    // The price lookup is made only after the details call
                                    // succeeded, and it sends both the country and the state
                                    // preferences.
                                    apiResponse = ApiClient.getInstance().getService().getMerchantCheckoutPricesAndAvailability(oneVintage.vintageId, CoreApplication.instance.getPreferences().getString("pref_key_country", null), CoreApplication.instance.getPreferences().getString("pref_key_state", null)).execute();
                                } catch (IOException e2) {
                                    // a failed request leaves the response empty
                                }
                                if (apiResponse != null && apiResponse.isSuccessful()) {
                                    MerchantCheckoutPricesAndAvailability merchantCheckoutPricesAndAvailability = (MerchantCheckoutPricesAndAvailability) apiResponse.body();
                                    if (merchantCheckoutPricesAndAvailability != null) {
                                        PriceAvailabilityBackend priceAvailabilityBackend3 = merchantCheckoutPricesAndAvailability.availability;
                                        if (priceAvailabilityBackend3 != null) {
                                            PriceAvailabilityResponse.Price price3 = priceAvailabilityBackend3.price;
                                            // A checkout price is taken only when the availability
                                            // price type equals xdo and the response lists
                                            // merchants with prices.
                                            if (!(price3 == null || !PriceAvailabilityType.xdo.equals(price3.type) || merchantCheckoutPricesAndAvailability.merchants_with_prices == null)) {
                                                // the first merchant that has checkout prices supplies the price
                                                Iterator<MerchantWithCheckoutPrices> it2 = merchantCheckoutPricesAndAvailability.merchants_with_prices.iterator();
                                                while (it2.hasNext()) {
                                                    MerchantWithCheckoutPrices merchantWithCheckoutPrices2 = it2.next();
                                                    List<CheckoutPriceBackend> arrayList2 = merchantWithCheckoutPrices2.prices;
                                                    if (arrayList2 != null && !arrayList2.isEmpty()) {
                                                        // Only the first price of the first merchant with a
                                                        // non-empty price list is kept, and only that
                                                        // merchant is cached before the loop stops.
                                                        checkoutPriceBackend = merchantWithCheckoutPrices2.prices.get(0);
                                                        MerchantCache.saveMerchant(merchantWithCheckoutPrices2.merchant);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Both fields are assigned whenever the price call succeeded,
                                    // even if the availability part was missing.
                                    oneVintage.vintage = vintage4;
                                    oneVintage.checkoutPrice = checkoutPriceBackend;
                                    if (merchantCheckoutPricesAndAvailability != null) {
                                        // Availability is stored together with the response's
                                        // market even when that availability is null.
                                        PriceAvailabilityHelper.storePriceAvailability(oneVintage.vintageId, merchantCheckoutPricesAndAvailability.availability, merchantCheckoutPricesAndAvailability.market);
                                        PriceAvailabilityBackend priceAvailabilityBackend22 = merchantCheckoutPricesAndAvailability.availability;
                                        if (priceAvailabilityBackend22 != null) {
                                            PriceAvailabilityResponse.Price price22 = priceAvailabilityBackend22.price;
                                            if (price22 != null) {
                                                oneVintage.priceAvailabilityType = price22.type;
                                            }
                                        }
                                    }
                                    // When the type is not xdo, including when no price type was
                                    // received, the price is fetched again through ExploreUtils
                                    // and reported to the loader's price listener.
                                    if (!PriceAvailabilityType.xdo.equals(oneVintage.priceAvailabilityType)) {
                                        PriceAvailabilityHelper.getPriceAvailability(oneVintage.vintageId);
                                        ExploreUtils.fetchPrice(vintage4, exploreListener);
                                    }
                                }
                            }
                            // The vintage is read from the database whether or not the requests
                            // succeeded, so a vintage already stored from earlier still gets its
                            // review lookup.
                            QueryBuilder vintageQuery = DaoProvider.getVintageDao().queryBuilder();
                            vintageQuery.where(VintageDao.Properties.Id.eq(oneVintage.vintageId), new WhereCondition[0]);
                            Vintage vintage2 = (Vintage) vintageQuery.unique();
                            if (vintage2 != null) {
                                // Asks for one review; the first review returned is reported, and
                                // a null or empty result is reported as no review.
                                List<ReviewBackend> reviews = ReviewLoader.loadReviews(vintage2, 1);
                                if (reviews != null && !reviews.isEmpty()) {
                                    vintageLoader.onReviewLoaded(vintage2.getId(), reviews.get(0));
                                } else {
                                    vintageLoader.onNoReview(vintage2.getId());
                                }
                            }
                            // Posting on the holder's view runs the dispatcher, with code 21, on
                            // the UI thread after all blocking work has finished.
                            vintageLoaderHolder.itemView.post(new RunnableDispatcher(vintageLoader, 21));
                        }
                    } else {
                        // Type 3 runs one explore query, stores the matching vintages and prices,
                        // and builds one detail item per vintage for the fragment.
                        ExploreController exploreFragment = (ExploreFragment) this.arg1;
                        Explore explore = (Explore) this.arg2;
                        RecyclerView.ViewHolder exploreItemHolder = (ExploreFragment.ExploreItemHolder) this.arg3;
                        Response apiResponse2 = null;
                        // The built URL is kept on the explore object because it is copied into
                        // every detail item later.
                        explore.url = ExploreUtils.buildUrl(explore.exploreQuery);
                        try {
                            apiResponse2 = ApiClient.getInstance().getService().explore(explore.url, explore.numberOfWines).execute();
                        } catch (IOException e3) {
                            // a failed request leaves the response empty
                        }
                        // Marked complete before the result is checked, so a failed request also
                        // ends the attempt.
                        explore.callComplete = true;
                        if (apiResponse2 != null && apiResponse2.isSuccessful()) {
                            ExploreResult exploreResult2 = (ExploreResult) apiResponse2.body();
                            // Results are applied only when at least one record matched; otherwise
                            // the explore keeps its previous vintages, prices and currency.
                            if (exploreResult2 != null && exploreResult2.records_matched > 0) {
                                ArrayList<Vintage> arrayList5 = new ArrayList<>();
                                // setTransactionSuccessful is reached only if every match saves
                                // and reloads without throwing, and endTransaction runs in the
                                // finally block either way.
                                DaoProvider.beginTransaction();
                                try {
                                    for (MatchBackend matchBackend2 : exploreResult2.matches) {
                                        VintageStore.saveVintage(matchBackend2.vintage, false);
                                        arrayList5.add(DaoProvider.getVintageDao().load(Long.valueOf(matchBackend2.vintage.getId())));
                                    }
                                    DaoProvider.setTransactionSuccessful();
                                } finally {
                                    DaoProvider.endTransaction();
                                }
                                MarketBackend marketBackend3 = exploreResult2.market;
                                explore.recordsMatched = exploreResult2.records_matched;
                                explore.vintages = arrayList5;
                                List<MatchBackend> list2 = exploreResult2.matches;
                                // Prices are keyed by vintage id, and the initial capacity of 10
                                // is only a starting size.
                                LongSparseArray<PriceAvailabilityResponse.Price> priceMap2 = new LongSparseArray<>(10);
                                if (list2 != null) {
                                    Iterator<MatchBackend> it4 = list2.iterator();
                                    while (it4.hasNext()) {
                                        MatchBackend matchBackend3 = it4.next();
                                        VintageBackend vintage7 = matchBackend3.vintage;
                                        // Matches lacking a vintage or a price are skipped; each
                                        // other match gets a PriceAvailabilityBackend built from
                                        // its vintage id, year and price, stored with the result's
                                        // market.
                                        if (!(vintage7 == null || matchBackend3.price == null)) {
                                            priceMap2.put(vintage7.getId(), matchBackend3.price);
                                            PriceAvailabilityBackend priceAvailabilityBackend5 = new PriceAvailabilityBackend();
                                            priceAvailabilityBackend5.vintage = new PriceAvailabilityBackend.MyVintage();
                                            priceAvailabilityBackend5.vintage.id = matchBackend3.vintage.getId();
                                            priceAvailabilityBackend5.vintage.year = matchBackend3.vintage.getYear();
                                            priceAvailabilityBackend5.price = matchBackend3.price;
                                            PriceAvailabilityHelper.storePriceAvailability(matchBackend3.vintage.getId(), priceAvailabilityBackend5, marketBackend3);
                                        }
                                    }
                                }
                                // The price map is replaced on every successful result, while the
                                // currency changes only when a market came back.
                                explore.priceMap = priceMap2;
                                if (marketBackend3 != null) {
                                    explore.currency = marketBackend3.currency;
                                }
                            }
                        }
                        // The detail list is built from whatever vintages the explore holds, so a
                        // failed request reuses earlier vintages, and a null list posts an empty
                        // list.
                        ArrayList arrayList42 = new ArrayList<>();
                        List<Vintage> vintages = explore.vintages;
                        if (vintages != null) {
                            Iterator<Vintage> it5 = vintages.iterator();
                            while (it5.hasNext()) {
                                ExploreShowDetail exploreShowDetail2;
                                Vintage vintage = it5.next();
                                exploreShowDetail2 = new ExploreShowDetail();
                                exploreShowDetail2.type = Adventure.ItemType.EXPLORE_SHOW_DETAIL;
                                exploreShowDetail2.vintage = vintage;
                                // The same map objects are assigned to every detail item, so a
                                // later change to the fragment's review maps shows in all of them.
                                exploreShowDetail2.priceMap = explore.priceMap;
                                exploreShowDetail2.currency = explore.currency;
                                exploreShowDetail2.url = explore.url;
                                exploreShowDetail2.recordsMatched = explore.recordsMatched;
                                exploreShowDetail2.reviewMap = exploreFragment.reviewMap;
                                exploreShowDetail2.failedReviews = exploreFragment.failedReviews;
                                arrayList42.add(exploreShowDetail2);
                            }
                            // Only the last detail item carries the explore's showAll flag.
                            if (!arrayList42.isEmpty()) {
                                ((ExploreShowDetail) arrayList42.get(arrayList42.size() - 1)).showAll = explore.showAll;
                            }
                        }
                        // Hands the fragment, the explore and the new detail list to the UI thread
                        // with code 4.
                        exploreItemHolder.itemView.post(new FetchTaskRunnable(exploreFragment, explore, arrayList42, 4));
                    }
                } else {
                    // Type 2 syncs the vintage, wine and winery on this thread and then releases
                    // anyone waiting on the view model's latch.
                    VintageDetailsViewModel vintageDetailsViewModel = (VintageDetailsViewModel) this.arg1;
                    Vintage vintage = (Vintage) this.arg2;
                    Wine wine = (Wine) this.arg3;
                    long vintageId = vintage.getId();
                    long wineId = wine.getId();
                    long winery_id = wine.getWinery_id();
                    // Any Throwable is logged rather than thrown, so the latch below is still
                    // counted down after a failed sync.
                    try {
                        new WineVintageSync(vintageId, winery_id, wineId).execute();
                    } catch (Throwable th4) {
                        Log.e(str2, "Throwable", th4);
                    }
                    // Counted down whether the sync succeeded or not, so a waiter on loadLatch
                    // cannot block forever because of a sync error.
                    vintageDetailsViewModel.loadLatch.countDown();
                }
            } else {
                // Type 1 loads merchants for a list of ids into the filter store and then asks the
                // filter fragment to refresh.
                MerchantFilterStore merchantFilterStore = (MerchantFilterStore) this.arg1;
                List list3 = (List) this.arg2;
                MerchantFilterStore.MerchantFilterCallback merchantFilterCallback = (MerchantFilterStore.MerchantFilterCallback) this.arg3;
                // A null or empty id list does nothing, and the callback is not called.
                if (list3 != null) {
                    if (!list3.isEmpty()) {
                        QueryBuilder merchantQuery = DaoProvider.getMerchantDao().queryBuilder();
                        merchantQuery.where(MerchantDao.Properties.Id.in(list3), new WhereCondition[0]);
                        List merchants = merchantQuery.list();
                        // All changes to the store's merchants, keys and live data happen under
                        // the store's lock, so concurrent loads do not interleave.
                        synchronized (merchantFilterStore) {
                            // replace stored merchants with the freshly loaded ones
                            Set staleMerchants = (Set) merchantFilterStore.merchants.stream().filter(new AnyMerchantMatchPredicate(merchants)).collect(Collectors.toSet());
                            // Removing the matched old entries before adding the loaded ones keeps
                            // an old copy of a merchant from staying next to its new copy.
                            merchantFilterStore.merchants.removeAll(staleMerchants);
                            merchantFilterStore.merchants.addAll(merchants);
                            // The ids of the loaded merchants are added to merchantKeys, which
                            // keeps ids that were added before.
                            Set mappedMerchants = (Set) merchants.stream().map(ValueMapper.MERCHANT_ID).collect(Collectors.toSet());
                            merchantFilterStore.merchantKeys.addAll(mappedMerchants);
                            // postValue hands the map to LiveData observers on the main thread;
                            // Collectors.toMap throws IllegalStateException if two stored
                            // merchants map to the same key.
                            merchantFilterStore.merchantsLiveData.postValue((Map<Object, Merchant>) merchantFilterStore.merchants.stream().collect(Collectors.toMap(ValueMapper.MERCHANT_ID, Function.identity())));
                        }
                        // The callback is expected to be a ViewCallbackAdapter whose target is the
                        // filter fragment; the fragment's merchant ids are recomputed and a
                        // follow-up task with code 7 runs on the store's executor.
                        if (merchantFilterCallback != null) {
                            FilterMerchantFragment filterMerchantFragment = (FilterMerchantFragment) ((ViewCallbackAdapter) merchantFilterCallback).target;
                            MerchantFilterStore filterStore = filterMerchantFragment.merchantFilterStore;
                            List<String> merchantIds = filterMerchantFragment.getMerchantIds(filterMerchantFragment.merchantFilter, 0);
                            filterStore.executor.execute(new l_2(filterStore, merchantIds, 7));
                        }
                        return;
                    }
                }
            }
        } else {
            // Type 0 passes its three arguments, in order, to SessionManager.d.
            SessionManager.d((SessionManager) this.arg1, (Context) this.arg2, (PerfSession) this.arg3);
        }
    }
}

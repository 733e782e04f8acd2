/*
 * Fetches, stores and formats vintage prices. fetchPriceAvailability sends vintage ids to the REST
 * price-availability call in batches of 500, merges the successful bodies into one response, and
 * hands each entry to storePriceAvailability. storePriceAvailability writes market price, median
 * and price-availability rows, then detaches the touched vintages. buildExploreData collects
 * vintages and prices from an explore result and can store them through the same path. Both
 * writers open a database transaction only when none is already open, so they can run inside a
 * caller's transaction. formatVintagePrice and getMarketPriceAmount turn a price record into
 * display text or an amount.
 */
package app.auth;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.collection.LongSparseArray;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.vivinomodels.MarketPrice;
import com.soltator.databasemanager.vivinomodels.Median;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.MarketBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.MatchBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import database.DaoProvider;
import app.di.RestEntryPoint;
import exceptions.MissingPriceException;
import logging.ExceptionLogger;
import app.dispatch.EffectRunnable;

public class PriceAvailabilityHelper {

    /**
     * Returns an empty string for a price of zero or less. Otherwise it formats with the app
     * locale and, if one is given, the currency, then removes the decimal separator followed by
     * "00". For a US English locale and dollars, 12.0 becomes "$12.00" and then "$12", while 12.5
     * stays "$12.50". Any exception, such as the formatter not being a DecimalFormat, falls back
     * to the plain float text, e.g. "12.0".
     */
    public static String formatPrice(float price, Currency currency) {
        String formattedPrice = "";
        Locale locale = CoreApplication.locale;
        if (price > 0) {
            try {
                NumberFormat format = NumberFormat.getCurrencyInstance(locale);
                if (currency != null) {
                    format.setCurrency(currency);
                }
                DecimalFormat decimalFormat = (DecimalFormat) format;
                char decimalSeparator = decimalFormat.getDecimalFormatSymbols().getDecimalSeparator();
                formattedPrice = format.format(price).replace(decimalSeparator + "00", "");
            } catch (Exception e) {
                formattedPrice = String.valueOf(price);
            }
        }
        return formattedPrice;
    }

    /**
     * Handler bound to the main looper; runnables posted through it run on the UI thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Single-id form of fetchPriceAvailability. It blocks on network and database work, and it can
     * return null just as that method does.
     */
    @WorkerThread
    public static PriceAvailabilityResponse getPriceAvailability(long vintageId) {
        ArrayList<Long> list = new ArrayList<>(1);
        list.add(vintageId);
        return fetchPriceAvailability(list);
    }

    @WorkerThread
    public static PriceAvailabilityResponse fetchPriceAvailability(final List<Long> vintageIds) {
        // Records whether the caller already holds a transaction. If so, this method never begins,
        // marks or ends one, and every batch joins the caller's transaction.
        final boolean inTransaction = DaoProvider.isInTransaction();

        PriceAvailabilityResponse entries = null;
        if(!vintageIds.isEmpty()) {
            final int size = vintageIds.size();
            // Batches of at most 500 ids. For 1200 ids the ranges are [0,500), [500,1000) and
            // [1000,1200), because the last toIndex of 1500 is clamped to the size.
            for (int fromIndex = 0, toIndex = 500;
                 fromIndex < size;
                 fromIndex = toIndex, toIndex += 500) {
                toIndex = Math.min(size, toIndex);
                // Each batch's ids are joined into the single string parameter the REST call
                // takes; an empty string skips the request for that batch.
                final String listAsString = ListJoiner.joinWithoutNulls(vintageIds.subList(fromIndex, toIndex));
                if(listAsString.length() > 0) {
                    // Country and state are read again from preferences for every batch and passed
                    // unchanged, null included when unset.
                    final String country = CoreApplication.instance.getPreferences().getString("pref_key_country", null);
                    final String state = CoreApplication.instance.getPreferences().getString("pref_key_state", null);
                    final SoltatorGoRestInterface SoltatorGoRestInterface = dagger.hilt.EntryPoints.get(CoreApplication.instance, RestEntryPoint.class)
                            .restInterface();

                    try {
                        // execute() runs the call synchronously on this thread. A non-successful
                        // HTTP response is skipped without logging; an IOException is logged and
                        // the loop continues with the next batch.
                        final retrofit2.Response response = SoltatorGoRestInterface.getPriceAvailability(listAsString, country, state).execute();
                        if (response.isSuccessful()) {
                            final PriceAvailabilityResponse body = (PriceAvailabilityResponse) response.body();
                            // The first successful body becomes the result object itself. Later
                            // bodies only add their vintage entries with putAll, so a later entry
                            // replaces an earlier one with the same id and the market stays the
                            // first body's. A null first body leaves entries null, so the next
                            // body takes its place.
                            if (entries == null) {
                                entries = body;
                            } else if (body != null) {
                                if (body.vintages != null) {
                                    if (entries.vintages == null) {
                                        entries.vintages = body.vintages;
                                    } else {
                                        entries.vintages.putAll(body.vintages);
                                    }
                                }
                            }
                            // The whole accumulated map is stored after every batch, so with three
                            // batches the first batch's entries are written three times. Each
                            // store call pairs an entry with the response's market.
                            if(entries != null && entries.vintages != null) {
                                if(!inTransaction) {
                                    DaoProvider.beginTransaction();
                                }
                                try {
                                    for (Map.Entry<Long, PriceAvailabilityBackend> stringPricePairId : entries.vintages.entrySet()) {
                                        storePriceAvailability(stringPricePairId.getKey(),
                                                               stringPricePairId.getValue(),
                                                               entries.market);
                                    }
                                    // Marked successful only when every store call returned. An
                                    // exception from storing skips this mark, reaches
                                    // endTransaction in finally and leaves the method, because
                                    // only IOException is caught.
                                    if(!inTransaction) {
                                        DaoProvider.setTransactionSuccessful();
                                    }
                                } finally {
                                    if(!inTransaction) {
                                        DaoProvider.endTransaction();
                                    }
                                }
                            }
                        }
                    } catch (IOException e) {
                        ExceptionLogger.log("IOException: ", e, "x2");
                    }
                }
            }
        }
        // Null when the id list is empty or when no batch produced a non-null body.
        return entries;
    }

    /**
     * Price types that getMarketPriceAmount accepts as a market price. The list is public and
     * mutable, so any change to it affects both overloads.
     */
    public static final List<PriceAvailabilityType> marketPriceTypes = new ArrayList<PriceAvailabilityType>() {{
        add(PriceAvailabilityType.vc);
        add(PriceAvailabilityType.xdo);
    }};

    @MainThread
    public static void fetchPriceAvailabilityAsync(@NonNull final List<Long> vintageIds, @NonNull final PriceAvailabilityCallback callback) {
        new Thread(new EffectRunnable(vintageIds, callback, 8)).start();
    }

    @NonNull
    public static String formatVintagePrice(Vintage v, boolean prefereMarketPrice) throws MissingPriceException {
        if(v.getPriceAvailability() != null) {
            final PriceAvailability priceAvailability = v.getPriceAvailability();
            if(priceAvailability != null) {
                if (prefereMarketPrice && priceAvailability.getMarketPrice() != null) {
                    return formatPrice(priceAvailability.getMarketPrice().getAmount(), priceAvailability.getCurrency());
                } else if (priceAvailability.getMedian() != null) {
                    return formatPrice(priceAvailability.getMedian().getAmount(), priceAvailability.getCurrency());
                }
            }
        }
        throw new MissingPriceException(v.getId());
    }

    /**
     * Returns 0 for a null record, a missing market price, or a type outside marketPriceTypes, so
     * 0 means either no price or a type that is not accepted.
     */
    public static float getMarketPriceAmount(PriceAvailability priceAvailability) {
        if(priceAvailability != null && priceAvailability.getMarketPrice() != null && marketPriceTypes.contains(priceAvailability.getMarketPrice().getType())) {
            return priceAvailability.getMarketPrice().getAmount();
        }
        return 0;
    }

    /**
     * Same rule applied to the backend model read straight from a response, before anything is
     * stored.
     */
    public static float getMarketPriceAmount(PriceAvailabilityBackend paBackend) {
        if(paBackend != null && paBackend.price != null && marketPriceTypes.contains(paBackend.price.type)) {
            return paBackend.price.amount;
        }
        return 0;
    }

    //extract price availability data from wine explorer result
    public static class ExploreData {
        /**
         * Vintages in match order, one for each match that has a vintage.
         */
        public final List<VintageBackend> vintages;
        /**
         * Match prices keyed by vintage id; a repeated id keeps the last match's price.
         */
        public final LongSparseArray<PriceAvailabilityResponse.Price> prices;

        public ExploreData(List<VintageBackend> vintages, LongSparseArray<PriceAvailabilityResponse.Price> prices) {
            this.vintages = vintages;
            this.prices = prices;
        }
    }
    /**
     * Build a list of vintages and prices for explore data
     * @param explore Explore data
     * @param addMedians Stores a price availability, with the median if known, for each priced match if true
     * @return ExploreData object
     */
    @NonNull
    public static ExploreData buildExploreData(ExploreResult explore, boolean addMedians) {
        final ArrayList<VintageBackend> vintageBackends = new ArrayList<>();
        final LongSparseArray<PriceAvailabilityResponse.Price> prices = new LongSparseArray<>(10);

        // When explore is non-null, its market must be non-null too, because the currency is read
        // before the matches are checked. A result without a currency or without matches yields
        // empty collections and stores nothing.
        if(explore != null && explore.market.currency != null && explore.matches != null && !explore.matches.isEmpty()) {
            for (MatchBackend matchBackend : explore.matches) {
                if (matchBackend.vintage != null) {
                    vintageBackends.add(matchBackend.vintage);
                    if (matchBackend.price != null) {
                        prices.put(matchBackend.vintage.getId(), matchBackend.price);
                        if(addMedians) {
                            //add median if available

                            final PriceAvailabilityBackend priceAvailability = new PriceAvailabilityBackend();
                            // Builds the backend shape that storePriceAvailability expects from
                            // the match alone. The match carries no median, so it is taken from
                            // the local median table by vintage id.
                            priceAvailability.vintage = new PriceAvailabilityBackend.MyVintage();
                            priceAvailability.vintage.id = matchBackend.vintage.getId();
                            priceAvailability.vintage.year = matchBackend.vintage.getYear();
                            priceAvailability.price = matchBackend.price;

                            final Median fetchedMedian = DaoProvider.getMedianDao().load(priceAvailability.vintage.id);
                            if(fetchedMedian != null) {
                                priceAvailability.median = new PriceAvailabilityResponse.Median();
                                priceAvailability.median.amount = fetchedMedian.getAmount();
                                priceAvailability.median.type = fetchedMedian.getType();
                            }

                            // Each priced match is stored through its own call, so outside a
                            // caller's transaction every match gets a separate transaction. The
                            // requested id equals the response's vintage id here, so only one
                            // record is written per match.
                            storePriceAvailability(matchBackend.vintage.getId(), priceAvailability, explore.market);
                        }
                    }
                }
            }
        }

        return new ExploreData(vintageBackends, prices);
    }

    @WorkerThread
    public static void storePriceAvailability(long vintageId, final PriceAvailabilityBackend response, MarketBackend market) {
        final boolean inTransaction = DaoProvider.isInTransaction();
        final ArrayList<Long> vintageIdsToDetach = new ArrayList<>();
        if(!inTransaction) {
            DaoProvider.beginTransaction();
        }
        try {
            // Expiry is one day from now, e.g. a write at noon expires at noon the next day; both
            // records get the same value.
            final Date timeToLive = new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1));
            // A null market gives records with a null currency, which formatPrice then formats in
            // the locale's default currency.
            final Currency currency = market != null ? market.currency : null;

            if(response != null) {
                MarketPrice marketPrice = null;
                if (response.price != null) {
                    marketPrice = new MarketPrice(response.price.id, response.price.amount, response.price.discounted_from, response.price.type);
                }
                Median median = null;
                if(response.median != null) {
                    // The median row is keyed by the response's vintage id, so it replaces any
                    // earlier median for that vintage.
                    median = new Median(response.vintage.id, response.median.amount, response.median.type);
                }

                if(marketPrice != null) {
                    DaoProvider.getMarketPriceDao().insertOrReplace(marketPrice);
                }
                if(median != null) {
                    DaoProvider.getMedianDao().insertOrReplace(median);
                }

                // Null ids are stored when no market price or median came back, so a record can
                // exist with neither price.
                PriceAvailability priceAvailability = new PriceAvailability(response.vintage.id, response.vintage.year, currency,
                        marketPrice != null ? marketPrice.getId() : null,
                        median != null ? median.getId() : null, timeToLive);
                DaoProvider.getPriceAvailabilityDao().insertOrReplace(priceAvailability);
                vintageIdsToDetach.add(response.vintage.id);

                //also insert a price availability linked to the requested vintage id if different
                if(vintageId != response.vintage.id) {
                    median = null;
                    if(response.median != null) {
                        median = new Median(vintageId, response.median.amount, response.median.type);
                    }

                    if(median != null) {
                        DaoProvider.getMedianDao().insertOrReplace(median);
                    }

                    priceAvailability = new PriceAvailability(vintageId, response.vintage.year, currency,
                            marketPrice != null ? marketPrice.getId() : null,
                            median != null ? median.getId() : null, timeToLive);
                    DaoProvider.getPriceAvailabilityDao().insertOrReplace(priceAvailability);
                    vintageIdsToDetach.add(vintageId);
                }
            }

            if(!inTransaction) {
                DaoProvider.setTransactionSuccessful();
            }
        } finally {
            if(!inTransaction) {
                DaoProvider.endTransaction();
            }
        }
        // Runs after the transaction has ended. Each vintage whose record was written is loaded
        // and detached from its DAO; ids with no stored vintage are skipped.
        for (long vintageIdToDetach : vintageIdsToDetach) {
            Vintage vintageToDetach = DaoProvider.getVintageDao().load(vintageIdToDetach);
            if(vintageToDetach != null) {
                DaoProvider.getVintageDao().detach(vintageToDetach);
            }
        }
    }

    public interface PriceAvailabilityMarker {
    }

    public interface PriceAvailabilityCallback {
        /**
         * Receives a PriceAvailabilityResponse, the type fetchPriceAvailability returns, and that
         * method can return null.
         */
        void onResult(PriceAvailabilityResponse priceAvailabilityResponse);
    }
}

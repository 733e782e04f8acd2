/*
 * Tests PriceAvailabilityHelper against a local backend and the local database. Fetching 1001
 * vintage ids must make three backend calls, return only the vintages the backend has prices for,
 * and store each one with its price, year and a time to live of about one day. Formatting is
 * checked with the US locale: whole amounts drop the cents, fractional ones keep two digits, and a
 * missing currency gives an empty string.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.UserBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.network.TestUsers;
import backend.BackendServer;
import database.DaoProvider;

/** Prices: formatted for the locale, fetched in batches of 500 and kept for a day. */
@RunWith(RobolectricTestRunner.class)
public class PriceAvailabilityHelperTest {
    @Test
    public void fetchesInBatchesOf500AndKeepsThePricesForADay() throws Exception {
        BackendServer backend = BackendServer.start();
        UserBackend me = TestUsers.signInNewSetCurrent();
        List<Long> ids = new ArrayList<>();
        // Ids 1 to 1001 split into batches of 500, 500 and 1, so three calls are expected.
        for (long id = 1; id <= 1001; id++) {
            ids.add(id);
        }
        backend.prices.availability.put(1001L, price(1001, 12.5f));
        backend.prices.availability.put(3L, price(3, 20f));
        // Taking the count before the fetch means only this fetch's calls are measured.
        int calls = backend.prices.priceCalls;

        PriceAvailabilityResponse response = PriceAvailabilityHelper.fetchPriceAvailability(ids);

        assertEquals(3, backend.prices.priceCalls - calls);
        // Only ids 3 and 1001 have availability on the backend, so the other 999 ids give no
        // entries.
        assertEquals(2, response.vintages.size());
        PriceAvailability stored = DaoProvider.getPriceAvailabilityDao().load(1001L);
        assertEquals(12.5f, stored.getMarketPrice().getAmount(), 0f);
        assertEquals("2019", stored.getYear());
        long ttl = stored.getTimeToLive().getTime() - System.currentTimeMillis();
        // The stored expiry must fall between 23 and 24 hours from now, allowing for time spent in
        // the fetch.
        assertTrue(ttl > TimeUnit.HOURS.toMillis(23) && ttl <= TimeUnit.DAYS.toMillis(1));
        // An id without availability leaves no stored row.
        assertNull(DaoProvider.getPriceAvailabilityDao().load(2L));
    }

    @Test
    public void formatsPricesWithoutEmptyCents() {
        // The format depends on the app's static locale, so it is set before formatting.
        CoreApplication.locale = Locale.US;
        assertEquals("$12", PriceAvailabilityHelper.formatPrice(12f, Currency.getInstance("USD")));
        assertEquals("$12.50", PriceAvailabilityHelper.formatPrice(12.5f, Currency.getInstance("USD")));
        // A zero amount with a null currency yields an empty string instead of an exception.
        assertEquals("", PriceAvailabilityHelper.formatPrice(0f, null));
    }

    /**
     * Builds one availability entry with a vintage of the given id and year 2019 and a price whose
     * id is ten times the vintage id.
     */
    private static JsonObject price(long vintageId, float amount) {
        JsonObject vintage = new JsonObject();
        vintage.addProperty("id", vintageId);
        vintage.addProperty("year", "2019");
        JsonObject price = new JsonObject();
        price.addProperty("id", vintageId * 10);
        price.addProperty("amount", amount);
        price.addProperty("type", "vc");
        JsonObject availability = new JsonObject();
        availability.add("vintage", vintage);
        availability.add("price", price);
        return availability;
    }
}

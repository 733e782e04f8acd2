package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The backend stand-in's routes for merchants and prices: the price availability of vintages in the user's market,
 * its currency and price range, and the merchants' offers of a vintage that checkout and carts take.
 */
public final class PriceRoutes {
    /** The price availability of each vintage (its vintage, price and median), by vintage id. */
    public final Map<Long, JsonObject> availability = new ConcurrentHashMap<>();
    /** The currency of the market. */
    public String currency = "EUR";
    /** How many price availability calls were answered. */
    public int priceCalls;
    /** The merchants' offers, by price id: merchant id, amount in cents, vintage id. */
    final Map<Long, long[]> offers = new ConcurrentHashMap<>();
    /** The merchants the shop sells for, by id (their "name"). */
    public final Map<Long, JsonObject> merchants = new ConcurrentHashMap<>();
    private final BackendServer server;

    PriceRoutes(BackendServer server) {
        this.server = server;
    }

    /** A merchant's offer of a vintage that carts can take: price id, merchant id, vintage id, amount in cents. */
    public void addPrice(long priceId, long merchantId, long vintageId, long cents) {
        offers.put(priceId, new long[] {merchantId, cents, vintageId});
    }

    /**
     * The market's price range, from the prices it holds (a vintage's price, else its median): all of them, and the
     * middle half of them (the lower quartile to the upper one, each a price it holds: two prices give the two) as the range that screens show at first.
     */
    private BackendServer.Reply priceRange() {
        java.util.List<Float> amounts = new java.util.ArrayList<>();
        for (JsonObject vintage : availability.values()) {
            JsonObject price = vintage.has("price") ? vintage.getAsJsonObject("price") : vintage.getAsJsonObject("median");
            if (price != null && price.has("amount")) amounts.add(price.get("amount").getAsFloat());
        }
        if (amounts.isEmpty()) {
            return BackendServer.error(404, "no_prices", "The market holds no prices yet.");
        }
        java.util.Collections.sort(amounts);
        int last = amounts.size() - 1;
        JsonObject body = new JsonObject();
        body.addProperty("currency", currency);
        body.add("price_range", range((float) Math.floor(amounts.get(0)), (float) Math.ceil(amounts.get(last))));
        body.add("defaults", range(amounts.get(last / 4), amounts.get((3 * last + 3) / 4)));
        return server.ok(body);
    }

    private static JsonObject range(float minimum, float maximum) {
        JsonObject range = new JsonObject();
        range.addProperty("minimum", Math.round(minimum));
        range.addProperty("maximum", Math.round(maximum));
        return range;
    }

    /** The reply to a call of these routes; null for any other call. */
    BackendServer.Reply route(String method, String route, String[] path, long me, HttpExchange exchange) throws IOException {
        if (route.equals("GET prices/*") && path[2].equals("availability")) {
            priceCalls++;
            JsonObject vintages = new JsonObject();
            for (String id : BackendServer.query(exchange).getOrDefault("vintage_ids", "").split(",")) {
                JsonObject price = id.isEmpty() ? null : availability.get(Long.parseLong(id));
                if (price != null) {
                    vintages.add(id, price);
                }
            }
            JsonObject market = new JsonObject();
            market.addProperty("currency", currency);
            JsonObject body = new JsonObject();
            body.add("market", market);
            body.add("vintages", vintages);
            return server.ok(body);
        }
        if (route.equals("GET prices/*") && path[2].equals("range")) {
            return priceRange();
        }
        if (route.equals("GET vintages/*/checkout_prices")) {
            // Each merchant offering the vintage, with its offers, in the market's currency.
            Map<Long, JsonObject> byMerchant = new java.util.TreeMap<>();
            offers.forEach((priceId, price) -> {
                if (price[2] != Long.parseLong(path[2])) return;
                JsonObject entry = byMerchant.computeIfAbsent(price[0], id -> {
                    JsonObject merchantPrices = new JsonObject();
                    merchantPrices.add("merchant", merchants.getOrDefault(id, new JsonObject()));
                    merchantPrices.add("prices", new JsonArray());
                    return merchantPrices;
                });
                JsonObject offer = new JsonObject();
                offer.addProperty("id", priceId);
                offer.addProperty("vintage_id", price[2]);
                offer.addProperty("amount", price[1] / 100f);
                entry.getAsJsonArray("prices").add(offer);
            });
            JsonObject reply = new JsonObject(), market = new JsonObject();
            JsonArray list = new JsonArray();
            byMerchant.values().forEach(list::add);
            reply.add("merchants_with_prices", list);
            market.addProperty("currency", currency);
            reply.add("market", market);
            // The vintage's availability, its lowest offer, when any merchant offers it.
            offers.entrySet().stream().filter(price -> price.getValue()[2] == Long.parseLong(path[2]))
                    .min(java.util.Comparator.comparingLong(price -> price.getValue()[1])).ifPresent(lowest -> {
                        JsonObject availability = new JsonObject(), vintage = new JsonObject(), offer = new JsonObject();
                        vintage.addProperty("id", lowest.getValue()[2]);
                        offer.addProperty("id", lowest.getKey());
                        offer.addProperty("amount", lowest.getValue()[1] / 100f);
                        availability.add("vintage", vintage);
                        availability.add("price", offer);
                        reply.add("availability", availability);
                    });
            return server.ok(reply);
        }
        return null;
    }
}

package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The backend stand-in's routes for area H: the prices of vintages in the user's market and its price range; Remote Config's values; new passwords asked for. */
public final class AreaHRoutes {
    /** The price availability of each vintage (its vintage, price and median), by vintage id. */
    public final Map<Long, JsonObject> prices = new ConcurrentHashMap<>();
    /** The currency of the market. */
    public String currency = "EUR";
    /** Remote Config's values, by key, as Firebase Remote Config's stand-in fetches them. */
    public final Map<String, String> remoteConfig = new ConcurrentHashMap<>();
    /** The e-mails a new password was sent to. */
    public final java.util.List<String> passwordResets = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** How many price availability calls were answered. */
    public int priceCalls;
    private final BackendServer server;

    AreaHRoutes(BackendServer server) {
        this.server = server;
    }

    /**
     * The market's price range, from the prices it holds (a vintage's price, else its median): all of them, and the
     * middle half of them (the lower quartile to the upper one, each a price it holds: two prices give the two) as the range that screens show at first.
     */
    private BackendServer.Reply priceRange() {
        java.util.List<Float> amounts = new java.util.ArrayList<>();
        for (JsonObject availability : prices.values()) {
            JsonObject price = availability.has("price") ? availability.getAsJsonObject("price") : availability.getAsJsonObject("median");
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
                JsonObject price = id.isEmpty() ? null : prices.get(Long.parseLong(id));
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
        return null;
    }
}

package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The backend stand-in's routes for area H: the prices of vintages in the user's market; Remote Config's values; new passwords asked for. */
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
        return null;
    }
}

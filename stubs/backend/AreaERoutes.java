package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The backend stand-in's routes for area E: sending a wine to the experts, notification settings, and exploring the known vintages by wine style. */
public final class AreaERoutes {
    /** Label scans sent to the experts, by scan id. */
    public final Map<Long, JsonObject> labelScans = new ConcurrentHashMap<>();
    private final BackendServer server;

    AreaERoutes(BackendServer server) {
        this.server = server;
    }

    /** The reply to a call of these routes; null for any other call. */
    BackendServer.Reply route(String method, String route, String[] path, long me, HttpExchange exchange) throws IOException {
        switch (route) {
            case "POST label_scans/*/rematch": {
                JsonObject scan = labelScans.computeIfAbsent(Long.parseLong(path[2]), id -> new JsonObject());
                if (scan.has("match_status") && scan.get("match_status").getAsString().equals("in_progress")) {
                    return BackendServer.error(409, "already_sent", "This wine is already with our experts.");
                }
                scan.addProperty("id", Long.parseLong(path[2]));
                scan.addProperty("user_id", me);
                scan.addProperty("match_status", "in_progress");
                return new BackendServer.Reply(204, "");
            }
            case "GET users/*/notifications_settings": {
                JsonObject user = server.findUser(path[2]);
                return user == null ? BackendServer.error(404, "not_found", "No such user.")
                        : server.ok(user.has("notifications_settings") ? user.get("notifications_settings") : new JsonArray());
            }
            case "GET explore/*": {
                // The vintages that area E1's routes know, those of the asked wine style only when one is asked,
                // whose wine's name holds the text "q" when one is sent, offered by the merchant "merchant_ids[]" when
                // one is asked (each with that merchant's price, area G's offers); the page from "start", "limit" long.
                Map<String, String> query = BackendServer.query(exchange);
                String style = query.get("wine_style_ids[]"), merchant = query.get("merchant_ids[]");
                String region = query.get("region_ids[]"), grape = query.get("grape_ids[]");
                String text = query.get("q") == null ? "" : query.get("q").toLowerCase(java.util.Locale.ROOT);
                int start = query.get("start") == null ? 0 : Integer.parseInt(query.get("start"));
                int limit = query.get("limit") == null ? Integer.MAX_VALUE : Integer.parseInt(query.get("limit"));
                JsonArray matches = new JsonArray();
                int matched = 0;
                for (JsonObject vintage : server.areaE1.vintages.values()) {
                    JsonObject wine = vintage.getAsJsonObject("wine"), price = null;
                    for (Map.Entry<Long, long[]> offer : server.areaG.prices.entrySet()) {
                        if (merchant != null && offer.getValue()[0] == Long.parseLong(merchant) && offer.getValue()[2] == vintage.get("id").getAsLong()) {
                            price = new JsonObject();
                            price.addProperty("id", offer.getKey());
                            price.addProperty("amount", offer.getValue()[1] / 100f);
                        }
                    }
                    if ((merchant == null || price != null) && (style == null || wine != null && wine.has("style_id") && wine.get("style_id").getAsString().equals(style))
                            // Group PREF: the wines of a region or of a grape, when one is asked
                            && (region == null || wine != null && wine.has("region") && wine.getAsJsonObject("region").get("id").getAsString().equals(region))
                            && (grape == null || wine != null && wine.has("grapes") && wine.get("grapes").toString().matches(".*\"id\":" + grape + "[,}].*"))
                            && (text.isEmpty() || wine != null && wine.get("name").getAsString().toLowerCase(java.util.Locale.ROOT).contains(text))
                            && matched++ >= start && matches.size() < limit) {
                        JsonObject match = new JsonObject();
                        match.add("vintage", vintage);
                        match.add("price", price);
                        matches.add(match);
                    }
                }
                JsonObject result = new JsonObject(), market = new JsonObject();
                market.addProperty("currency", server.areaH.currency);
                result.add("market", market);
                result.addProperty("records_matched", matched);
                result.add("matches", matches);
                return server.ok(result);
            }
            default:
                return null;
        }
    }
}

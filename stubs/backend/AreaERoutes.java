package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import com.soltator.databasemanager.othermodels.WineType;

import java.io.IOException;
import java.util.List;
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
                // The vintages that area E1's routes know, those of the asked wine styles, wine types (by their place in
                // WineType), regions and grapes only when some are asked, rated at least "min_rating", of the years from
                // "year_from" to "year_to", whose wine's name holds the text "q" when one is sent, offered by one of the
                // merchants "merchant_ids[]" when some are asked and within "price_range_min" to "price_range_max" when
                // asked (each with that offer's price, area G's offers); the page from "start", "limit" long.
                Map<String, String> query = BackendServer.query(exchange);
                List<String> styles = BackendServer.queryValues(exchange, "wine_style_ids[]"), types = BackendServer.queryValues(exchange, "wine_type_ids[]");
                List<String> regions = BackendServer.queryValues(exchange, "region_ids[]"), grapes = BackendServer.queryValues(exchange, "grape_ids[]");
                List<String> merchants = BackendServer.queryValues(exchange, "merchant_ids[]");
                String text = query.get("q") == null ? "" : query.get("q").toLowerCase(java.util.Locale.ROOT);
                float minPrice = Float.parseFloat(query.getOrDefault("price_range_min", "0")), maxPrice = Float.parseFloat(query.getOrDefault("price_range_max", "Infinity"));
                float minRating = Float.parseFloat(query.getOrDefault("min_rating", "0"));
                int yearFrom = Integer.parseInt(query.getOrDefault("year_from", "0")), yearTo = Integer.parseInt(query.getOrDefault("year_to", "9999"));
                boolean priced = query.containsKey("price_range_min") || query.containsKey("price_range_max");
                int start = query.get("start") == null ? 0 : Integer.parseInt(query.get("start"));
                int limit = query.get("limit") == null ? Integer.MAX_VALUE : Integer.parseInt(query.get("limit"));
                JsonArray matches = new JsonArray();
                int matched = 0;
                for (JsonObject vintage : server.areaE1.vintages.values()) {
                    JsonObject wine = vintage.has("wine") ? vintage.getAsJsonObject("wine") : new JsonObject(), offered = null;
                    for (Map.Entry<Long, long[]> offer : server.areaG.prices.entrySet()) {
                        if (offer.getValue()[2] == vintage.get("id").getAsLong() && (merchants.isEmpty() || merchants.contains(String.valueOf(offer.getValue()[0])))
                                && offer.getValue()[1] >= minPrice * 100 && offer.getValue()[1] <= maxPrice * 100) {
                            offered = new JsonObject();
                            offered.addProperty("id", offer.getKey());
                            offered.addProperty("amount", offer.getValue()[1] / 100f);
                        }
                    }
                    JsonObject statistics = vintage.has("statistics") ? vintage.getAsJsonObject("statistics") : new JsonObject();
                    String year = vintage.has("year") && !vintage.get("year").isJsonNull() ? vintage.get("year").getAsString() : "";
                    if ((merchants.isEmpty() && !priced || offered != null) && (styles.isEmpty() || wine.has("style_id") && styles.contains(wine.get("style_id").getAsString()))
                            && (types.isEmpty() || wine.has("type_id") && types.contains(String.valueOf(WineType.valueOf(wine.get("type_id").getAsString()).ordinal())))
                            && (regions.isEmpty() || wine.has("region") && regions.contains(wine.getAsJsonObject("region").get("id").getAsString()))
                            && (grapes.isEmpty() || wine.has("grapes") && grapes.stream().anyMatch(grape -> wine.get("grapes").toString().matches(".*\"id\":" + grape + "[,}].*")))
                            && (minRating == 0 || statistics.has("ratingsAverage") && statistics.get("ratingsAverage").getAsFloat() >= minRating)
                            && (!query.containsKey("year_from") && !query.containsKey("year_to") || year.matches("\\d+") && Integer.parseInt(year) >= yearFrom && Integer.parseInt(year) <= yearTo)
                            && (text.isEmpty() || wine.has("name") && wine.get("name").getAsString().toLowerCase(java.util.Locale.ROOT).contains(text))
                            && matched++ >= start && matches.size() < limit) {
                        JsonObject match = new JsonObject();
                        match.add("vintage", vintage);
                        match.add("price", merchants.isEmpty() && !priced ? null : offered);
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

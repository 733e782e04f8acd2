package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The backend stand-in's routes for group WINE: a wine's community reviews, the most helpful or the
 * latest first (a page of them), and its taste characteristics (flavour groups with their keywords).
 */
public final class WineRoutes {
    /** A wine's reviews (id, note, rating, year, likes_count, created_at), by wine id. */
    public final Map<Long, List<JsonObject>> reviews = new ConcurrentHashMap<>();
    /** A wine's taste characteristics ({"flavor": [{group, primary_keywords: [{name, count}]}]}), by wine id. */
    public final Map<Long, JsonObject> tastes = new ConcurrentHashMap<>();
    private final BackendServer server;

    WineRoutes(BackendServer server) {
        this.server = server;
    }

    /** The reply to a call of these routes; null for any other call. */
    BackendServer.Reply route(String route, String[] path, HttpExchange exchange) throws IOException {
        if (route.equals("GET wines/*/taste")) {
            JsonObject taste = tastes.get(Long.parseLong(path[2]));
            return taste != null ? server.ok(taste) : BackendServer.error(404, "not_found", "No taste for this wine.");
        }
        if (!route.equals("GET wines/*/reviews")) {
            return null;
        }
        Map<String, String> query = BackendServer.query(exchange);
        String year = query.get("year");
        // Group CART3: without an order in the path (wines/{id}/reviews?page=), the latest first, a page of them.
        long limit = Long.parseLong(query.getOrDefault("limit", "20"));
        Comparator<JsonObject> order = path.length > 4 && path[4].equals("helpful")
                ? Comparator.comparingInt((JsonObject review) -> review.has("likes_count") ? review.get("likes_count").getAsInt() : 0)
                : Comparator.comparing((JsonObject review) -> review.has("created_at") ? review.get("created_at").getAsString() : "");
        JsonArray list = new JsonArray();
        reviews.getOrDefault(Long.parseLong(path[2]), List.of()).stream()
                .filter(review -> year == null || (review.has("year") && year.equals(review.get("year").getAsString())))
                .sorted(order.reversed())
                .skip(query.containsKey("offset") ? Long.parseLong(query.get("offset"))
                        : query.containsKey("page") ? (Long.parseLong(query.get("page")) - 1) * limit : 0)
                .limit(limit)
                .forEach(list::add);
        return server.ok(list);
    }
}

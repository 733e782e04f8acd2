package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Group HIST's routes of the backend stand-in: the signed-in user's orders, a page at a time. */
public final class HistRoutes {
    private final BackendServer server;

    HistRoutes(BackendServer server) {
        this.server = server;
    }

    BackendServer.Reply route(String method, String route, String[] path, long me, HttpExchange exchange) throws IOException {
        if (!route.equals("GET purchase_orders")) {
            return null;
        }
        Map<String, String> query = BackendServer.query(exchange);
        int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(query.getOrDefault("limit", "20"));
        // Newest first: orders are kept with their "created_at" (ISO time), which sorts as text.
        List<JsonObject> mine = server.areaG.orders.values().stream()
                .filter(order -> order.get("user_id").getAsLong() == me)
                .sorted(Comparator.comparing((JsonObject order) -> order.has("created_at") ? order.get("created_at").getAsString() : "").reversed())
                .collect(Collectors.toList());
        JsonArray page = new JsonArray();
        mine.stream().skip(offset).limit(limit).forEach(page::add);
        return server.ok(page);
    }
}

package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.sun.net.httpserver.HttpExchange;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** The backend stand-in's routes for group HOME: the signed-in user's home feed, a page at a time. */
public final class HomeRoutes {
    private final BackendServer server;

    HomeRoutes(BackendServer server) {
        this.server = server;
    }

    /** The activities of the user and of the users they follow, newest (highest id) first, older than start_from_id when given. */
    BackendServer.Reply route(String route, long me, HttpExchange exchange) throws java.io.IOException {
        if (!route.equals("GET activities")) {
            return null;
        }
        Map<String, String> query = BackendServer.query(exchange);
        long startFrom = Long.parseLong(query.getOrDefault("start_from_id", "0"));
        int limit = Integer.parseInt(query.getOrDefault("limit", "25"));
        Map<Long, String> followed = server.areaI1.relationships.getOrDefault(me, Map.of());
        List<JsonObject> feed = new ArrayList<>();
        for (Map.Entry<Long, List<JsonObject>> user : server.prof.activities.entrySet()) {
            if (user.getKey() == me || "follow".equals(followed.get(user.getKey()))) {
                for (JsonObject activity : user.getValue()) {
                    if (startFrom == 0 || activity.get("id").getAsLong() < startFrom) {
                        feed.add(activity);
                    }
                }
            }
        }
        feed.sort(Comparator.comparingLong((JsonObject activity) -> activity.get("id").getAsLong()).reversed());
        JsonArray page = new JsonArray();
        feed.stream().limit(limit).forEach(page::add);
        return server.ok(page);
    }
}

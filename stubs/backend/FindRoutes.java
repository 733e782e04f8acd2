package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

/** Group FIND's routes of the backend stand-in: the featured users that find friends shows, a page from "offset", "limit" long. */
public final class FindRoutes {
    private final BackendServer server;

    FindRoutes(BackendServer server) {
        this.server = server;
    }

    BackendServer.Reply route(String route, String[] path, HttpExchange exchange) throws IOException {
        if (!route.equals("GET users/*") || !path[2].equals("featured")) {
            return null;
        }
        Map<String, String> query = BackendServer.query(exchange);
        int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(query.getOrDefault("limit", "10"));
        JsonArray page = new JsonArray();
        int seen = 0;
        for (JsonObject user : server.users.values()) {
            if (user.get("is_featured").getAsBoolean() && seen++ >= offset && page.size() < limit) {
                page.add(user);
            }
        }
        return server.ok(page);
    }
}

package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

/** Area D's routes of the backend stand-in: the rankings of the users by their ratings, the wine clubs on offer. */
final class AreaDRoutes {
    private final BackendServer server;

    AreaDRoutes(BackendServer server) {
        this.server = server;
    }

    BackendServer.Reply route(String method, String route, String[] path, long me, HttpExchange exchange) throws IOException {
        if (route.equals("GET rankings/*") && path[2].equals("top_users")) {
            return topUsers(BackendServer.form(exchange.getRequestURI().getRawQuery()));
        }
        if (route.equals("GET wine_clubs")) {
            return wineClubs(BackendServer.form(exchange.getRequestURI().getRawQuery()).get("country_code"));
        }
        return null;
    }

    /** Area D: the wine clubs on offer for a country code (a club without one is offered everywhere), without their subscribers. */
    private BackendServer.Reply wineClubs(String country) {
        JsonArray list = new JsonArray();
        for (JsonObject club : server.areaI2.wineClubs.values()) {
            JsonElement code = club.get("country_code");
            if (code == null || code.isJsonNull() || code.getAsString().equalsIgnoreCase(country)) {
                JsonObject offer = club.deepCopy();
                offer.remove("subscriptions");
                list.add(offer);
            }
        }
        return server.ok(list);
    }

    /** Area D: the users of a country (all users without one), most ratings first, a page of them. */
    private BackendServer.Reply topUsers(Map<String, String> query) {
        String country = query.get("country_code");
        java.util.List<JsonObject> ranked = new java.util.ArrayList<>();
        for (JsonObject user : server.users.values()) {
            JsonElement address = user.get("address");
            String home = address != null && address.isJsonObject() && address.getAsJsonObject().has("country")
                    ? address.getAsJsonObject().get("country").getAsString() : null;
            if (BackendServer.empty(country) || country.equalsIgnoreCase(home)) {
                ranked.add(user);
            }
        }
        ranked.sort(java.util.Comparator.comparingInt(AreaDRoutes::ratingsCount).reversed());
        int offset = Integer.parseInt(query.getOrDefault("offset", "0")), limit = Integer.parseInt(query.getOrDefault("limit", "20"));
        JsonArray rankings = new JsonArray();
        for (int i = offset; i < Math.min(ranked.size(), offset + limit); i++) {
            JsonObject rank = new JsonObject();
            rank.addProperty("rank", i + 1);
            rank.add("user", ranked.get(i));
            rankings.add(rank);
        }
        JsonObject body = new JsonObject();
        body.add("rankings", rankings);
        return server.ok(body);
    }

    private static int ratingsCount(JsonObject user) {
        JsonElement statistics = user.get("statistics");
        JsonElement count = statistics != null && statistics.isJsonObject() ? statistics.getAsJsonObject().get("ratings_count") : null;
        return count == null || count.isJsonNull() ? 0 : count.getAsInt();
    }
}

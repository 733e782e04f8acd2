package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The backend stand-in's routes for group PROF: a label scan's match, a user's followers and followings, a user's activities, a user vintage's scan location, a review's shares, a country, a user's friends on a social network, a user's adventures, a profile background removed. */
public final class ProfRoutes {
    /** The place each user vintage was scanned at, by user vintage id. */
    public final Map<Long, Long> scanLocations = new ConcurrentHashMap<>();
    /** The networks each review was posted on, by review id. */
    public final Map<Long, List<String>> reviewShares = new ConcurrentHashMap<>();
    /** Each user's wine adventures: adventure_id, user_id, progress (its status) and challenges (id, action, answers_required, completed_date). */
    public final Map<Long, List<JsonObject>> userAdventures = new ConcurrentHashMap<>();
    /** Each user's feed activities, newest first. */
    public final Map<Long, List<JsonObject>> activities = new ConcurrentHashMap<>();
    private final BackendServer server;

    ProfRoutes(BackendServer server) {
        this.server = server;
    }

    BackendServer.Reply route(String route, String[] path, long me, HttpExchange exchange) throws IOException {
        switch (route) {
            case "DELETE users/*/background_image": {
                JsonObject user = server.users.get(Long.parseLong(path[2]));
                if (user == null || user.get("id").getAsLong() != me) {
                    return BackendServer.error(403, "forbidden", "Only a user's own picture can be removed.");
                }
                user.remove("background_image");
                return new BackendServer.Reply(204, "");
            }
            case "GET social/*/friends": {
                // The network itself is not rebuilt: a user's friends there are taken to be the
                // other users who linked an account of that network.
                JsonArray list = new JsonArray();
                for (Map.Entry<Long, JsonObject> user : server.users.entrySet()) {
                    if (user.getKey() != me && user.getValue().has(path[2] + "_id")) {
                        // Group DISP: with this user's relationship to each, from their follow actions.
                        list.add(server.areaI1.withRelationship(me, user.getKey(), user.getValue()));
                    }
                }
                return server.ok(list);
            }
            case "PUT user_vintages/*/scan_location": {
                String place = BackendServer.query(exchange).get("place_id");
                if (place == null) {
                    return BackendServer.error(422, "invalid_place", "A scan location needs a place.");
                }
                scanLocations.put(Long.parseLong(path[2]), Long.parseLong(place));
                return new BackendServer.Reply(204, "");
            }
            case "POST reviews/*/shares": {
                String network = BackendServer.form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).get("network");
                if (network == null) {
                    return BackendServer.error(422, "invalid_network", "A share needs a network.");
                }
                reviewShares.computeIfAbsent(Long.parseLong(path[2]), k -> new CopyOnWriteArrayList<>()).add(network);
                return new BackendServer.Reply(204, "");
            }
            case "DELETE user_vintages/*/scan_location":
                scanLocations.remove(Long.parseLong(path[2]));
                return new BackendServer.Reply(204, "");
            case "GET countries/*": {
                // A country by its two-letter code, named as the locale names it.
                String code = path[2].toLowerCase(java.util.Locale.ROOT);
                String name = new java.util.Locale("", code).getDisplayCountry(java.util.Locale.ENGLISH);
                if (code.length() != 2 || name.isEmpty() || name.equalsIgnoreCase(code)) {
                    return BackendServer.error(404, "not_found", "No such country.");
                }
                JsonObject country = new JsonObject();
                country.addProperty("code", code);
                country.addProperty("name", name);
                country.addProperty("seo_name", name.toLowerCase(java.util.Locale.ROOT).replace(' ', '-'));
                return server.ok(country);
            }
            case "GET label_scans/*": {
                JsonObject scan = server.areaE.labelScans.get(Long.parseLong(path[2]));
                return scan == null ? BackendServer.error(404, "not_found", "No such label scan.") : server.ok(scan);
            }
            case "GET users/*/followers":
            case "GET users/*/followings": {
                long user = Long.parseLong(path[2]);
                boolean followers = path[3].equals("followers");
                JsonArray list = new JsonArray();
                for (Map.Entry<Long, Map<Long, String>> follower : server.areaI1.relationships.entrySet()) {
                    for (Map.Entry<Long, String> followed : follower.getValue().entrySet()) {
                        long other = followers ? follower.getKey() : followed.getKey();
                        long self = followers ? followed.getKey() : follower.getKey();
                        if (self == user && followed.getValue().equals("follow") && server.users.containsKey(other)) {
                            list.add(server.users.get(other));
                        }
                    }
                }
                return server.ok(list);
            }
            case "GET users/*/adventures": {
                JsonArray list = new JsonArray();
                for (JsonObject adventure : userAdventures.getOrDefault(Long.parseLong(path[2]), List.of())) {
                    list.add(adventure);
                }
                JsonObject body = new JsonObject();
                body.add("adventures", list);
                return server.ok(body);
            }
            case "GET users/*/activities": {
                JsonArray list = new JsonArray();
                for (JsonObject activity : activities.getOrDefault(Long.parseLong(path[2]), List.of())) {
                    list.add(activity);
                }
                return server.ok(list);
            }
            default:
                return null;
        }
    }
}

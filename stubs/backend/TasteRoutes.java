package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The backend stand-in's routes for taste signals: the signals users send, the wine styles they recommend, and a
 * user's wine preference profile as the signals declare it (the last like or dislike of each style, region or grape).
 */
public final class TasteRoutes {
    private static final Map<String, String> TYPES = Map.of("UWP_REGIONAL_STYLE", "STYLE", "UWP_WINE_REGION", "REGION", "UWP_GRAPE_TYPE", "GRAPE");
    /** The taste signals each user has sent, in order. */
    public final Map<Long, List<JsonObject>> signals = new ConcurrentHashMap<>();
    /** Each preference's id, kept for its user, kind and object. */
    private final Map<String, Long> ids = new ConcurrentHashMap<>();
    private final BackendServer server;

    TasteRoutes(BackendServer server) {
        this.server = server;
    }

    /** The reply to a call of these routes; null for any other call. */
    BackendServer.Reply route(String method, String route, String[] path, long me, HttpExchange exchange) {
        switch (route) {
            case "POST signals": {
                JsonObject signal = BackendServer.json(exchange);
                if (!signal.has("type_name") || !signal.has("object_id")) {
                    return BackendServer.error(422, "invalid_signal", "A signal needs a type and an object.");
                }
                signals.computeIfAbsent(me, k -> new CopyOnWriteArrayList<>()).add(signal);
                return new BackendServer.Reply(204, "");
            }
            case "GET users/*/wine_style_recommendations":
                return server.ok(recommendations(Long.parseLong(path[2])));
            case "GET users/*/wine_preference_profile":
                return server.ok(profile(Long.parseLong(path[2])));
            default:
                return null;
        }
    }

    /** The regional styles that other users liked and this user has given no signal on, most liked first. */
    private JsonArray recommendations(long user) {
        Set<Long> seen = new LinkedHashSet<>();
        for (JsonObject signal : signals.getOrDefault(user, List.of())) seen.add(signal.get("object_id").getAsLong());
        Map<Long, Integer> likes = new ConcurrentHashMap<>();
        signals.forEach((other, sent) -> {
            if (other != user) for (JsonObject signal : sent) {
                long style = signal.get("object_id").getAsLong();
                if (signal.get("type_name").getAsString().equals("UWP_REGIONAL_STYLE_POS") && !seen.contains(style)) likes.merge(style, 1, Integer::sum);
            }
        });
        JsonArray ids = new JsonArray();
        likes.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> ids.add(e.getKey()));
        return ids;
    }

    /** The user's preferences, interested and uninterested, from the last signal on each style, region or grape. */
    private JsonObject profile(long user) {
        Map<String, JsonObject> last = new LinkedHashMap<>();
        for (JsonObject signal : signals.getOrDefault(user, List.of())) {
            String name = signal.get("type_name").getAsString();
            String type = TYPES.get(name.replaceFirst("_(POS|NEG)$", ""));
            if (type == null) continue;
            String key = user + "/" + type + "/" + signal.get("object_id").getAsLong();
            JsonObject preference = new JsonObject();
            preference.addProperty("id", ids.computeIfAbsent(key, k -> ids.size() + 1L));
            preference.addProperty("objectId", signal.get("object_id").getAsLong());
            preference.addProperty("objectTypeId", type);
            preference.addProperty("typeOf", "DECLARED");
            preference.addProperty("source", "signal");
            preference.addProperty("interested", name.endsWith("_POS"));
            last.remove(key);
            last.put(key, preference);
        }
        JsonObject profile = new JsonObject();
        for (String group : new String[]{"interested", "uninterested", "wineTypes"}) profile.add(group, new JsonArray());
        for (JsonObject preference : last.values()) {
            profile.getAsJsonArray(preference.remove("interested").getAsBoolean() ? "interested" : "uninterested").add(preference);
        }
        return profile;
    }
}

package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The backend stand-in's routes for group PREF: a user's wine preference profile, as the user's taste signals
 * (area F's) declare it: the last like or dislike of each style, region or grape.
 */
public final class PrefRoutes {
    private static final Map<String, String> TYPES = Map.of("UWP_REGIONAL_STYLE", "STYLE", "UWP_WINE_REGION", "REGION", "UWP_GRAPE_TYPE", "GRAPE");
    private final BackendServer server;
    /** Each preference's id, kept for its user, kind and object. */
    private final Map<String, Long> ids = new ConcurrentHashMap<>();

    PrefRoutes(BackendServer server) {
        this.server = server;
    }

    /** The reply to a call of these routes; null for any other call. */
    BackendServer.Reply route(String route, String[] path) {
        if (!route.equals("GET users/*/wine_preference_profile")) {
            return null;
        }
        long user = Long.parseLong(path[2]);
        Map<String, JsonObject> last = new LinkedHashMap<>();
        for (JsonObject signal : server.areaF.signals.getOrDefault(user, List.of())) {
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
        return server.ok(profile);
    }
}

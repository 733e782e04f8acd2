package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Area F's routes of the backend stand-in: taste signals and the wine styles they recommend. */
public final class AreaFRoutes {
    private final BackendServer server;
    /** The taste signals each user has sent, in order. */
    public final Map<Long, List<JsonObject>> signals = new ConcurrentHashMap<>();

    AreaFRoutes(BackendServer server) {
        this.server = server;
    }

    BackendServer.Reply route(String method, String route, String[] path, long me, HttpExchange exchange) throws IOException {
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
}

package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Area F's routes of the backend stand-in: taste signals, the wine styles they recommend, the wine club's reasons. */
public final class AreaFRoutes {
    private final BackendServer server;
    /** The taste signals each user has sent, in order. */
    public final Map<Long, List<JsonObject>> signals = new ConcurrentHashMap<>();

    /** Each user's referral: its code, its link and the e-mail its coupon goes to. */
    public final Map<Long, JsonObject> referrals = new ConcurrentHashMap<>();

    /** The club's reasons to skip a box or to leave, as its staff set them up ("reason: finer, finer"). */
    public final JsonArray skipReasons = reasons(1, "I have enough wine at home", "I am travelling", "The box costs too much: The wines, The shipping");
    public final JsonArray unsubscribeReasons = reasons(10, "I did not like the wines", "The club costs too much", "I want to choose my own wines");

    private static JsonArray reasons(long firstId, String... texts) {
        JsonArray reasons = new JsonArray();
        for (String text : texts) {
            String[] parts = text.split(": ");
            JsonObject reason = new JsonObject();
            reason.addProperty("id", firstId++);
            reason.addProperty("name", parts[0]);
            if (parts.length > 1) reason.add("sub_reasons", reasons(firstId * 10, parts[1].split(", ")));
            reasons.add(reason);
        }
        return reasons;
    }

    /** The Realtime Database's JSON tree (market figures, merchandising campaigns), as the app's staff set it up. */
    public final JsonObject realtime = new JsonObject();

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
            case "GET wine_clubs/*":
                return path[2].equals("skip_reasons") ? server.ok(skipReasons) : path[2].equals("unsubscribe_reasons") ? server.ok(unsubscribeReasons) : null;
            case "POST referrals": {
                // One referral a user: its code names the user, and the coupon goes to the e-mail given, else the account's.
                String email = BackendServer.form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).get("email");
                JsonObject user = server.users.get(me);
                if (BackendServer.empty(email) && user != null && user.has("email")) email = user.get("email").getAsString();
                if (BackendServer.empty(email)) return BackendServer.error(422, "email_missing", "A referral needs an e-mail.");
                JsonObject referral = referrals.computeIfAbsent(me, k -> new JsonObject());
                referral.addProperty("short_link_code", "FRIEND-" + Long.toString(me, 36).toUpperCase());
                referral.addProperty("claim_link", server.url() + "/claim/" + referral.get("short_link_code").getAsString());
                referral.addProperty("email", email);
                return server.ok(referral);
            }
            case "GET users/*/wine_style_recommendations":
                return server.ok(recommendations(Long.parseLong(path[2])));
            default:
                return null;
        }
    }

    /** Firebase's REST shape: GET reads the value at "realtime/<path>.json" (null where none is), PUT sets it. */
    BackendServer.Reply realtime(String method, String[] path, HttpExchange exchange) {
        JsonObject parent = realtime;
        String key = null;
        for (int i = 2; i < path.length; i++) {
            if (key != null) {
                if (!parent.has(key) || !parent.get(key).isJsonObject()) {
                    if (method.equals("GET")) return server.ok(JsonNull.INSTANCE);
                    parent.add(key, new JsonObject());
                }
                parent = parent.getAsJsonObject(key);
            }
            key = path[i].replaceFirst("\\.json$", "");
        }
        if (method.equals("PUT")) {
            parent.add(key, new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)));
        }
        return method.equals("GET") || method.equals("PUT") ? server.ok(key == null ? parent : parent.get(key) != null ? parent.get(key) : JsonNull.INSTANCE)
                : BackendServer.error(405, "method_not_allowed", "The database is read and set only.");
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

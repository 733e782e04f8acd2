package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The backend stand-in's routes for the app's content and configuration: the top lists and their wines, the pages' content widgets,
 * Remote Config's values and the Realtime Database's tree (these read without a user), the users' referrals and
 * their wine adventures.
 */
public final class ContentRoutes {
    /**
     * The top lists that the backend holds, by id: a list without a country code is shown in every country; its wines
     * are the known vintages that its "vintage_ids" name, in that order.
     */
    public final Map<Long, JsonObject> topLists = new ConcurrentHashMap<>();
    /** The content widgets (a campaign shown over a page or in it), by the page they are for ("winepage"). */
    public final Map<String, JsonObject> contentWidgets = new ConcurrentHashMap<>();
    /** Remote Config's values, by key, as Firebase Remote Config's stand-in fetches them. */
    public final Map<String, String> remoteConfig = new ConcurrentHashMap<>();
    /** The Realtime Database's JSON tree (market figures, merchandising campaigns), as the app's staff set it up. */
    public final JsonObject realtime = new JsonObject();
    /** Each user's referral: its code, its link and the e-mail its coupon goes to. */
    public final Map<Long, JsonObject> referrals = new ConcurrentHashMap<>();
    /** Each user's wine adventures: adventure_id, user_id, progress (its status) and challenges (id, action, answers_required, completed_date). */
    public final Map<Long, List<JsonObject>> userAdventures = new ConcurrentHashMap<>();
    private final BackendServer server;

    /** The top lists that the stand-in holds at its start. */
    private static final String TOP_LISTS = """
            [{"id": 1, "name": "Highest rated red wines"},
             {"id": 2, "name": "Best sparkling wines under 25", "country_code": "us"},
             {"id": 3, "name": "Wines of the year", "country_code": "us"},
             {"id": 4, "name": "Favourite white wines of Burgundy", "country_code": "fr"},
             {"id": 5, "name": "Popular rosé wines for summer"}]""";

    ContentRoutes(BackendServer server) {
        this.server = server;
        for (JsonElement list : new JsonParser().parse(TOP_LISTS).getAsJsonArray()) {
            topLists.put(list.getAsJsonObject().get("id").getAsLong(), list.getAsJsonObject());
        }
    }

    /** The reply to a call that is answered without a user; null for any other call. */
    BackendServer.Reply withoutUser(String method, String route, String[] path, HttpExchange exchange) throws IOException {
        if (route.equals("GET remote_config")) {
            return server.ok(new Gson().toJsonTree(remoteConfig));
        }
        // The Realtime Database's tree, read without the API's token, as Firebase's is.
        if (path.length > 1 && path[1].equals("realtime")) {
            return realtime(method, path, exchange);
        }
        if (route.equals("GET toplists")) {
            // The top lists of a country (a list without a country is in every country), by id.
            String country = BackendServer.query(exchange).get("country_code");
            JsonArray lists = new JsonArray();
            topLists.values().stream().sorted(Comparator.comparingLong(list -> list.get("id").getAsLong()))
                    .filter(list -> !list.has("country_code") || list.get("country_code").getAsString().equalsIgnoreCase(country))
                    .forEach(lists::add);
            return server.ok(lists);
        }
        if (route.equals("GET toplists/*/items")) {
            JsonObject list = topLists.get(Long.parseLong(path[2]));
            if (list == null) return BackendServer.error(404, "not_found", "No such top list.");
            JsonArray items = new JsonArray();
            for (JsonElement vintageId : list.has("vintage_ids") ? list.getAsJsonArray("vintage_ids") : new JsonArray()) {
                JsonObject vintage = server.wines.vintages.get(vintageId.getAsLong());
                if (vintage == null) continue;
                JsonObject item = new JsonObject();
                item.add("top_list_id", list.get("id"));
                item.add("vintage", vintage);
                items.add(item);
            }
            return server.ok(items);
        }
        return null;
    }

    /** Firebase's REST shape: GET reads the value at "realtime/<path>.json" (null where none is), PUT sets it. */
    private BackendServer.Reply realtime(String method, String[] path, HttpExchange exchange) {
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

    /** The reply to a call of these routes; null for any other call. */
    BackendServer.Reply route(String method, String route, String[] path, long me, HttpExchange exchange) throws IOException {
        switch (route) {
            case "GET content_widgets": {
                // A page with no content widget answers no content.
                JsonObject widget = contentWidgets.get(BackendServer.query(exchange).getOrDefault("page", ""));
                return widget != null ? server.ok(widget) : new BackendServer.Reply(204, "");
            }
            case "POST referrals": {
                // One referral a user: its code names the user, and the coupon goes to the e-mail given, else a registered account's.
                String email = BackendServer.form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).get("email");
                if (BackendServer.empty(email) && !BackendServer.empty(server.passwords.get(me))) email = server.users.get(me).get("email").getAsString();
                if (BackendServer.empty(email)) return BackendServer.error(422, "email_missing", "A referral needs an e-mail.");
                JsonObject referral = referrals.computeIfAbsent(me, k -> new JsonObject());
                referral.addProperty("short_link_code", "FRIEND-" + Long.toString(me, 36).toUpperCase());
                referral.addProperty("claim_link", server.url() + "/claim/" + referral.get("short_link_code").getAsString());
                referral.addProperty("email", email);
                return server.ok(referral);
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
            default:
                return null;
        }
    }
}

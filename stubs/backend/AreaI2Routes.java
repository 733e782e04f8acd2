package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/** The backend stand-in's routes for area I (second part): wine clubs and their subscriptions. */
public final class AreaI2Routes {
    /** The wine clubs on offer, by id; each user's subscriptions are kept under "subscriptions" by user id. */
    public final Map<Long, JsonObject> wineClubs = new ConcurrentHashMap<>();
    private final AtomicLong subscriptionIds = new AtomicLong();
    private final BackendServer server;

    AreaI2Routes(BackendServer server) {
        this.server = server;
    }

    /** The reply to a call of these routes; null for any other call. */
    BackendServer.Reply route(String method, String route, String[] path, long me, HttpExchange exchange) {
        switch (route) {
            case "POST wine_clubs/*/subscriptions": {
                JsonObject club = wineClubs.get(Long.parseLong(path[2]));
                if (club == null) {
                    return BackendServer.error(404, "not_found", "No such wine club.");
                }
                JsonObject body = BackendServer.json(exchange), subscription = new JsonObject();
                subscription.addProperty("id", subscriptionIds.incrementAndGet());
                subscription.addProperty("status", "ACTIVE");
                for (String address : new String[] {"shippingAddress", "billingAddress"}) {
                    if (body.has(address)) subscription.add(address, body.get(address));
                }
                // Group CLUB2: the first box is scheduled.
                server.club2.scheduleNextBox(subscription);
                if (!club.has("subscriptions")) club.add("subscriptions", new JsonObject());
                club.getAsJsonObject("subscriptions").add(String.valueOf(me), subscription);
                return server.ok(subscription);
            }
            case "GET users/*/wine_clubs": {
                JsonObject user = server.findUser(path[2]);
                if (user == null) {
                    return BackendServer.error(404, "not_found", "No such user.");
                }
                String userId = user.get("id").getAsString();
                JsonArray list = new JsonArray();
                for (JsonObject club : wineClubs.values()) {
                    if (club.has("subscriptions") && club.getAsJsonObject("subscriptions").has(userId)) {
                        JsonObject mine = club.deepCopy();
                        mine.remove("subscriptions");
                        mine.add("subscription", club.getAsJsonObject("subscriptions").get(userId));
                        list.add(mine);
                    }
                }
                return server.ok(list);
            }
            default:
                return null;
        }
    }
}

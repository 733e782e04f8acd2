package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The backend stand-in's routes for wine clubs: the clubs on offer, the users' subscriptions, each subscription's
 * next box (scheduled when the user subscribes, skipped or kept again) and its cancelling; a skip and a
 * cancellation keep the reasons given, from the club's reasons.
 */
public final class WineClubRoutes {
    /** The wine clubs on offer, by id; each user's subscriptions are kept under "subscriptions" by user id. */
    public final Map<Long, JsonObject> wineClubs = new ConcurrentHashMap<>();
    /** The club's reasons to skip a box or to leave, as its staff set them up ("reason: finer, finer"). */
    public final JsonArray skipReasons = reasons(1, "I have enough wine at home", "I am travelling", "The box costs too much: The wines, The shipping");
    public final JsonArray unsubscribeReasons = reasons(10, "I did not like the wines", "The club costs too much", "I want to choose my own wines");
    private final AtomicLong subscriptionIds = new AtomicLong();
    private final AtomicLong boxIds = new AtomicLong();
    private final BackendServer server;

    WineClubRoutes(BackendServer server) {
        this.server = server;
    }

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

    /** The reply to a call of these routes; null for any other call. */
    BackendServer.Reply route(String method, String route, String[] path, long me, HttpExchange exchange) throws IOException {
        switch (route) {
            case "GET wine_clubs": {
                // The wine clubs on offer for a country code (a club without one is offered everywhere), without their subscribers.
                String country = BackendServer.form(exchange.getRequestURI().getRawQuery()).get("country_code");
                JsonArray list = new JsonArray();
                for (JsonObject club : wineClubs.values()) {
                    JsonElement code = club.get("country_code");
                    if (code == null || code.isJsonNull() || code.getAsString().equalsIgnoreCase(country)) {
                        JsonObject offer = club.deepCopy();
                        offer.remove("subscriptions");
                        list.add(offer);
                    }
                }
                return server.ok(list);
            }
            case "GET wine_clubs/*":
                return path[2].equals("skip_reasons") ? server.ok(skipReasons) : path[2].equals("unsubscribe_reasons") ? server.ok(unsubscribeReasons) : null;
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
                // The first box is scheduled, a month on.
                JsonObject box = new JsonObject();
                box.addProperty("id", boxIds.incrementAndGet());
                box.addProperty("status", "SCHEDULED");
                box.add("scheduledFor", new Gson().toJsonTree(new Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000)));
                subscription.add("boxNext", box);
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
            case "POST wine_club_boxes/*/skip":
            case "POST wine_club_boxes/*/unskip": {
                for (JsonObject club : wineClubs.values()) {
                    JsonObject subscription = subscription(club, me);
                    JsonObject box = subscription == null ? null : subscription.getAsJsonObject("boxNext");
                    if (box != null && box.get("id").getAsString().equals(path[2])) {
                        boolean skip = path[3].equals("skip");
                        box.addProperty("status", skip ? "SKIPPED" : "SCHEDULED");
                        box.add("skipReason", skip ? new Gson().toJsonTree(BackendServer.query(exchange)) : null);
                        return server.ok(box);
                    }
                }
                return BackendServer.error(404, "not_found", "No such box in the user's subscriptions.");
            }
            case "DELETE wine_clubs/*/subscriptions": {
                JsonObject subscription = subscription(wineClubs.get(Long.parseLong(path[2])), me);
                if (subscription == null || !subscription.get("id").getAsString().equals(path[4])) {
                    return BackendServer.error(404, "not_found", "No such subscription.");
                }
                // A cancelled subscription ships no more boxes.
                subscription.addProperty("status", "INACTIVE");
                subscription.remove("boxNext");
                subscription.add("cancelReason", new Gson().toJsonTree(BackendServer.query(exchange)));
                return server.ok(subscription);
            }
            default:
                return null;
        }
    }

    private static JsonObject subscription(JsonObject club, long me) {
        return club == null || !club.has("subscriptions") ? null : club.getAsJsonObject("subscriptions").getAsJsonObject(String.valueOf(me));
    }
}

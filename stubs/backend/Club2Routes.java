package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Group CLUB2's routes of the backend stand-in: a wine club subscription's next box, scheduled when the user
 * subscribes, skipped or kept again, and the subscription cancelled; a skip and a cancellation keep the reasons given.
 */
public final class Club2Routes {
    private final AtomicLong boxIds = new AtomicLong();
    private final BackendServer server;

    Club2Routes(BackendServer server) {
        this.server = server;
    }

    /** Schedules a new subscription's first box, a month on. */
    void scheduleNextBox(JsonObject subscription) {
        JsonObject box = new JsonObject();
        box.addProperty("id", boxIds.incrementAndGet());
        box.addProperty("status", "SCHEDULED");
        box.add("scheduledFor", new Gson().toJsonTree(new Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000)));
        subscription.add("boxNext", box);
    }

    /** The reply to a call of these routes; null for any other call. */
    BackendServer.Reply route(String method, String route, String[] path, long me, HttpExchange exchange) throws IOException {
        switch (route) {
            case "POST wine_club_boxes/*/skip":
            case "POST wine_club_boxes/*/unskip": {
                for (JsonObject club : server.areaI2.wineClubs.values()) {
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
                JsonObject subscription = subscription(server.areaI2.wineClubs.get(Long.parseLong(path[2])), me);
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

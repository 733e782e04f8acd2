package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** The backend stand-in's routes for group START: a user's own wines, downloaded after sign-up. */
public final class StartRoutes {
    private final BackendServer server;

    StartRoutes(BackendServer server) {
        this.server = server;
    }

    /** The reply to a call of these routes; null for any other call. */
    BackendServer.Reply route(String method, String route, String[] path, long me) {
        if (route.equals("GET users/*/user_vintages")) {
            if (Long.parseLong(path[2]) != me) {
                return BackendServer.error(403, "forbidden", "Only your own wines.");
            }
            JsonArray wines = new JsonArray();
            for (JsonObject userVintage : server.areaE1.userVintages.values()) {
                if (userVintage.get("user_id").getAsLong() == me) {
                    JsonObject reply = userVintage.deepCopy();
                    JsonObject vintage = server.areaE1.vintages.get(userVintage.get("vintage_id").getAsLong());
                    if (vintage != null) {
                        reply.add("vintage", vintage);
                    }
                    wines.add(reply);
                }
            }
            return server.ok(wines);
        }
        return null;
    }
}

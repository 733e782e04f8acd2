package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The backend stand-in's routes for area E1: the users' wines and the vintages that a wine's correction picks from. */
public final class AreaE1Routes {
    /** The vintages the backend knows, by id, each with its wine ("wine": id and name). */
    public final Map<Long, JsonObject> vintages = new ConcurrentHashMap<>();
    /** The users' wines, by id, each with its owner ("user_id") and its vintage ("vintage_id"). */
    public final Map<Long, JsonObject> userVintages = new ConcurrentHashMap<>();
    private final BackendServer server;

    AreaE1Routes(BackendServer server) {
        this.server = server;
    }

    /** The reply to a call of these routes; null for any other call. */
    BackendServer.Reply route(String method, String route, String[] path, long me, HttpExchange exchange) throws IOException {
        if (route.equals("GET vintages/*")) {
            JsonObject vintage = vintages.get(Long.parseLong(path[2]));
            return vintage == null ? BackendServer.error(404, "not_found", "No such vintage.") : server.ok(vintage);
        }
        if (route.equals("GET user_vintages/*")) {
            JsonObject userVintage = userVintages.get(Long.parseLong(path[2]));
            if (userVintage == null || userVintage.get("user_id").getAsLong() != me) {
                return BackendServer.error(404, "not_found", "No such wine of yours.");
            }
            JsonObject reply = userVintage.deepCopy();
            JsonObject vintage = vintages.get(userVintage.get("vintage_id").getAsLong());
            if (vintage != null && "true".equals(BackendServer.query(exchange).get("include_vintage"))) {
                reply.add("vintage", vintage);
            }
            return server.ok(reply);
        }
        return null;
    }
}

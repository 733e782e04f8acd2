package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The backend stand-in's routes for area E1: the vintages that a wine's correction picks from. */
public final class AreaE1Routes {
    /** The vintages the backend knows, by id, each with its wine ("wine": id and name). */
    public final Map<Long, JsonObject> vintages = new ConcurrentHashMap<>();
    private final BackendServer server;

    AreaE1Routes(BackendServer server) {
        this.server = server;
    }

    /** The reply to a call of these routes; null for any other call. */
    BackendServer.Reply route(String method, String route, String[] path, long me, HttpExchange exchange) {
        if (route.equals("GET vintages/*")) {
            JsonObject vintage = vintages.get(Long.parseLong(path[2]));
            return vintage == null ? BackendServer.error(404, "not_found", "No such vintage.") : server.ok(vintage);
        }
        return null;
    }
}

package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

/** The backend stand-in's routes for the market (group MKT): a user's profile photo. */
public final class MktRoutes {
    private final BackendServer server;

    MktRoutes(BackendServer server) {
        this.server = server;
    }

    /** The reply to a call of these routes; null for any other call. */
    BackendServer.Reply route(String method, String route, String[] path, long me, HttpExchange exchange) {
        if (route.equals("DELETE users/*/image")) {
            JsonObject user = server.users.get(Long.parseLong(path[2]));
            if (user == null) {
                return BackendServer.error(404, "not_found", "No such user.");
            }
            if (user.get("id").getAsLong() != me) {
                return BackendServer.error(403, "forbidden", "Only the signed-in user may change this user.");
            }
            user.remove("image");
            return new BackendServer.Reply(204, "");
        }
        return null;
    }
}

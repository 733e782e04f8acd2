package backend;

import com.google.gson.JsonObject;

import java.util.List;

/** The backend stand-in's routes for group AUTH2: one feed activity by id, from the users' activities. */
public final class Auth2Routes {
    private final BackendServer server;

    Auth2Routes(BackendServer server) {
        this.server = server;
    }

    BackendServer.Reply route(String route, String[] path) {
        if (!route.equals("GET activities/*")) {
            return null;
        }
        long id = Long.parseLong(path[2]);
        for (List<JsonObject> activities : server.prof.activities.values()) {
            for (JsonObject activity : activities) {
                if (activity.has("id") && activity.get("id").getAsLong() == id) {
                    return server.ok(activity);
                }
            }
        }
        return BackendServer.error(404, "not_found", "No such activity.");
    }
}

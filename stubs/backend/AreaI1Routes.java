package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Area I1's routes of the backend stand-in: follow relationships between users. */
public final class AreaI1Routes {
    private final BackendServer server;
    /** For each user, the last follow action taken on each other user. */
    public final Map<Long, Map<Long, String>> relationships = new ConcurrentHashMap<>();

    AreaI1Routes(BackendServer server) {
        this.server = server;
    }

    BackendServer.Reply route(String method, String route, String[] path, long me, HttpExchange exchange) throws IOException {
        switch (route) {
            case "PUT users/*/relationship": {
                long other = Long.parseLong(path[2]);
                String action = BackendServer.query(exchange).get("action");
                if (action == null || !server.users.containsKey(other)) {
                    return BackendServer.error(422, "invalid_action", "A follow action needs a known user and an action.");
                }
                relationships.computeIfAbsent(me, k -> new ConcurrentHashMap<>()).put(other, action);
                return new BackendServer.Reply(204, "");
            }
            default:
                return null;
        }
    }
}

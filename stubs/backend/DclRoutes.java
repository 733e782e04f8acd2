package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Set;

/** Group DCL's routes of the backend stand-in: the users who like a feed activity (the likes that area I1 keeps). */
public final class DclRoutes {
    private final BackendServer server;

    DclRoutes(BackendServer server) {
        this.server = server;
    }

    BackendServer.Reply route(String route, String[] path) {
        if (!route.equals("GET activities/*/likes")) {
            return null;
        }
        JsonArray likes = new JsonArray();
        Set<Long> likers = server.areaI1.likes.get(Long.parseLong(path[2]));
        if (likers != null) {
            for (long userId : likers) {
                JsonObject like = new JsonObject();
                like.addProperty("id", userId);
                like.add("user", server.users.containsKey(userId) ? server.users.get(userId) : new JsonObject());
                likes.add(like);
            }
        }
        return new BackendServer.Reply(200, likes.toString());
    }
}

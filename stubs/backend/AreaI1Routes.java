package backend;

import com.sun.net.httpserver.HttpExchange;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/** Area I1's routes of the backend stand-in: follow relationships between users, likes and comments of feed activities. */
public final class AreaI1Routes {
    private final BackendServer server;
    /** For each user, the last follow action taken on each other user. */
    public final Map<Long, Map<Long, String>> relationships = new ConcurrentHashMap<>();
    /** For each feed activity, the users who like it. */
    public final Map<Long, Set<Long>> likes = new ConcurrentHashMap<>();
    /** For each feed activity, its comments (id, user_id, comment) in the order written. */
    public final Map<Long, List<JsonObject>> comments = new ConcurrentHashMap<>();
    private final AtomicLong commentIds = new AtomicLong();

    AreaI1Routes(BackendServer server) {
        this.server = server;
    }

    /** A copy of another user with the relationship of user me to them, from me's last follow action. */
    JsonObject withRelationship(long me, long other, JsonObject user) {
        String action = relationships.getOrDefault(me, Map.of()).get(other);
        JsonObject copy = user.deepCopy(), relationship = new JsonObject();
        relationship.addProperty("is_followed_by_me", "follow".equals(action) || "following".equals(action));
        relationship.addProperty("follow_requested", "requested".equals(action));
        copy.add("relationship", relationship);
        return copy;
    }

    /** The user with their followers' and followings' counts in "statistics", counted from the stored follows as the lists give them. */
    JsonObject withFollowCounts(JsonObject user) {
        long id = user.get("id").getAsLong();
        JsonObject statistics = user.has("statistics") ? user.getAsJsonObject("statistics") : new JsonObject();
        statistics.addProperty("followers_count", relationships.entrySet().stream()
                .filter(follower -> "follow".equals(follower.getValue().get(id)) && server.users.containsKey(follower.getKey())).count());
        statistics.addProperty("followings_count", relationships.getOrDefault(id, Map.of()).entrySet().stream()
                .filter(followed -> "follow".equals(followed.getValue()) && server.users.containsKey(followed.getKey())).count());
        user.add("statistics", statistics);
        return user;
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
            case "POST activities/*/likes":
            case "DELETE activities/*/likes": {
                Set<Long> likers = likes.computeIfAbsent(Long.parseLong(path[2]), k -> ConcurrentHashMap.newKeySet());
                if (method.equals("POST")) likers.add(me); else likers.remove(me);
                return new BackendServer.Reply(204, "");
            }
            case "POST activities/*/comments":
            case "PUT activities/*/comments": {
                String text = BackendServer.form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).get("comment");
                if (text == null || text.isEmpty()) {
                    return BackendServer.error(422, "invalid_comment", "A comment needs a text.");
                }
                List<JsonObject> list = comments.computeIfAbsent(Long.parseLong(path[2]), k -> new CopyOnWriteArrayList<>());
                if (method.equals("PUT")) {
                    for (JsonObject comment : list) {
                        if (comment.get("id").getAsString().equals(path[4]) && comment.get("user_id").getAsLong() == me) {
                            comment.addProperty("comment", text);
                            return new BackendServer.Reply(204, "");
                        }
                    }
                    return BackendServer.error(404, "not_found", "No such comment of this user.");
                }
                JsonObject comment = new JsonObject();
                comment.addProperty("id", commentIds.incrementAndGet());
                comment.addProperty("user_id", me);
                comment.addProperty("comment", text);
                // Group HOME: when it was written, as the comments' list gives it.
                comment.addProperty("created_at", java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
                list.add(comment);
                return new BackendServer.Reply(204, "");
            }
            case "DELETE activities/*/comments": {
                // The activity's owner deletes a comment on it.
                long activityId = Long.parseLong(path[2]);
                boolean owner = server.prof.activities.getOrDefault(me, List.of()).stream().anyMatch(activity -> activity.get("id").getAsLong() == activityId);
                for (JsonObject comment : comments.getOrDefault(activityId, List.of())) {
                    if (owner && comment.get("id").getAsString().equals(path[4])) {
                        comments.get(activityId).remove(comment);
                        return new BackendServer.Reply(204, "");
                    }
                }
                return BackendServer.error(404, "not_found", "No such comment on an activity of this user.");
            }
            default:
                return null;
        }
    }
}

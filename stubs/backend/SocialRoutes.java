package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The backend stand-in's routes for follows and the feed: relationships between users, their followers and
 * followings, friends on a social network, featured and top users; feed activities, the home feed, likes,
 * comments and the reasons content may be reported for.
 */
public final class SocialRoutes {
    private final BackendServer server;
    /** For each user, the last follow action taken on each other user. */
    public final Map<Long, Map<Long, String>> relationships = new ConcurrentHashMap<>();
    /** For each feed activity, the users who like it. */
    public final Map<Long, Set<Long>> likes = new ConcurrentHashMap<>();
    /** For each feed activity, its comments (id, user_id, comment) in the order written. */
    public final Map<Long, List<JsonObject>> comments = new ConcurrentHashMap<>();
    /** Each user's feed activities, newest first. */
    public final Map<Long, List<JsonObject>> activities = new ConcurrentHashMap<>();
    private final AtomicLong commentIds = new AtomicLong();

    /** The reasons that content may be reported for. */
    private static final JsonArray REPORT_TYPES = new JsonParser().parse("""
            [{"id": 1, "description": "It is spam"},
             {"id": 2, "description": "It is offensive or abusive"},
             {"id": 3, "description": "It is not about wine"}]""").getAsJsonArray();

    SocialRoutes(BackendServer server) {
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
        statistics.addProperty("followers_count", follows(id, true).size());
        statistics.addProperty("followings_count", follows(id, false).size());
        user.add("statistics", statistics);
        return user;
    }

    /** The known users who follow the user (followers), or whom the user follows. */
    private List<Long> follows(long user, boolean followers) {
        List<Long> ids = new ArrayList<>();
        for (Map.Entry<Long, Map<Long, String>> follower : relationships.entrySet()) {
            for (Map.Entry<Long, String> followed : follower.getValue().entrySet()) {
                long other = followers ? follower.getKey() : followed.getKey();
                long self = followers ? followed.getKey() : follower.getKey();
                if (self == user && followed.getValue().equals("follow") && server.users.containsKey(other)) {
                    ids.add(other);
                }
            }
        }
        return ids;
    }

    /** The featured users that find friends shows, a page from "offset", "limit" long. */
    BackendServer.Reply featured(HttpExchange exchange) throws IOException {
        Map<String, String> query = BackendServer.query(exchange);
        int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(query.getOrDefault("limit", "10"));
        JsonArray page = new JsonArray();
        int seen = 0;
        for (JsonObject user : server.users.values()) {
            if (user.get("is_featured").getAsBoolean() && seen++ >= offset && page.size() < limit) {
                page.add(user);
            }
        }
        return server.ok(page);
    }

    /** The reply to a call of these routes; null for any other call. */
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
            case "GET users/*/followers":
            case "GET users/*/followings": {
                JsonArray list = new JsonArray();
                for (long other : follows(Long.parseLong(path[2]), path[3].equals("followers"))) {
                    list.add(server.users.get(other));
                }
                return server.ok(list);
            }
            case "GET social/*/friends": {
                // The network itself is not rebuilt: a user's friends there are taken to be the
                // other users who linked an account of that network.
                JsonArray list = new JsonArray();
                for (Map.Entry<Long, JsonObject> user : server.users.entrySet()) {
                    if (user.getKey() != me && user.getValue().has(path[2] + "_id")) {
                        // With this user's relationship to each, from their follow actions.
                        list.add(withRelationship(me, user.getKey(), user.getValue()));
                    }
                }
                return server.ok(list);
            }
            case "GET rankings/*":
                return path[2].equals("top_users") ? topUsers(BackendServer.form(exchange.getRequestURI().getRawQuery())) : null;
            case "GET users/*/activities": {
                JsonArray list = new JsonArray();
                for (JsonObject activity : activities.getOrDefault(Long.parseLong(path[2]), List.of())) {
                    list.add(activity);
                }
                return server.ok(list);
            }
            case "GET activities/*": {
                long id = Long.parseLong(path[2]);
                for (List<JsonObject> mine : activities.values()) {
                    for (JsonObject activity : mine) {
                        if (activity.has("id") && activity.get("id").getAsLong() == id) {
                            return server.ok(activity);
                        }
                    }
                }
                return BackendServer.error(404, "not_found", "No such activity.");
            }
            case "GET activities":
                return feed(me, exchange);
            case "GET activities/*/likes": {
                JsonArray list = new JsonArray();
                Set<Long> likers = likes.get(Long.parseLong(path[2]));
                if (likers != null) {
                    for (long userId : likers) {
                        JsonObject like = new JsonObject();
                        like.addProperty("id", userId);
                        like.add("user", server.users.containsKey(userId) ? withRelationship(me, userId, server.users.get(userId)) : new JsonObject());
                        list.add(like);
                    }
                }
                return new BackendServer.Reply(200, list.toString());
            }
            case "POST activities/*/likes":
            case "DELETE activities/*/likes": {
                Set<Long> likers = likes.computeIfAbsent(Long.parseLong(path[2]), k -> ConcurrentHashMap.newKeySet());
                if (method.equals("POST")) likers.add(me); else likers.remove(me);
                return new BackendServer.Reply(204, "");
            }
            case "GET activities/*/comments": {
                // The comments of an activity in the order written, each with its text and its user.
                JsonArray list = new JsonArray();
                for (JsonObject stored : comments.getOrDefault(Long.parseLong(path[2]), List.of())) {
                    JsonObject comment = new JsonObject();
                    comment.add("id", stored.get("id"));
                    comment.add("text", stored.get("comment"));
                    comment.add("created_at", stored.get("created_at"));
                    comment.add("user", server.users.get(stored.get("user_id").getAsLong()));
                    list.add(comment);
                }
                return server.ok(list);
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
                // When it was written, as the comments' list gives it.
                comment.addProperty("created_at", java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
                list.add(comment);
                return new BackendServer.Reply(204, "");
            }
            case "DELETE activities/*/comments": {
                // The activity's owner deletes a comment on it.
                long activityId = Long.parseLong(path[2]);
                boolean owner = activities.getOrDefault(me, List.of()).stream().anyMatch(activity -> activity.get("id").getAsLong() == activityId);
                for (JsonObject comment : comments.getOrDefault(activityId, List.of())) {
                    if (owner && comment.get("id").getAsString().equals(path[4])) {
                        comments.get(activityId).remove(comment);
                        return new BackendServer.Reply(204, "");
                    }
                }
                return BackendServer.error(404, "not_found", "No such comment on an activity of this user.");
            }
            case "GET ugc_report_types":
                return server.ok(REPORT_TYPES);
            default:
                return null;
        }
    }

    /** The home feed: the activities of the user and of the users they follow, newest (highest id) first, older than start_from_id when given. */
    private BackendServer.Reply feed(long me, HttpExchange exchange) throws IOException {
        Map<String, String> query = BackendServer.query(exchange);
        long startFrom = Long.parseLong(query.getOrDefault("start_from_id", "0"));
        int limit = Integer.parseInt(query.getOrDefault("limit", "25"));
        Map<Long, String> followed = relationships.getOrDefault(me, Map.of());
        List<JsonObject> feed = new ArrayList<>();
        for (Map.Entry<Long, List<JsonObject>> user : activities.entrySet()) {
            if (user.getKey() == me || "follow".equals(followed.get(user.getKey()))) {
                for (JsonObject activity : user.getValue()) {
                    if (startFrom == 0 || activity.get("id").getAsLong() < startFrom) {
                        feed.add(activity);
                    }
                }
            }
        }
        feed.sort(Comparator.comparingLong((JsonObject activity) -> activity.get("id").getAsLong()).reversed());
        JsonArray page = new JsonArray();
        feed.stream().limit(limit).map(this::withPicture).forEach(page::add);
        return server.ok(page);
    }

    /** A rated wine's vintage carries its picture, as the backend's do: one stored without gets links by size at the stand-in, after the vintage's id. */
    private JsonObject withPicture(JsonObject activity) {
        JsonObject object = activity.has("object_type") && activity.get("object_type").getAsString().equals("user_vintage")
                ? activity.getAsJsonObject("object") : null;
        if (object == null || !object.has("vintage") || object.getAsJsonObject("vintage").has("image")) {
            return activity;
        }
        JsonObject copy = activity.deepCopy(), image = new JsonObject(), variations = new JsonObject();
        String link = server.url() + "/images/vintages/" + object.getAsJsonObject("vintage").get("id");
        for (String size : new String[] {"small_square", "medium_square", "large", "bottle_large"}) {
            variations.addProperty(size, link + "/" + size + ".png");
        }
        image.addProperty("location", link + ".png");
        image.add("variations", variations);
        copy.getAsJsonObject("object").getAsJsonObject("vintage").add("image", image);
        return copy;
    }

    /** The users of a country (all users without one), most ratings first, a page of them. */
    private BackendServer.Reply topUsers(Map<String, String> query) {
        String country = query.get("country_code");
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonObject user : server.users.values()) {
            JsonElement address = user.get("address");
            String home = address != null && address.isJsonObject() && address.getAsJsonObject().has("country")
                    ? address.getAsJsonObject().get("country").getAsString() : null;
            if (BackendServer.empty(country) || country.equalsIgnoreCase(home)) {
                ranked.add(user);
            }
        }
        ranked.sort(Comparator.comparingInt(SocialRoutes::ratingsCount).reversed());
        int offset = Integer.parseInt(query.getOrDefault("offset", "0")), limit = Integer.parseInt(query.getOrDefault("limit", "20"));
        JsonArray rankings = new JsonArray();
        for (int i = offset; i < Math.min(ranked.size(), offset + limit); i++) {
            JsonObject rank = new JsonObject();
            rank.addProperty("rank", i + 1);
            rank.add("user", ranked.get(i));
            rankings.add(rank);
        }
        JsonObject body = new JsonObject();
        body.add("rankings", rankings);
        return server.ok(body);
    }

    private static int ratingsCount(JsonObject user) {
        JsonElement statistics = user.get("statistics");
        JsonElement count = statistics != null && statistics.isJsonObject() ? statistics.getAsJsonObject().get("ratings_count") : null;
        return count == null || count.isJsonNull() ? 0 : count.getAsInt();
    }
}

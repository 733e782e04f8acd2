package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.sun.net.httpserver.HttpExchange;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** The backend stand-in's routes for group HOME: the signed-in user's home feed, a page at a time; the top lists. */
public final class HomeRoutes {
    private final BackendServer server;
    /** The top lists that the backend holds, by id: a list without a country code is shown in every country. */
    public final Map<Long, JsonObject> topLists = new java.util.concurrent.ConcurrentHashMap<>();

    HomeRoutes(BackendServer server) {
        this.server = server;
        for (com.google.gson.JsonElement list : new com.google.gson.JsonParser().parse(TOP_LISTS).getAsJsonArray()) {
            topLists.put(list.getAsJsonObject().get("id").getAsLong(), list.getAsJsonObject());
        }
    }

    /** The comments of an activity in the order written (the stored comments of area I1), each with its text and its user. */
    private BackendServer.Reply comments(long activityId) {
        JsonArray list = new JsonArray();
        for (JsonObject stored : server.areaI1.comments.getOrDefault(activityId, List.of())) {
            JsonObject comment = new JsonObject();
            comment.add("id", stored.get("id"));
            comment.add("text", stored.get("comment"));
            comment.add("created_at", stored.get("created_at"));
            comment.add("user", server.users.get(stored.get("user_id").getAsLong()));
            list.add(comment);
        }
        return server.ok(list);
    }

    /** The reasons that content may be reported for. */
    private static final JsonArray REPORT_TYPES = new com.google.gson.JsonParser().parse("""
            [{"id": 1, "description": "It is spam"},
             {"id": 2, "description": "It is offensive or abusive"},
             {"id": 3, "description": "It is not about wine"}]""").getAsJsonArray();

    /** The top lists that the stand-in holds at its start. */
    private static final String TOP_LISTS = """
            [{"id": 1, "name": "Highest rated red wines"},
             {"id": 2, "name": "Best sparkling wines under 25", "country_code": "us"},
             {"id": 3, "name": "Wines of the year", "country_code": "us"},
             {"id": 4, "name": "Favourite white wines of Burgundy", "country_code": "fr"},
             {"id": 5, "name": "Popular rosé wines for summer"}]""";

    /** The top lists of a country (a list without a country is in every country), by id; read without a user. */
    BackendServer.Reply topLists(HttpExchange exchange) throws java.io.IOException {
        String country = BackendServer.query(exchange).get("country_code");
        JsonArray lists = new JsonArray();
        topLists.values().stream().sorted(Comparator.comparingLong(list -> list.get("id").getAsLong()))
                .filter(list -> !list.has("country_code") || list.get("country_code").getAsString().equalsIgnoreCase(country))
                .forEach(lists::add);
        return server.ok(lists);
    }

    /** The activities of the user and of the users they follow, newest (highest id) first, older than start_from_id when given. */
    BackendServer.Reply route(String route, long me, HttpExchange exchange) throws java.io.IOException {
        if (route.equals("GET ugc_report_types")) {
            return server.ok(REPORT_TYPES);
        }
        if (route.equals("GET activities/*/comments")) {
            return comments(Long.parseLong(exchange.getRequestURI().getPath().split("/")[2]));
        }
        if (!route.equals("GET activities")) {
            return null;
        }
        Map<String, String> query = BackendServer.query(exchange);
        long startFrom = Long.parseLong(query.getOrDefault("start_from_id", "0"));
        int limit = Integer.parseInt(query.getOrDefault("limit", "25"));
        Map<Long, String> followed = server.areaI1.relationships.getOrDefault(me, Map.of());
        List<JsonObject> feed = new ArrayList<>();
        for (Map.Entry<Long, List<JsonObject>> user : server.prof.activities.entrySet()) {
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
}

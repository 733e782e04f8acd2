package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import com.soltator.databasemanager.othermodels.WineType;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The backend stand-in's routes for wines and their vintages: the vintages, the users' wines and where they were
 * scanned, label scans sent to the experts, reviews posted and shared, a wine's community reviews and taste,
 * a vintage's highlights, and exploring the vintages.
 */
public final class WineRoutes {
    /** The vintages the backend knows, by id, each with its wine ("wine": id and name). */
    public final Map<Long, JsonObject> vintages = new ConcurrentHashMap<>();
    /**
     * The users' wines, by id, each with its owner ("user_id") and its vintage ("vintage_id"); a rated one with its
     * "review" (id, rating, note) and its feed activity ("activity_id"), a wishlisted one with "wishlisted_at".
     */
    public final Map<Long, JsonObject> userVintages = new ConcurrentHashMap<>();
    /** Label scans sent to the experts, by scan id. */
    public final Map<Long, JsonObject> labelScans = new ConcurrentHashMap<>();
    /** The place each user vintage was scanned at, by user vintage id. */
    public final Map<Long, Long> scanLocations = new ConcurrentHashMap<>();
    /** The reviews posted (vintage_id, user_vintage_id, rating, note), each with its user_id, in the order they came. */
    public final List<JsonObject> postedReviews = new CopyOnWriteArrayList<>();
    /** The networks each review was posted on, by review id. */
    public final Map<Long, List<String>> reviewShares = new ConcurrentHashMap<>();
    /** A wine's reviews (id, note, rating, year, likes_count, created_at, its writer "user" by id), by wine id. */
    public final Map<Long, List<JsonObject>> reviews = new ConcurrentHashMap<>();
    /** A wine's taste characteristics ({"flavor": [{group, primary_keywords: [{name, count}]}]}), by wine id. */
    public final Map<Long, JsonObject> tastes = new ConcurrentHashMap<>();
    private final BackendServer server;

    WineRoutes(BackendServer server) {
        this.server = server;
    }

    /** The reply to a call of these routes; null for any other call. */
    BackendServer.Reply route(String method, String route, String[] path, long me, HttpExchange exchange) throws IOException {
        switch (route) {
            case "GET vintages/*": {
                JsonObject vintage = vintages.get(Long.parseLong(path[2]));
                return vintage == null ? BackendServer.error(404, "not_found", "No such vintage.") : server.ok(vintage);
            }
            case "GET user_vintages/*": {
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
            case "GET users/*/user_vintages": {
                // A user's own wines, downloaded after sign-up; of another user, only a list that the profile shows:
                // the rated wines ("ratings") or the wishlist, newest first, with whether I like each one's activity.
                long user = Long.parseLong(path[2]);
                String list = BackendServer.query(exchange).get("list");
                if (user != me && list == null) {
                    return BackendServer.error(403, "forbidden", "Only your own wines.");
                }
                JsonArray wines = new JsonArray();
                userVintages.values().stream().filter(wine -> wine.get("user_id").getAsLong() == user
                                && (list == null || wine.has(list.equals("wishlist") ? "wishlisted_at" : "review")))
                        .sorted(Comparator.comparingLong((JsonObject wine) -> wine.get("id").getAsLong()).reversed()).forEach(userVintage -> {
                    JsonObject reply = userVintage.deepCopy();
                    JsonObject vintage = vintages.get(userVintage.get("vintage_id").getAsLong());
                    if (vintage != null) {
                        reply.add("vintage", vintage);
                    }
                    if (reply.has("activity_id")) {
                        JsonObject context = new JsonObject();
                        boolean liked = server.social.likes.getOrDefault(reply.get("activity_id").getAsLong(), java.util.Set.of()).contains(me);
                        context.addProperty("like_id", liked ? me : null);
                        reply.add("user_context", context);
                    }
                    wines.add(reply);
                });
                return server.ok(wines);
            }
            case "GET reviews/*": {
                // A user's review of one of their wines, with the wine's feed activity and its likes and comments.
                for (JsonObject wine : userVintages.values()) {
                    if (wine.has("review") && wine.getAsJsonObject("review").get("id").getAsString().equals(path[2])) {
                        JsonObject review = wine.getAsJsonObject("review").deepCopy(), activity = new JsonObject(), statistics = new JsonObject();
                        long activityId = wine.has("activity_id") ? wine.get("activity_id").getAsLong() : 0;
                        statistics.addProperty("likes_count", server.social.likes.getOrDefault(activityId, java.util.Set.of()).size());
                        statistics.addProperty("comments_count", server.social.comments.getOrDefault(activityId, List.of()).size());
                        activity.addProperty("id", activityId);
                        activity.add("statistics", statistics);
                        review.add("activity", activity);
                        return server.ok(review);
                    }
                }
                return BackendServer.error(404, "not_found", "No such review.");
            }
            case "PUT user_vintages/*/scan_location": {
                String place = BackendServer.query(exchange).get("place_id");
                if (place == null) {
                    return BackendServer.error(422, "invalid_place", "A scan location needs a place.");
                }
                scanLocations.put(Long.parseLong(path[2]), Long.parseLong(place));
                return new BackendServer.Reply(204, "");
            }
            case "DELETE user_vintages/*/scan_location":
                scanLocations.remove(Long.parseLong(path[2]));
                return new BackendServer.Reply(204, "");
            case "GET label_scans/*": {
                JsonObject scan = labelScans.get(Long.parseLong(path[2]));
                return scan == null ? BackendServer.error(404, "not_found", "No such label scan.") : server.ok(scan);
            }
            case "POST label_scans/*/rematch": {
                JsonObject scan = labelScans.computeIfAbsent(Long.parseLong(path[2]), id -> new JsonObject());
                if (scan.has("match_status") && scan.get("match_status").getAsString().equals("in_progress")) {
                    return BackendServer.error(409, "already_sent", "This wine is already with our experts.");
                }
                scan.addProperty("id", Long.parseLong(path[2]));
                scan.addProperty("user_id", me);
                scan.addProperty("match_status", "in_progress");
                return new BackendServer.Reply(204, "");
            }
            case "POST reviews": {
                // A review of the user's wine, as the review editor saves it.
                JsonObject review = BackendServer.json(exchange);
                if (!review.has("vintage_id")) {
                    return BackendServer.error(422, "invalid_review", "A review needs a vintage.");
                }
                review.addProperty("user_id", me);
                postedReviews.add(review);
                return new BackendServer.Reply(204, "");
            }
            case "POST reviews/*/shares": {
                String network = BackendServer.form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).get("network");
                if (network == null) {
                    return BackendServer.error(422, "invalid_network", "A share needs a network.");
                }
                reviewShares.computeIfAbsent(Long.parseLong(path[2]), k -> new CopyOnWriteArrayList<>()).add(network);
                return new BackendServer.Reply(204, "");
            }
            case "GET wines/*/taste": {
                JsonObject taste = tastes.get(Long.parseLong(path[2]));
                return taste != null ? server.ok(taste) : BackendServer.error(404, "not_found", "No taste for this wine.");
            }
            case "GET wines/*/reviews":
                return wineReviews(path, me, exchange);
            case "GET vintages/*/highlights":
                return highlights(Long.parseLong(path[2]));
            case "GET explore/*":
                return explore(exchange);
            default:
                return null;
        }
    }

    /** A wine's community reviews, the most helpful or the latest first, a page of them, each with its writer. */
    private BackendServer.Reply wineReviews(String[] path, long me, HttpExchange exchange) throws IOException {
        Map<String, String> query = BackendServer.query(exchange);
        String year = query.get("year");
        // Without an order in the path (wines/{id}/reviews?page=), the latest first, a page of them.
        long limit = Long.parseLong(query.getOrDefault("limit", "20"));
        Comparator<JsonObject> order = path.length > 4 && path[4].equals("helpful")
                ? Comparator.comparingInt((JsonObject review) -> review.has("likes_count") ? review.get("likes_count").getAsInt() : 0)
                : Comparator.comparing((JsonObject review) -> review.has("created_at") ? review.get("created_at").getAsString() : "");
        JsonArray list = new JsonArray();
        reviews.getOrDefault(Long.parseLong(path[2]), List.of()).stream()
                .filter(review -> year == null || (review.has("year") && year.equals(review.get("year").getAsString())))
                .sorted(order.reversed())
                .skip(query.containsKey("offset") ? Long.parseLong(query.get("offset"))
                        : query.containsKey("page") ? (Long.parseLong(query.get("page")) - 1) * limit : 0)
                .limit(limit)
                .map(review -> withWriter(review, me))
                .forEach(list::add);
        return server.ok(list);
    }

    /** The review with its writer ("user", by id) as the users hold them, with the signed-in user's relationship to them. */
    private JsonObject withWriter(JsonObject review, long me) {
        if (!review.has("user")) {
            return review;
        }
        JsonObject copy = review.deepCopy(), writer = review.getAsJsonObject("user");
        long id = writer.get("id").getAsLong();
        copy.add("user", server.social.withRelationship(me, id, server.users.getOrDefault(id, writer)));
        return copy;
    }

    /** A vintage's highlights: the other vintages of its wine that a merchant offers, the best rated first. */
    private BackendServer.Reply highlights(long vintageId) {
        JsonObject vintage = vintages.get(vintageId);
        if (vintage == null) {
            return BackendServer.error(404, "not_found", "No such vintage.");
        }
        long wineId = wineOf(vintage);
        JsonArray highlights = new JsonArray();
        vintages.values().stream()
                .filter(other -> other.get("id").getAsLong() != vintageId && wineOf(other) == wineId
                        && server.prices.offers.values().stream().anyMatch(price -> price[2] == other.get("id").getAsLong()))
                .sorted(Comparator.comparingDouble(WineRoutes::rating).reversed())
                .forEach(other -> {
                    JsonObject highlight = new JsonObject();
                    highlight.addProperty("vintage_id", other.get("id").getAsLong());
                    highlights.add(highlight);
                });
        return server.ok(highlights);
    }

    /** The vintage's wine: its "wine" object's id, else its "wine_id"; -1 when it names none. */
    private static long wineOf(JsonObject vintage) {
        JsonElement wine = vintage.has("wine") ? vintage.getAsJsonObject("wine").get("id") : vintage.get("wine_id");
        return wine == null ? -1 : wine.getAsLong();
    }

    /** The vintage's ratings average; 0 while it has none. */
    private static double rating(JsonObject vintage) {
        return statistic(vintage, "ratingsAverage");
    }

    /** One of the vintage's statistics ("ratingsAverage", "ratingsCount"); 0 while it has none. */
    private static double statistic(JsonObject vintage, String name) {
        JsonObject statistics = vintage.has("statistics") ? vintage.getAsJsonObject("statistics") : null;
        return statistics != null && statistics.has(name) ? statistics.get(name).getAsDouble() : 0;
    }

    /**
     * The known vintages, those of the asked wine styles, wine types (by their place in WineType), regions, grapes and
     * countries (of the wine's region) only when some are asked, rated at least "min_rating", of the years from
     * "year_from" to "year_to", whose wine's name holds the text "q" when one is sent, offered by one of the merchants
     * "merchant_ids[]" when some are asked and within "price_range_min" to "price_range_max" when asked (each with that
     * offer's price); ordered by "order_by" when it is sent (ratings_average, price: the offer's amount, or
     * ratings_count), "order" asc or desc; the page from "start", "limit" long.
     */
    private BackendServer.Reply explore(HttpExchange exchange) throws IOException {
        Map<String, String> query = BackendServer.query(exchange);
        List<String> styles = BackendServer.queryValues(exchange, "wine_style_ids[]"), types = BackendServer.queryValues(exchange, "wine_type_ids[]");
        List<String> regions = BackendServer.queryValues(exchange, "region_ids[]"), grapes = BackendServer.queryValues(exchange, "grape_ids[]");
        List<String> merchants = BackendServer.queryValues(exchange, "merchant_ids[]"), countries = BackendServer.queryValues(exchange, "country_codes[]");
        String text = query.get("q") == null ? "" : query.get("q").toLowerCase(java.util.Locale.ROOT);
        float minPrice = Float.parseFloat(query.getOrDefault("price_range_min", "0")), maxPrice = Float.parseFloat(query.getOrDefault("price_range_max", "Infinity"));
        float minRating = Float.parseFloat(query.getOrDefault("min_rating", "0"));
        int yearFrom = Integer.parseInt(query.getOrDefault("year_from", "0")), yearTo = Integer.parseInt(query.getOrDefault("year_to", "9999"));
        boolean priced = query.containsKey("price_range_min") || query.containsKey("price_range_max");
        int start = query.get("start") == null ? 0 : Integer.parseInt(query.get("start"));
        int limit = query.get("limit") == null ? Integer.MAX_VALUE : Integer.parseInt(query.get("limit"));
        String orderBy = query.getOrDefault("order_by", "");
        // Each match with its value of "order_by".
        List<Map.Entry<JsonObject, Double>> found = new java.util.ArrayList<>();
        for (JsonObject vintage : vintages.values()) {
            JsonObject wine = vintage.has("wine") ? vintage.getAsJsonObject("wine") : new JsonObject(), offered = null;
            for (Map.Entry<Long, long[]> offer : server.prices.offers.entrySet()) {
                if (offer.getValue()[2] == vintage.get("id").getAsLong() && (merchants.isEmpty() || merchants.contains(String.valueOf(offer.getValue()[0])))
                        && offer.getValue()[1] >= minPrice * 100 && offer.getValue()[1] <= maxPrice * 100) {
                    offered = new JsonObject();
                    offered.addProperty("id", offer.getKey());
                    offered.addProperty("amount", offer.getValue()[1] / 100f);
                }
            }
            String year = vintage.has("year") && !vintage.get("year").isJsonNull() ? vintage.get("year").getAsString() : "";
            if ((merchants.isEmpty() && !priced || offered != null) && (styles.isEmpty() || wine.has("style_id") && styles.contains(wine.get("style_id").getAsString()))
                    && (types.isEmpty() || wine.has("type_id") && types.contains(String.valueOf(WineType.valueOf(wine.get("type_id").getAsString()).ordinal())))
                    && (regions.isEmpty() || wine.has("region") && regions.contains(wine.getAsJsonObject("region").get("id").getAsString()))
                    && (countries.isEmpty() || wine.has("region") && wine.getAsJsonObject("region").has("country")
                            && countries.contains(wine.getAsJsonObject("region").get("country").getAsString()))
                    && (grapes.isEmpty() || wine.has("grapes") && grapes.stream().anyMatch(grape -> wine.get("grapes").toString().matches(".*\"id\":" + grape + "[,}].*")))
                    && (minRating == 0 || (float) rating(vintage) >= minRating)
                    && (!query.containsKey("year_from") && !query.containsKey("year_to") || year.matches("\\d+") && Integer.parseInt(year) >= yearFrom && Integer.parseInt(year) <= yearTo)
                    && (text.isEmpty() || wine.has("name") && wine.get("name").getAsString().toLowerCase(java.util.Locale.ROOT).contains(text))) {
                JsonObject match = new JsonObject();
                match.add("vintage", vintage);
                match.add("price", merchants.isEmpty() && !priced ? null : offered);
                found.add(Map.entry(match, orderBy.equals("price") ? (offered == null ? 0 : offered.get("amount").getAsDouble())
                        : statistic(vintage, orderBy.equals("ratings_count") ? "ratingsCount" : "ratingsAverage")));
            }
        }
        if (!orderBy.isEmpty()) {
            Comparator<Map.Entry<JsonObject, Double>> order = Map.Entry.comparingByValue();
            found.sort("asc".equals(query.get("order")) ? order : order.reversed());
        }
        JsonArray matches = new JsonArray();
        found.stream().skip(start).limit(limit).forEach(match -> matches.add(match.getKey()));
        JsonObject result = new JsonObject(), market = new JsonObject();
        market.addProperty("currency", server.prices.currency);
        result.add("market", market);
        result.addProperty("records_matched", found.size());
        result.add("matches", matches);
        return server.ok(result);
    }
}

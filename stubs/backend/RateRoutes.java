package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The backend stand-in's routes for group RATE: a review of the user's wine, as the review editor saves it. */
public final class RateRoutes {
    /** The reviews posted (vintage_id, user_vintage_id, rating, note), each with its user_id, in the order they came. */
    public final List<JsonObject> reviews = new CopyOnWriteArrayList<>();

    /** The reply to a call of these routes; null for any other call. */
    BackendServer.Reply route(String route, long me, HttpExchange exchange) {
        if (!route.equals("POST reviews")) {
            return null;
        }
        JsonObject review = BackendServer.json(exchange);
        if (!review.has("vintage_id")) {
            return BackendServer.error(422, "invalid_review", "A review needs a vintage.");
        }
        review.addProperty("user_id", me);
        reviews.add(review);
        return new BackendServer.Reply(204, "");
    }
}

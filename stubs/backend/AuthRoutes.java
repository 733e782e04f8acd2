package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The backend stand-in's routes for group AUTH: the e-mails subscribed to the deals offers. */
public final class AuthRoutes {
    /** The source form of each subscribed e-mail, by e-mail. */
    public final Map<String, String> dealsSubscriptions = new ConcurrentHashMap<>();

    /** The reply to a call of these routes; null for any other call. */
    BackendServer.Reply route(String method, String route, String[] path, long me, HttpExchange exchange) throws IOException {
        if (route.equals("POST deals/*") && path[2].equals("subscriptions")) {
            JsonObject body = BackendServer.json(exchange);
            String email = body.has("email") ? body.get("email").getAsString().trim().toLowerCase() : "";
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return BackendServer.error(422, "invalid_email", "This is not an e-mail address.");
            }
            dealsSubscriptions.put(email, body.has("source") ? body.get("source").getAsString() : "");
            return new BackendServer.Reply(204, "");
        }
        return null;
    }
}

/*
 * Answers the account calls that BackendServer.route passes on once the bearer token has given the
 * signed-in user's id, reading and changing the user objects in server.users; a call these routes
 * do not own gives null, so the caller tries the next route class.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The backend stand-in's routes for a user's account beyond sign-in: the profile photo and background removed,
 * the notification settings, the e-mails subscribed to the deals offers, and the countries.
 */
public final class AccountRoutes {
    /** The source form of each subscribed e-mail, by e-mail. */
    public final Map<String, String> dealsSubscriptions = new ConcurrentHashMap<>();
    private final BackendServer server;

    AccountRoutes(BackendServer server) {
        this.server = server;
    }

    /** The reply to a call of these routes; null for any other call. */
    BackendServer.Reply route(String method, String route, String[] path, long me, HttpExchange exchange) throws IOException {
        switch (route) {
            case "DELETE users/*/image": {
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
            case "DELETE users/*/background_image": {
                JsonObject user = server.users.get(Long.parseLong(path[2]));
                if (user == null || user.get("id").getAsLong() != me) {
                    return BackendServer.error(403, "forbidden", "Only a user's own picture can be removed.");
                }
                user.remove("background_image");
                return new BackendServer.Reply(204, "");
            }
            case "GET users/*/notifications_settings": {
                JsonObject user = server.findUser(path[2]);
                return user == null ? BackendServer.error(404, "not_found", "No such user.")
                        : server.ok(user.has("notifications_settings") ? user.get("notifications_settings") : new JsonArray());
            }
            case "PUT users/*/notifications_settings": {
                // A notification's ways of reaching the user, in the list the user's GET gives.
                JsonObject user = server.findUser(path[2]), setting = BackendServer.json(exchange);
                if (user == null || user.get("id").getAsLong() != me) {
                    return BackendServer.error(403, "forbidden", "Only the signed-in user may change their notifications.");
                }
                JsonArray settings = user.has("notifications_settings") ? user.getAsJsonArray("notifications_settings") : new JsonArray();
                settings.forEach(e -> {
                    JsonObject old = e.getAsJsonObject();
                    if (old.get("group_id").equals(setting.get("group_id")) && old.get("type_id").equals(setting.get("type_id"))) {
                        old.add("deliver_email", setting.get("deliver_email"));
                        old.add("deliver_device", setting.get("deliver_device"));
                        setting.addProperty("known", true);
                    }
                });
                // A setting whose group_id and type_id match an entry already stored updates that
                // entry in place and is marked known; any other is appended, and the marker is
                // dropped before the list is stored.
                if (!setting.has("known")) settings.add(setting);
                setting.remove("known");
                user.add("notifications_settings", settings);
                return new BackendServer.Reply(204, "");
            }
            case "POST deals/*": {
                if (!path[2].equals("subscriptions")) {
                    return null;
                }
                JsonObject body = BackendServer.json(exchange);
                String email = body.has("email") ? body.get("email").getAsString().trim().toLowerCase() : "";
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    return BackendServer.error(422, "invalid_email", "This is not an e-mail address.");
                }
                dealsSubscriptions.put(email, body.has("source") ? body.get("source").getAsString() : "");
                return new BackendServer.Reply(204, "");
            }
            case "GET countries/*": {
                // A country by its two-letter code, named as the locale names it.
                String code = path[2].toLowerCase(java.util.Locale.ROOT);
                String name = new java.util.Locale("", code).getDisplayCountry(java.util.Locale.ENGLISH);
                if (code.length() != 2 || name.isEmpty() || name.equalsIgnoreCase(code)) {
                    return BackendServer.error(404, "not_found", "No such country.");
                }
                JsonObject country = new JsonObject();
                country.addProperty("code", code);
                country.addProperty("name", name);
                country.addProperty("seo_name", name.toLowerCase(java.util.Locale.ROOT).replace(' ', '-'));
                return server.ok(country);
            }
            default:
                return null;
        }
    }
}

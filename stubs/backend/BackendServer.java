package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the app's backend, which can't be had: an HTTP server on this machine that answers
 * the REST calls of com.soltator.retrofit.SoltatorGoRestInterface from in-memory data that those
 * calls create and change, and (SearchSocketServer) the user-search WebSocket. It holds the users,
 * their sign-in, tokens and social links; the route classes beside it serve the other resources.
 * start() runs one and points the app's settings (config.ApiConfig) at it.
 */
public final class BackendServer {
    static final long TOKEN_SECONDS = 3600;
    private static BackendServer running;
    public final Map<Long, JsonObject> users = new ConcurrentHashMap<>();
    final Map<Long, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, Long> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, Long> accessExpiry = new ConcurrentHashMap<>();
    private final Map<String, Long> refreshTokens = new ConcurrentHashMap<>();
    final AtomicLong ids = new AtomicLong();
    /** The e-mails a new password was sent to. */
    public final List<String> passwordResets = new CopyOnWriteArrayList<>();
    private final HttpServer http;
    public final AccountRoutes accounts = new AccountRoutes(this);
    public final SocialRoutes social = new SocialRoutes(this);
    public final WineRoutes wines = new WineRoutes(this);
    public final PriceRoutes prices = new PriceRoutes(this);
    public final CartRoutes carts = new CartRoutes(this);
    public final WineClubRoutes clubs = new WineClubRoutes(this);
    public final TasteRoutes taste = new TasteRoutes(this);
    public final ContentRoutes content = new ContentRoutes(this);
    private final SearchSocketServer socket;

    private BackendServer() throws IOException {
        // Port 0 lets the system choose a free port; url() reads the chosen one back.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        // A thread per exchange, as a real server has: one slow exchange holds up no other.
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(run -> {
            Thread thread = new Thread(run, "backend");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
        socket = new SearchSocketServer(this);
    }

    /** Starts the stand-in once per class loader and points the app's settings at it. */
    public static synchronized BackendServer start() throws IOException {
        boolean first = running == null;
        if (first) {
            running = new BackendServer();
        }
        // The properties are set on every call, not only the first, so settings read after any
        // start() point at this server.
        System.setProperty("soltator.api_url", running.url());
        System.setProperty("soltator.socket_url", running.socket.url());
        if (first) {
            // A REST client that an earlier test made before the stand-in ran keeps the default
            // address: it is dropped, so the next one is made at the stand-in's.
            try {
                java.lang.reflect.Field client = app.network.ApiClient.class.getDeclaredField("instance");
                client.setAccessible(true);
                client.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return running;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = route(exchange.getRequestMethod(), exchange.getRequestURI().getPath().split("/"), exchange);
        } catch (RuntimeException e) {
            reply = error(400, "bad_request", String.valueOf(e.getMessage()));
        }
        byte[] body = reply.json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // A 204 is sent with length -1, which HttpServer takes as a reply with no body.
        exchange.sendResponseHeaders(reply.code, reply.code == 204 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (reply.code != 204) {
                out.write(body);
            }
        }
    }

    private Reply route(String method, String[] path, HttpExchange exchange) throws IOException {
        String route = method + " " + (path.length > 1 ? path[1] : "") + (path.length > 3 ? "/*/" + path[3] : path.length > 2 ? "/*" : "");
        if (route.equals("POST oauth2/*") && path[2].equals("token")) {
            return token(form(exchange));
        }
        if (route.equals("POST users")) {
            JsonObject body = json(exchange);
            return ok(createUser(body.has("email") ? body.get("email").getAsString() : null,
                    body.has("password") ? body.get("password").getAsString() : "",
                    body.has("alias") ? body.get("alias").getAsString() : null));
        }
        // A forgotten password is asked for without a user.
        if (route.equals("POST password_resets")) {
            String email = json(exchange).get("email").getAsString();
            for (JsonObject user : users.values()) {
                if (user.get("email").getAsString().equalsIgnoreCase(email)) {
                    passwordResets.add(email);
                    return new Reply(204, "");
                }
            }
            return error(404, "not_found", "No user has this e-mail.");
        }
        Reply open = content.withoutUser(method, route, path, exchange);
        if (open != null) {
            return open;
        }
        String bearer = exchange.getRequestHeaders().getFirst("Authorization");
        String access = bearer == null ? null : bearer.replaceFirst("^Bearer ", "");
        // An unknown token has no expiry and falls back to 0, so it counts as expired, like one
        // past its hour.
        Long me = access == null || accessExpiry.getOrDefault(access, 0L) < System.currentTimeMillis() ? null : accessTokens.get(access);
        if (me == null) {
            return error(401, "invalid_token", "The access token is missing, unknown or expired.");
        }
        switch (route) {
            case "POST logout":
                accessTokens.remove(access);
                // Logout drops only the access token sent, but every refresh token of the user.
                refreshTokens.values().removeIf(me::equals);
                return new Reply(204, "");
            case "GET users/*": {
                if (path[2].equals("featured")) {
                    return social.featured(exchange);
                }
                JsonObject user = findUser(path[2]);
                // Another user comes with the signed-in user's relationship to them; each with their follow counts.
                return user == null ? error(404, "not_found", "No such user.")
                        : ok(social.withFollowCounts(user.get("id").getAsLong() == me ? user.deepCopy() : social.withRelationship(me, user.get("id").getAsLong(), user)));
            }
            case "PUT users/*":
            case "DELETE users/*": {
                JsonObject user = findUser(path[2]);
                if (user == null) {
                    return error(404, "not_found", "No such user.");
                }
                long id = user.get("id").getAsLong();
                if (id != me) {
                    return error(403, "forbidden", "Only the signed-in user may change this user.");
                }
                if (method.equals("DELETE")) {
                    users.remove(id);
                    // Deleting a user also revokes every access token it holds.
                    accessTokens.values().removeIf(me::equals);
                    return new Reply(204, "");
                }
                JsonObject changes = json(exchange);
                // Registering gives the user an e-mail that no other user has, and a password.
                if (changes.has("email") && users.values().stream().anyMatch(other -> other != user
                        && other.get("email").getAsString().equalsIgnoreCase(changes.get("email").getAsString()))) {
                    // Its code stands at the top of the body, where the profile step reads it.
                    return new Reply(403, "{\"code\":\"1-5\",\"message\":\"This e-mail is already registered.\"}");
                }
                if (changes.has("password")) {
                    passwords.put(id, changes.remove("password").getAsString());
                }
                for (Map.Entry<String, JsonElement> field : changes.entrySet()) {
                    if (!field.getKey().equals("id")) {
                        user.add(field.getKey(), field.getValue());
                    }
                }
                return ok(user);
            }
            case "GET users/*/roles": {
                JsonObject user = findUser(path[2]);
                return user == null ? error(404, "not_found", "No such user.") : ok(user.get("roles"));
            }
            case "POST social/*/connect": {
                Map<String, String> form = form(exchange);
                if (empty(form.get("user_id")) || empty(form.get("token"))) {
                    return error(400, "invalid_request", "A social account and its token are needed.");
                }
                users.get(me).addProperty(path[2] + "_id", form.get("user_id"));
                return new Reply(204, "");
            }
            default: {
                Reply reply = accounts.route(method, route, path, me, exchange);
                reply = reply != null ? reply : social.route(method, route, path, me, exchange);
                reply = reply != null ? reply : wines.route(method, route, path, me, exchange);
                reply = reply != null ? reply : prices.route(method, route, path, me, exchange);
                reply = reply != null ? reply : carts.route(method, route, path, me, exchange);
                reply = reply != null ? reply : clubs.route(method, route, path, me, exchange);
                reply = reply != null ? reply : taste.route(method, route, path, me, exchange);
                reply = reply != null ? reply : content.route(method, route, path, me, exchange);
                if (reply != null) {
                    return reply;
                }
                return error(404, "not_found", "No route for " + method + " " + exchange.getRequestURI().getPath());
            }
        }
    }

    static Map<String, String> query(HttpExchange exchange) throws IOException {
        return form(exchange.getRequestURI().getRawQuery());
    }

    /** Every value of a query parameter that is repeated (such as "wine_style_ids[]"), in the order sent; empty when it is not sent. */
    static List<String> queryValues(HttpExchange exchange, String name) throws IOException {
        List<String> values = new java.util.ArrayList<>();
        for (String[] kv : pairs(exchange.getRequestURI().getRawQuery())) {
            if (kv[0].equals(name)) {
                values.add(kv[1]);
            }
        }
        return values;
    }

    /** The name and value pairs of a query or a form body, decoded, in the order sent. */
    private static List<String[]> pairs(String raw) throws IOException {
        List<String[]> pairs = new java.util.ArrayList<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                pairs.add(new String[] {URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8")});
            }
        }
        return pairs;
    }

    /** OAuth2's token call: password, refresh_token, and the social grants (facebook, google). */
    private Reply token(Map<String, String> form) {
        String grant = String.valueOf(form.get("grant_type"));
        Long userId = null;
        if (grant.equals("password")) {
            for (JsonObject user : users.values()) {
                long id = user.get("id").getAsLong();
                if (user.get("email").getAsString().equalsIgnoreCase(String.valueOf(form.get("username")))
                        && passwords.get(id).equals(form.get("password"))) {
                    userId = id;
                }
            }
            if (userId == null) {
                // The sign-up screen tells an e-mail of no user (go on to the profile) from a wrong password.
                boolean known = users.values().stream().anyMatch(user -> user.get("email").getAsString().equalsIgnoreCase(String.valueOf(form.get("username"))));
                return known ? error(403, "invalid_credentials", "The e-mail or the password is wrong.") : error(403, "unknown_user", "No user has this e-mail.");
            }
        } else if (grant.equals("refresh_token")) {
            // remove makes each refresh token single-use: a second call with the same token is
            // refused.
            userId = refreshTokens.remove(String.valueOf(form.get("refresh_token")));
            if (userId == null) {
                return error(401, "invalid_grant", "The refresh token is unknown.");
            }
        } else if (grant.equals("facebook") || grant.equals("google")) {
            // The network's own check of its token is not rebuilt: any token of a linked account goes.
            for (JsonObject user : users.values()) {
                JsonElement linked = user.get(grant + "_id");
                if (linked != null && linked.getAsString().equals(form.get("username")) && !empty(form.get("password"))) {
                    userId = user.get("id").getAsLong();
                }
            }
            if (userId == null) {
                return error(403, "social_account_not_linked", "No user is linked to this " + grant + " account.");
            }
        } else {
            return error(400, "unsupported_grant_type", "Unknown grant type " + grant + ".");
        }
        String access = UUID.randomUUID().toString(), refresh = UUID.randomUUID().toString();
        accessTokens.put(access, userId);
        accessExpiry.put(access, System.currentTimeMillis() + TOKEN_SECONDS * 1000);
        refreshTokens.put(refresh, userId);
        JsonObject token = new JsonObject();
        token.addProperty("access_token", access);
        token.addProperty("refresh_token", refresh);
        token.addProperty("token_type", "bearer");
        token.addProperty("expires_in", TOKEN_SECONDS);
        return ok(token);
    }

    /** An unregistered user gets an address of its own at the app's mail domain (LogoutTask's) and an empty password. */
    private JsonObject createUser(String email, String password, String alias) {
        long id = ids.incrementAndGet();
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("email", email != null ? email : "user" + id + "@appmail.example");
        user.addProperty("alias", alias);
        user.addProperty("seo_name", "user-" + id);
        user.addProperty("visibility", "all");
        user.addProperty("is_featured", false);
        user.add("roles", new JsonArray());
        passwords.put(id, password);
        users.put(id, user);
        return user;
    }

    JsonObject findUser(String idOrSeoName) {
        for (JsonObject user : users.values()) {
            if (user.get("id").getAsString().equals(idOrSeoName) || user.get("seo_name").getAsString().equals(idOrSeoName)) {
                return user;
            }
        }
        return null;
    }

    static boolean empty(String text) {
        return text == null || text.isEmpty();
    }

    static JsonObject json(HttpExchange exchange) {
        JsonElement body = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
        return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        return form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    static Map<String, String> form(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String[] kv : pairs(body)) {
            form.put(kv[0], kv[1]);
        }
        return form;
    }

    Reply ok(JsonElement body) {
        return new Reply(200, new Gson().toJson(body));
    }

    static Reply error(int code, String error, String message) {
        JsonObject detail = new JsonObject();
        detail.addProperty("code", error);
        detail.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", detail);
        return new Reply(code, body.toString());
    }

    static final class Reply {
        final int code;
        final String json;

        Reply(int code, String json) {
            this.code = code;
            this.json = json;
        }
    }
}

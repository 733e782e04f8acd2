package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Group PRICE's routes of the backend stand-in: the content widget (a campaign shown over a page or
 * in it) that the backend has for a page, kept by page name; a page with none answers no content.
 */
public final class PriceRoutes {
    private final BackendServer server;
    /** The content widgets, by the page they are for ("winepage"). */
    public final Map<String, JsonObject> contentWidgets = new ConcurrentHashMap<>();

    PriceRoutes(BackendServer server) {
        this.server = server;
    }

    BackendServer.Reply route(String method, String route, String[] path, long me, HttpExchange exchange) throws IOException {
        if (!route.equals("GET content_widgets")) {
            return null;
        }
        JsonObject widget = contentWidgets.get(BackendServer.query(exchange).getOrDefault("page", ""));
        return widget != null ? server.ok(widget) : new BackendServer.Reply(204, "");
    }
}

package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Group UI2's routes of the backend stand-in: the checkout's address finder over an address book kept per country. */
public final class Ui2Routes {
    private final BackendServer server;
    /** The known addresses, by country and then id: each a "display_text" and its "fields". */
    public final Map<String, Map<String, JsonObject>> addresses = new ConcurrentHashMap<>();

    Ui2Routes(BackendServer server) {
        this.server = server;
    }

    /** Puts an address in the book; fields are the address form's (line, city, zip, ...). */
    public void addAddress(String country, String id, String displayText, Map<String, String> fields) {
        JsonObject address = new JsonObject(), form = new JsonObject();
        fields.forEach(form::addProperty);
        address.addProperty("address_id", id);
        address.addProperty("display_text", displayText);
        address.add("fields", form);
        addresses.computeIfAbsent(country.toLowerCase(Locale.ROOT), c -> new ConcurrentHashMap<>()).put(id, address);
    }

    BackendServer.Reply route(String method, String route, String[] path, long me, HttpExchange exchange) throws IOException {
        if (route.equals("GET addresses/*")) {
            // The addresses of the country whose text holds the query, as suggestions.
            String query = BackendServer.form(exchange.getRequestURI().getRawQuery()).getOrDefault("query", "").toLowerCase(Locale.ROOT);
            JsonArray found = new JsonArray();
            addresses.getOrDefault(path[2].toLowerCase(Locale.ROOT), Map.of()).values().stream()
                    .filter(a -> a.get("display_text").getAsString().toLowerCase(Locale.ROOT).contains(query))
                    .forEach(a -> {
                        JsonObject suggestion = new JsonObject();
                        suggestion.add("address_id", a.get("address_id"));
                        suggestion.add("display_text", a.get("display_text"));
                        found.add(suggestion);
                    });
            return server.ok(found);
        }
        if (method.equals("GET") && path.length == 4 && path[1].equals("addresses")) {
            JsonObject address = addresses.getOrDefault(path[2].toLowerCase(Locale.ROOT), Map.of()).get(path[3]);
            return address == null ? BackendServer.error(404, "not_found", "No such address.") : server.ok(address.get("fields"));
        }
        return null;
    }
}

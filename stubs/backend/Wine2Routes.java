package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;

/**
 * The backend stand-in's routes for group WINE2: a vintage's highlights, the other vintages of its wine that
 * a merchant offers (area G's offers), the best rated first (area E1's vintages and their statistics).
 */
public final class Wine2Routes {
    private final BackendServer server;

    Wine2Routes(BackendServer server) {
        this.server = server;
    }

    /** The reply to a call of these routes; null for any other call. */
    BackendServer.Reply route(String route, String[] path) {
        if (!route.equals("GET vintages/*/highlights")) {
            return null;
        }
        long vintageId = Long.parseLong(path[2]);
        JsonObject vintage = server.areaE1.vintages.get(vintageId);
        if (vintage == null) {
            return BackendServer.error(404, "not_found", "No such vintage.");
        }
        long wineId = wineOf(vintage);
        JsonArray highlights = new JsonArray();
        server.areaE1.vintages.values().stream()
                .filter(other -> other.get("id").getAsLong() != vintageId && wineOf(other) == wineId
                        && server.areaG.prices.values().stream().anyMatch(price -> price[2] == other.get("id").getAsLong()))
                .sorted(Comparator.comparingDouble(Wine2Routes::rating).reversed())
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
        JsonObject statistics = vintage.has("statistics") ? vintage.getAsJsonObject("statistics") : null;
        return statistics != null && statistics.has("ratingsAverage") ? statistics.get("ratingsAverage").getAsDouble() : 0;
    }
}

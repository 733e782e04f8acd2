package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

/**
 * The backend stand-in's routes for carts and orders: carts (one per user and merchant) with their promo codes, the
 * address formats they ship under, the checkout's address finder over an address book kept per country, and the
 * user's purchase orders and their shipments. Placing an order would charge the user; payments are not rebuilt, so
 * the stand-in answers unpaid and places no order.
 */
public final class CartRoutes {
    private final BackendServer server;

    CartRoutes(BackendServer server) {
        this.server = server;
    }

    /** The carts, by id: each names its buyer ("user_id") and its merchant ("merchant_id"). */
    public final Map<Long, JsonObject> carts = new ConcurrentHashMap<>();
    /** The orders the shop's staff hold, by id: each names its buyer ("user_id"), its "status" and its "shipments". */
    public final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    /** Countries whose shipping asks for a state and a postcode, or a postcode only. */
    private static final java.util.Set<String> STATE_AND_ZIP = java.util.Set.of("us", "ca", "au", "br"), ZIP = java.util.Set.of("gb", "dk", "de", "fr", "nl", "it", "es", "se");

    /** The promo codes that carts take. */
    public final java.util.Set<String> coupons = ConcurrentHashMap.newKeySet();
    /** The known addresses, by country and then id: each a "display_text" and its "fields". */
    public final Map<String, Map<String, JsonObject>> addresses = new ConcurrentHashMap<>();

    /** Puts an address in the book; fields are the address form's (line, city, zip, ...). */
    public void addAddress(String country, String id, String displayText, Map<String, String> fields) {
        JsonObject address = new JsonObject(), form = new JsonObject();
        fields.forEach(form::addProperty);
        address.addProperty("address_id", id);
        address.addProperty("display_text", displayText);
        address.add("fields", form);
        addresses.computeIfAbsent(country.toLowerCase(Locale.ROOT), c -> new ConcurrentHashMap<>()).put(id, address);
    }

    /** The reply to a call of these routes; null for any other call. */
    BackendServer.Reply route(String method, String route, String[] path, long me, HttpExchange exchange) throws IOException {
        JsonObject cart = path.length > 2 && path[1].equals("carts") ? carts.get(Long.parseLong(path[2])) : null;
        if (cart != null && cart.get("user_id").getAsLong() != me) {
            cart = null;
        }
        switch (route) {
            case "GET address_formats/*": {
                String country = path[2].toLowerCase();
                JsonObject format = new JsonObject(), shipTo = new JsonObject();
                shipTo.addProperty("state", STATE_AND_ZIP.contains(country));
                shipTo.addProperty("zip", STATE_AND_ZIP.contains(country) || ZIP.contains(country));
                format.add("ship_to", shipTo);
                // The form's fields, each a key of the address, in the order the country writes them;
                // a part that ship_to leaves out has none.
                JsonArray fields = new JsonArray();
                String[][] parts = {{"street", "STREET"}, {"city", "CITY"}, {"state", "STATE"}, {"zip", "POSTAL_CODE"}, {"country", "COUNTRY_CODE"}};
                for (int i = 0; i < parts.length; i++) {
                    if (shipTo.has(parts[i][0]) && !shipTo.get(parts[i][0]).getAsBoolean()) {
                        continue;
                    }
                    JsonObject field = new JsonObject();
                    field.addProperty("sortIndex", i);
                    field.addProperty("key", parts[i][0]);
                    field.addProperty("mapping", parts[i][1]);
                    fields.add(field);
                }
                format.add("fields", fields);
                return server.ok(format);
            }
            case "GET addresses/*": {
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
            case "GET carts": {
                JsonArray list = new JsonArray();
                carts.values().stream().filter(c -> c.get("user_id").getAsLong() == me).forEach(list::add);
                return server.ok(list);
            }
            case "GET carts/*":
                return cart == null ? BackendServer.error(404, "not_found", "No such cart.") : server.ok(cart);
            case "POST carts": {
                Map<String, String> query = BackendServer.form(exchange.getRequestURI().getRawQuery());
                JsonObject body = BackendServer.json(exchange);
                long[] price = server.prices.offers.get(body.get("price_id").getAsLong());
                int quantity = body.get("quantity").getAsInt();
                if (price == null || quantity < 1) {
                    return BackendServer.error(422, "invalid_item", "No such price, or no bottles.");
                }
                for (JsonObject c : carts.values()) {
                    if (c.get("user_id").getAsLong() == me && c.get("merchant_id").getAsLong() == price[0]) {
                        cart = c;
                    }
                }
                if (cart == null) {
                    cart = new JsonObject();
                    cart.addProperty("id", server.ids.incrementAndGet());
                    cart.addProperty("user_id", me);
                    cart.addProperty("merchant_id", price[0]);
                    cart.addProperty("shipping_country", query.getOrDefault("country_code", "us"));
                    cart.addProperty("shipping_state", query.get("state"));
                    cart.add("items", new JsonArray());
                    carts.put(cart.get("id").getAsLong(), cart);
                }
                JsonObject item = null;
                for (JsonElement e : cart.getAsJsonArray("items")) {
                    if (e.getAsJsonObject().get("price_id").getAsLong() == body.get("price_id").getAsLong()) {
                        item = e.getAsJsonObject();
                    }
                }
                if (item == null) {
                    item = new JsonObject();
                    item.addProperty("id", server.ids.incrementAndGet());
                    item.addProperty("price_id", body.get("price_id").getAsLong());
                    JsonObject vintage = new JsonObject();
                    vintage.addProperty("id", body.get("vintage_id").getAsLong());
                    item.add("vintage", vintage);
                    item.addProperty("quantity", 0);
                    cart.getAsJsonArray("items").add(item);
                }
                item.addProperty("quantity", item.get("quantity").getAsInt() + quantity);
                return server.ok(totals(cart));
            }
            case "PUT carts/*": {
                if (cart == null) {
                    return BackendServer.error(404, "not_found", "No such cart.");
                }
                JsonObject body = BackendServer.json(exchange);
                for (String field : new String[] {"shipping_country", "shipping_state", "shipping_zip", "ice_pack", "carrier_service_system_id", "pickup_location_id"}) {
                    if (body.has(field)) {
                        cart.add(field, body.get(field));
                    }
                }
                // A known promo code is applied; an unknown one comes back with an empty code and the reason; none removes it.
                if (body.has("coupon_code")) {
                    JsonObject coupon = new JsonObject();
                    boolean known = coupons.contains(body.get("coupon_code").getAsString());
                    coupon.addProperty("code", known ? body.get("coupon_code").getAsString() : "");
                    coupon.addProperty("message", known ? "Promo code applied." : "This promo code is not valid.");
                    cart.add("coupon_discount", coupon);
                } else {
                    cart.remove("coupon_discount");
                }
                return server.ok(totals(cart));
            }
            case "GET purchase_orders": {
                Map<String, String> query = BackendServer.query(exchange);
                int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
                int limit = Integer.parseInt(query.getOrDefault("limit", "20"));
                // Newest first: orders are kept with their "created_at" (ISO time), which sorts as text.
                List<JsonObject> mine = orders.values().stream()
                        .filter(order -> order.get("user_id").getAsLong() == me)
                        .sorted(Comparator.comparing((JsonObject order) -> order.has("created_at") ? order.get("created_at").getAsString() : "").reversed())
                        .collect(Collectors.toList());
                JsonArray page = new JsonArray();
                mine.stream().skip(offset).limit(limit).forEach(page::add);
                return server.ok(page);
            }
            case "POST purchase_orders":
                return BackendServer.error(402, "payment_required", "Payments are not available, so no order was placed.");
            case "GET purchase_orders/*":
            case "GET purchase_orders/*/shipments":
            case "PUT purchase_orders/*/cancel": {
                JsonObject order = orders.get(path[2]);
                if (order == null || order.get("user_id").getAsLong() != me) {
                    return BackendServer.error(404, "not_found", "No such order.");
                }
                if (route.endsWith("shipments")) {
                    // The parcels the order went out in, each with its carrier's "tracking_url"; none before it ships.
                    JsonObject shipments = new JsonObject();
                    shipments.add("shipments", order.has("shipments") ? order.get("shipments") : new JsonArray());
                    return server.ok(shipments);
                }
                if (route.startsWith("PUT")) {
                    String status = order.has("status") ? order.get("status").getAsString() : "";
                    if (status.equals("cancelled") || status.equals("shipped")) {
                        return BackendServer.error(422, "not_cancellable", "The order is " + status + ".");
                    }
                    order.addProperty("status", "cancelled");
                }
                return server.ok(order);
            }
            default:
                if (method.equals("GET") && path.length == 4 && path[1].equals("addresses")) {
                    JsonObject address = addresses.getOrDefault(path[2].toLowerCase(Locale.ROOT), Map.of()).get(path[3]);
                    return address == null ? BackendServer.error(404, "not_found", "No such address.") : server.ok(address.get("fields"));
                }
                return null;
        }
    }

    /** Sums the cart's bottles and amount (in the market's currency, as the prices are) and names its merchant; a cart ships once its address has what its country asks for. */
    private JsonObject totals(JsonObject cart) {
        int bottles = 0;
        long cents = 0;
        for (JsonElement e : cart.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            bottles += item.get("quantity").getAsInt();
            cents += item.get("quantity").getAsInt() * server.prices.offers.get(item.get("price_id").getAsLong())[1];
        }
        String country = cart.get("shipping_country").getAsString().toLowerCase();
        boolean valid = bottles > 0 && (!STATE_AND_ZIP.contains(country) || cart.has("shipping_state") && !cart.get("shipping_state").isJsonNull())
                && (!STATE_AND_ZIP.contains(country) && !ZIP.contains(country) || cart.has("shipping_zip") && !cart.get("shipping_zip").isJsonNull());
        cart.addProperty("total_bottle_count", bottles);
        cart.addProperty("total_amount", java.math.BigDecimal.valueOf(cents, 2));
        cart.addProperty("valid", valid);
        cart.add("merchant", server.prices.merchants.get(cart.get("merchant_id").getAsLong()));
        cart.addProperty("currency", server.prices.currency);
        return cart;
    }
}

package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Area G's routes of the backend stand-in: carts (one per user and merchant) and the address formats they ship under. */
public final class AreaGRoutes {
    private final BackendServer server;

    AreaGRoutes(BackendServer server) {
        this.server = server;
    }

    final Map<Long, long[]> prices = new ConcurrentHashMap<>();
    /** The carts, by id: each names its buyer ("user_id") and its merchant ("merchant_id"). */
    public final Map<Long, JsonObject> carts = new ConcurrentHashMap<>();
    /** The orders the shop's staff hold, by id: each names its buyer ("user_id") and its "status". */
    public final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    /** Countries whose shipping asks for a state and a postcode, or a postcode only. */
    private static final java.util.Set<String> STATE_AND_ZIP = java.util.Set.of("us", "ca", "au", "br"), ZIP = java.util.Set.of("gb", "dk", "de", "fr", "nl", "it", "es", "se");

    /** The promo codes that carts take. */
    public final java.util.Set<String> coupons = ConcurrentHashMap.newKeySet();

    /** The merchants the shop sells for, by id (their "name"). */
    public final Map<Long, JsonObject> merchants = new ConcurrentHashMap<>();

    /** A merchant's offer of a vintage that carts can take: price id, merchant id, vintage id, amount in cents. */
    public void addPrice(long priceId, long merchantId, long vintageId, long cents) {
        prices.put(priceId, new long[] {merchantId, cents, vintageId});
    }

    BackendServer.Reply route(String method, String route, String[] path, long me, HttpExchange exchange) throws IOException {
        JsonObject cart = path.length > 2 && path[1].equals("carts") ? carts.get(Long.parseLong(path[2])) : null;
        if (cart != null && cart.get("user_id").getAsLong() != me) {
            cart = null;
        }
        switch (route) {
            case "PUT users/*/notifications_settings": {
                // Area H: a notification's ways of reaching the user, in the list the user's GET gives.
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
                if (!setting.has("known")) settings.add(setting);
                setting.remove("known");
                user.add("notifications_settings", settings);
                return new BackendServer.Reply(204, "");
            }
            case "GET address_formats/*": {
                String country = path[2].toLowerCase();
                JsonObject format = new JsonObject(), shipTo = new JsonObject();
                shipTo.addProperty("state", STATE_AND_ZIP.contains(country));
                shipTo.addProperty("zip", STATE_AND_ZIP.contains(country) || ZIP.contains(country));
                format.add("ship_to", shipTo);
                return server.ok(format);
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
                long[] price = prices.get(body.get("price_id").getAsLong());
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
            case "GET vintages/*/checkout_prices": {
                // Each merchant offering the vintage, with its offers.
                Map<Long, JsonObject> byMerchant = new java.util.TreeMap<>();
                prices.forEach((priceId, price) -> {
                    if (price[2] != Long.parseLong(path[2])) return;
                    JsonObject entry = byMerchant.computeIfAbsent(price[0], id -> {
                        JsonObject merchantPrices = new JsonObject();
                        merchantPrices.add("merchant", merchants.getOrDefault(id, new JsonObject()));
                        merchantPrices.add("prices", new JsonArray());
                        return merchantPrices;
                    });
                    JsonObject offer = new JsonObject();
                    offer.addProperty("id", priceId);
                    offer.addProperty("vintage_id", price[2]);
                    offer.addProperty("amount", price[1] / 100f);
                    entry.getAsJsonArray("prices").add(offer);
                });
                JsonObject reply = new JsonObject();
                JsonArray list = new JsonArray();
                byMerchant.values().forEach(list::add);
                reply.add("merchants_with_prices", list);
                // Group WINE: the vintage's availability, its lowest offer, when any merchant offers it.
                prices.entrySet().stream().filter(price -> price.getValue()[2] == Long.parseLong(path[2]))
                        .min(java.util.Comparator.comparingLong(price -> price.getValue()[1])).ifPresent(lowest -> {
                            JsonObject availability = new JsonObject(), vintage = new JsonObject(), offer = new JsonObject();
                            vintage.addProperty("id", lowest.getValue()[2]);
                            offer.addProperty("id", lowest.getKey());
                            offer.addProperty("amount", lowest.getValue()[1] / 100f);
                            availability.add("vintage", vintage);
                            availability.add("price", offer);
                            reply.add("availability", availability);
                        });
                return server.ok(reply);
            }
            case "GET purchase_orders/*":
            case "PUT purchase_orders/*/cancel": {
                JsonObject order = orders.get(path[2]);
                if (order == null || order.get("user_id").getAsLong() != me) {
                    return BackendServer.error(404, "not_found", "No such order.");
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
            cents += item.get("quantity").getAsInt() * prices.get(item.get("price_id").getAsLong())[1];
        }
        String country = cart.get("shipping_country").getAsString().toLowerCase();
        boolean valid = bottles > 0 && (!STATE_AND_ZIP.contains(country) || cart.has("shipping_state") && !cart.get("shipping_state").isJsonNull())
                && (!STATE_AND_ZIP.contains(country) && !ZIP.contains(country) || cart.has("shipping_zip") && !cart.get("shipping_zip").isJsonNull());
        cart.addProperty("total_bottle_count", bottles);
        cart.addProperty("total_amount", java.math.BigDecimal.valueOf(cents, 2));
        cart.addProperty("valid", valid);
        cart.add("merchant", merchants.get(cart.get("merchant_id").getAsLong()));
        cart.addProperty("currency", server.areaH.currency);
        return cart;
    }
}

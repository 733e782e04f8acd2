/*
 * The body that addItemToCart sends to put a vintage's price in a cart; Gson writes each final
 * field under its snake_case name.
 */
package com.soltator.requestbodies;

/** Backend JSON model (Gson). */
public class PostCartBody {
    public final long price_id;
    public final String image;
    public final long vintage_id;
    public final int quantity;

    public PostCartBody(long priceId, String image, long vintageId, int quantity) {
        price_id = priceId;
        this.image = image;
        vintage_id = vintageId;
        this.quantity = quantity;
    }
}

/*
 * The body that updateCart sends with a cart's coupon and shipping choices. Every field is a
 * reference type, so any of them may stay null, and by default Gson leaves null fields out of the
 * JSON. The names match the CartBackend fields that hold the same choices.
 */
package com.soltator.requestbodies;

/** Backend JSON model (Gson). */
public class PutCartBody {
    public final String coupon_code;
    public final String shipping_country;
    public final String shipping_state;
    public final Boolean ice_pack;
    public final String shipping_zip;
    public final Long carrier_service_system_id;
    public final Long pickup_location_id;

    public PutCartBody(String couponCode, String shippingCountry, String shippingState, Boolean icePack, String shippingZip,
            Long carrierServiceSystemId, Long pickupLocationId) {
        coupon_code = couponCode;
        shipping_country = shippingCountry;
        shipping_state = shippingState;
        ice_pack = icePack;
        shipping_zip = shippingZip;
        carrier_service_system_id = carrierServiceSystemId;
        pickup_location_id = pickupLocationId;
    }
}

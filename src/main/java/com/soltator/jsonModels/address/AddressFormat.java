/*
 * An address form's fields, its ship-to state and zip needs, and prefill values.
 */
package com.soltator.jsonModels.address;

/** Backend JSON model (Gson). */
public class AddressFormat {
    public com.soltator.jsonModels.ShipTo ship_to;
    public Prefill prefill;
    public java.util.List<address.AddressFormField> fields;
}

/*
 * Holds one address entry as the backend sends it, every field a string.
 */
package com.soltator.jsonModels;

/** Backend JSON model (Gson). */
public class AddressWSPayload {
    public String address_id;
    public String address_type;
    public String display_text;
    public String drilldown_id;
}

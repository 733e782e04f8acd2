package app.address;

import java.util.HashMap;

/**
 * What the address form gives: the billing and shipping addresses and the customer, field by
 * field, and every field's value under its key (fieldValues).
 */
public class AddressFormValues {
    public HashMap<String, String> fieldValues;
    public HashMap<String, String> billingAddress;
    public HashMap<String, String> shippingAddress;
    public HashMap<String, String> customer;
}

package app.checkout;

import com.stripe.android.model.PaymentMethod;
import com.soltator.jsonModels.address.AddressFormat;

import java.util.HashMap;
import java.util.Map;

import app.address.AddressFormValues;

/** Builds a card payment's billing details from the address form: the billing address, else the prefilled one. */
public class BillingDetailsBuilder {
    public PaymentMethod.BillingDetails build(AddressFormat format, AddressFormValues values) {
        Map<String, String> address = values != null && values.billingAddress != null ? values.billingAddress
                : format.prefill.billing.address;
        Map<String, String> customer = values != null && values.customer != null ? values.customer : new HashMap<>();
        return new PaymentMethod.BillingDetails(customer.get("name"), customer.get("email"), address);
    }
}

/*
 * Wraps Stripe's Android client for one activity. The constructor creates the client with the
 * publishable key from string resources. confirmSetupIntent sends a setup-intent confirmation tied
 * to that activity, and buildBillingDetails turns filled address form values into Stripe billing
 * details. The same activity serves both the client and the confirmation call.
 */
package app.checkout;

import androidx.appcompat.app.AppCompatActivity;

import com.stripe.android.PaymentConfiguration;
import com.stripe.android.Stripe;
import com.stripe.android.model.Address;
import com.stripe.android.model.ConfirmSetupIntentParams;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.soltator.checkout.R;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.AddressMappingField;

import app.address.AddressFormValues;

public class StripeSetupHelper {

    public final Stripe stripe;
    public final AppCompatActivity activity;

    public StripeSetupHelper(AppCompatActivity activity) {
        this.activity = activity;
        stripe = new Stripe(activity, activity.getString(R.string.STRIPE_PUBLISHABLE_KEY));
    }

    public void confirmSetupIntent(PaymentMethodCreateParams params, String clientSecret) {
        // The confirmation pairs the payment method parameters with the setup intent's client
        // secret returned for it.
        ConfirmSetupIntentParams confirmParams = ConfirmSetupIntentParams.create(params, clientSecret);
        // The global payment configuration is initialized with the same key on every call, before
        // the confirmation starts.
        PaymentConfiguration.init(activity, activity.getString(R.string.STRIPE_PUBLISHABLE_KEY));
        stripe.confirmSetupIntent(activity, confirmParams);
    }

    /**
     * Each value is found by asking AddressFormUtils for the form key that the given format uses
     * for a mapping field, then reading that key from the entered values. The two street fields
     * fill address lines one and two, while email, name and phone are set on the billing details
     * rather than on the address.
     */
    public PaymentMethod.BillingDetails buildBillingDetails(AddressFormat format, AddressFormValues values) {
        PaymentMethod.BillingDetails.Builder builder = new PaymentMethod.BillingDetails.Builder();
        Address.Builder addressBuilder = new Address.Builder();
        addressBuilder.setState(values.fieldValues.get(AddressFormUtils.keyFor(format, AddressMappingField.STATE)));
        addressBuilder.setCity(values.fieldValues.get(AddressFormUtils.keyFor(format, AddressMappingField.CITY)));
        addressBuilder.setCountry(values.fieldValues.get(AddressFormUtils.keyFor(format, AddressMappingField.COUNTRY_CODE)));
        addressBuilder.setPostalCode(values.fieldValues.get(AddressFormUtils.keyFor(format, AddressMappingField.POSTAL_CODE)));
        addressBuilder.setLine1(values.fieldValues.get(AddressFormUtils.keyFor(format, AddressMappingField.STREET)));
        addressBuilder.setLine2(values.fieldValues.get(AddressFormUtils.keyFor(format, AddressMappingField.STREET2)));
        return builder
                .setAddress(addressBuilder.build())
                .setEmail(values.fieldValues.get(AddressFormUtils.keyFor(format, AddressMappingField.EMAIL_ADDRESS)))
                .setName(values.fieldValues.get(AddressFormUtils.keyFor(format, AddressMappingField.NAME)))
                .setPhone(values.fieldValues.get(AddressFormUtils.keyFor(format, AddressMappingField.PHONE_NUMBER))).build();
    }
}

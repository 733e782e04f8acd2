package app.checkout;

import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.AddressMappingField;

import address.AddressFormField;

/** Reads an address form's format. */
public class AddressFormUtils {
    /** The key of the format's field that holds this part of the address, or null when it has none. */
    public static String keyFor(AddressFormat format, AddressMappingField mapping) {
        if (format.fields != null) {
            for (AddressFormField field : format.fields) {
                if (field.mapping == mapping) {
                    return field.key;
                }
            }
        }
        return null;
    }
}

package address;

import com.soltator.jsonModels.address.AddressMappingField;

/**
 * A field of the address form; the form lists its fields by sortIndex, lowest first. Its value is
 * kept under key; mapping says which part of an address it is.
 */
public class AddressFormField {
    public int sortIndex;
    public String key;
    public AddressMappingField mapping;
}

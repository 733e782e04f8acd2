package address;

/** A field of the address form; the form lists its fields by sortIndex, lowest first. */
public class AddressFormField {
    public int sortIndex;
}

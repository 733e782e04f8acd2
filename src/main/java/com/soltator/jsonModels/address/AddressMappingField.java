package com.soltator.jsonModels.address;

/** Backend JSON value (Gson). */
public enum AddressMappingField {
    NAME, STREET, STREET2, CITY, STATE, POSTAL_CODE, COUNTRY_CODE, EMAIL_ADDRESS, PHONE_NUMBER
}

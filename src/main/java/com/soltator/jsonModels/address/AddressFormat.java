package com.soltator.jsonModels.address;

/** Backend JSON model (Gson). */
public class AddressFormat {
    public Prefill prefill;
}

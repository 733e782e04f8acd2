package com.soltator.jsonModels.address;

/** Backend JSON model (Gson). */
public class PrefillBase {
    public java.util.HashMap<String, String> address;
    public java.util.HashMap<String, String> customer;
}

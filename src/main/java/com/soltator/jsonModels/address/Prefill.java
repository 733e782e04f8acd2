package com.soltator.jsonModels.address;

/** Backend JSON model (Gson). */
public class Prefill {
    public PrefillBase billing;
    public PrefillBase shipping;
}

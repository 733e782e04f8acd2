package com.soltator.jsonModels;

/** Backend JSON model (Gson): which address fields shipping to a country asks for. */
public class ShipTo {
    public Boolean state;
    public Boolean zip;
}

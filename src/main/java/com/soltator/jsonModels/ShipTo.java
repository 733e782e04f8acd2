package com.soltator.jsonModels;

/** Backend JSON model (Gson): which address fields shipping to a country asks for. */
public class ShipTo implements java.io.Serializable {
    public Boolean state;
    public Boolean zip;
}

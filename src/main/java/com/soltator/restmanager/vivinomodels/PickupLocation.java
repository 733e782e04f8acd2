package com.soltator.restmanager.vivinomodels;

/** Backend JSON model (Gson). */
public class PickupLocation {
    public long id;
    public String hours;
    public String map;
}

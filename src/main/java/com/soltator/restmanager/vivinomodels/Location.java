package com.soltator.restmanager.vivinomodels;

/** Backend JSON model (Gson): a place on the map. */
public class Location {
    public double latitude;
    public double longitude;

    public Location(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}

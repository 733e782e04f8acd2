/*
 * A place where an order can be collected: its name, address, hours and map.
 */
package com.soltator.restmanager.vivinomodels;

/** Backend JSON model (Gson). */
public class PickupLocation {
    public long id;
    public String name;
    public String address;
    public String hours;
    public String map;
}

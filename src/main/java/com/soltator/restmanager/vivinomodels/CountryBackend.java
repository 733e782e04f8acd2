/*
 * A country as getCountry returns it: its code, names, and counts of its regions, users, wineries
 * and wines.
 */
package com.soltator.restmanager.vivinomodels;

/** Backend JSON model (Gson). */
public class CountryBackend {
    public String code;
    public String name;
    public String seo_name;
    public int regions_count;
    public long users_count;
    public long wineries_count;
    public long wines_count;
}

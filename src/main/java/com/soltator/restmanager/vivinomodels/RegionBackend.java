/*
 * A wine region whose subRegions nest further RegionBackend objects, forming a tree.
 */
package com.soltator.restmanager.vivinomodels;

/** Backend JSON model (Gson). */
public class RegionBackend {
    public long id;
    public String name;
    public String country;
    public java.util.List<RegionBackend> subRegions;
}

package com.soltator.restmanager.vivinomodels;

/** Backend JSON model (Gson). */
public class RegionBackend {
    public String name;
    public java.util.List<RegionBackend> subRegions;
}

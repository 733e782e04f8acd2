package com.soltator.restmanager.vivinomodels;

/** Backend JSON model (Gson). */
public class UserVintageBackend {
    public long id;
    public WineImageBackend image;
    public VintageBackend vintage;
}

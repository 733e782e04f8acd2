package com.soltator.jsonModels;

import com.soltator.restmanager.vivinomodels.WineImageBackend;

/** A user as lists and searches show one (Gson). */
public class BasicUser {
    public long id;
    public String alias;
    public WineImageBackend image;
}

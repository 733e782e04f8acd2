package com.soltator.jsonModels;

/** Backend JSON model (Gson). */
public class CountryManager {
    public String long_description;
    public com.soltator.restmanager.vivinomodels.UserBackend user;
}

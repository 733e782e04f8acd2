package com.soltator.jsonModels;

/** Backend JSON model (Gson). */
public class Shipping {
    public com.soltator.databasemanager.othermodels.Address address;
}

package com.soltator.jsonModels;

/** Backend JSON model (Gson). */
public class Billing {
    public com.soltator.databasemanager.othermodels.Address address;
}

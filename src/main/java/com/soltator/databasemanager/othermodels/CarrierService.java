package com.soltator.databasemanager.othermodels;

/** A carrier's shipping service that a cart can ship with. */
public class CarrierService {
    public Long carrierServiceSystemId;
    public String name;
}

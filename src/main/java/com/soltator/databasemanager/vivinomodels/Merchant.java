/*
 * Holds one MERCHANT row: a nullable Long id used as the key, name and country strings that may be
 * null, and a primitive int status that MerchantDao always writes to the NOT NULL STATUS column.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table MERCHANT. */
public class Merchant {
    private Long id;
    private String name;
    private String country;
    /**
     * Because this is a primitive, a Merchant built with the no-arg constructor has status 0 until
     * it is set.
     */
    private int status;

    public Merchant() {
    }

    public Merchant(Long id, String name, String country, int status) {
        this.id = id;
        this.name = name;
        this.country = country;
        this.status = status;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

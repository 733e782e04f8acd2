/*
 * Holds one LIGHT_WINERY row: a key plus name, region and country as nullable strings, with plain
 * accessors and no validation. The four-argument constructor takes its values in the order
 * LightWineryDao.readEntity reads the columns, key first.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table LIGHT_WINERY. */
public class LightWinery {
    private Long id;
    private String name;
    private String region;
    private String country;

    public LightWinery() {
    }

    public LightWinery(Long id, String name, String region, String country) {
        this.id = id;
        this.name = name;
        this.region = region;
        this.country = country;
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

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}

/*
 * Holds one row of the CORRECTIONS table: a Long key plus five text fields, each of which may be
 * null. CorrectionsDao builds and refills instances, and delete removes the matching row.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table CORRECTIONS. */
public class Corrections {
    /**
     * Primary key. CorrectionsDao copies the SQLite row id into it after an insert, and a null
     * value makes CorrectionsDao.hasKey return false.
     */
    private Long userVintageId;
    private String vintage_year;
    private String wine_name;
    private String winery_name;
    private String region_name;
    private String country;

    public Corrections() {
    }

    public Corrections(Long userVintageId, String vintage_year, String wine_name, String winery_name, String region_name, String country) {
        this.userVintageId = userVintageId;
        this.vintage_year = vintage_year;
        this.wine_name = wine_name;
        this.winery_name = winery_name;
        this.region_name = region_name;
        this.country = country;
    }

    public Long getUserVintageId() {
        return userVintageId;
    }

    public void setUserVintageId(Long userVintageId) {
        this.userVintageId = userVintageId;
    }

    public String getVintage_year() {
        return vintage_year;
    }

    public void setVintage_year(String vintage_year) {
        this.vintage_year = vintage_year;
    }

    public String getWine_name() {
        return wine_name;
    }

    public void setWine_name(String wine_name) {
        this.wine_name = wine_name;
    }

    public String getWinery_name() {
        return winery_name;
    }

    public void setWinery_name(String winery_name) {
        this.winery_name = winery_name;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Fetches the corrections DAO through DaoProvider's session on every call and deletes the row
     * matched by this object's userVintageId.
     */
    public void delete() {
        database.DaoProvider.getDaoSession().getCorrectionsDao().delete(this);
    }
}

/*
 * Holds one REGION row: id, name, country, the id of a parent region, and a count of sub-regions.
 * RegionDao fills and reads it through the constructor, getters and setters.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table REGION. */
public class Region {
    private Long id;
    private String name;
    private String country;
    /**
     * Points at another region's id, so regions form a tree; no check ties it to an existing row.
     */
    private Long parent_id;
    /**
     * Primitive int, so it defaults to 0 and can never be null; RegionDao maps it to a NOT NULL
     * column.
     */
    private int sub_regions_count;

    public Region() {
    }

    public Region(Long id, String name, String country, Long parent_id, int sub_regions_count) {
        this.id = id;
        this.name = name;
        this.country = country;
        this.parent_id = parent_id;
        this.sub_regions_count = sub_regions_count;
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

    public Long getParent_id() {
        return parent_id;
    }

    public void setParent_id(Long parent_id) {
        this.parent_id = parent_id;
    }

    public int getSub_regions_count() {
        return sub_regions_count;
    }

    public void setSub_regions_count(int sub_regions_count) {
        this.sub_regions_count = sub_regions_count;
    }
}

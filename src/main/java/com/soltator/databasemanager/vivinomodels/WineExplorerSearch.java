/*
 * Mutable holder for seventeen nullable values that WineExplorerSearchDao writes to and reads from
 * one table row, in the same order as the full constructor's parameters. Any field may be null,
 * and a null is stored as SQL NULL rather than as a default. The DAO flattens the eight list
 * fields into comma-separated text, so an empty list and a null list stay distinct after a round
 * trip: the empty list comes back empty and the null stays null.
 */
package com.soltator.databasemanager.vivinomodels;

import com.soltator.databasemanager.othermodels.WineType;
import java.util.Date;

/** Entity of table WINE_EXPLORER_SEARCH. */
public class WineExplorerSearch {
    private Long id;
    /**
     * Stored as milliseconds since the epoch through getTime() and rebuilt with new Date(long), so
     * only millisecond precision survives a save and load.
     */
    private Date created_at;
    /**
     * Held by reference. The DAO joins it as text, so [3, 7] is stored as 3,7 and read back as a
     * new list [3, 7].
     */
    private java.util.ArrayList<Long> wine_style_ids;
    private java.util.ArrayList<Long> region_ids;
    private java.util.ArrayList<Long> bottle_size_ids;
    /**
     * Persisted as comma-joined constant text and parsed back with WineType.valueOf.
     */
    private java.util.ArrayList<WineType> wine_types;
    /**
     * Items must not contain commas or be empty, because the DAO joins with commas and drops empty
     * pieces when reading.
     */
    private java.util.ArrayList<String> country_codes;
    private java.util.ArrayList<Long> grape_ids;
    private java.util.ArrayList<Long> food_pairing_ids;
    /**
     * Read back with Integer::valueOf, so every stored item must be a valid int.
     */
    private java.util.ArrayList<Integer> wine_years;
    /**
     * The DAO binds this Float as a double in a REAL column and reads it back with getFloat.
     */
    private Float average_rating;
    /**
     * Stored as 1 or 0, and read back as true for any non-zero value; natural below is handled the
     * same way.
     */
    private Boolean wsa;
    private Integer wsa_year;
    private Boolean natural;
    private Float price_range_minimum;
    private Float price_range_maximum;
    private String currency;

    public WineExplorerSearch() {
    }

    /**
     * Takes values in column order, which WineExplorerSearchDao.readEntity relies on when it
     * passes them by position; lists are kept as given, not copied.
     */
    public WineExplorerSearch(Long id, Date created_at, java.util.ArrayList<Long> wine_style_ids, java.util.ArrayList<Long> region_ids, java.util.ArrayList<Long> bottle_size_ids, java.util.ArrayList<WineType> wine_types, java.util.ArrayList<String> country_codes, java.util.ArrayList<Long> grape_ids, java.util.ArrayList<Long> food_pairing_ids, java.util.ArrayList<Integer> wine_years, Float average_rating, Boolean wsa, Integer wsa_year, Boolean natural, Float price_range_minimum, Float price_range_maximum, String currency) {
        this.id = id;
        this.created_at = created_at;
        this.wine_style_ids = wine_style_ids;
        this.region_ids = region_ids;
        this.bottle_size_ids = bottle_size_ids;
        this.wine_types = wine_types;
        this.country_codes = country_codes;
        this.grape_ids = grape_ids;
        this.food_pairing_ids = food_pairing_ids;
        this.wine_years = wine_years;
        this.average_rating = average_rating;
        this.wsa = wsa;
        this.wsa_year = wsa_year;
        this.natural = natural;
        this.price_range_minimum = price_range_minimum;
        this.price_range_maximum = price_range_maximum;
        this.currency = currency;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public java.util.ArrayList<Long> getWine_style_ids() {
        return wine_style_ids;
    }

    public void setWine_style_ids(java.util.ArrayList<Long> wine_style_ids) {
        // Keeps the caller's list itself, so later changes to that list show up in this entity and
        // in whatever it next writes.
        this.wine_style_ids = wine_style_ids;
    }

    public java.util.ArrayList<Long> getRegion_ids() {
        return region_ids;
    }

    public void setRegion_ids(java.util.ArrayList<Long> region_ids) {
        this.region_ids = region_ids;
    }

    public java.util.ArrayList<Long> getBottle_size_ids() {
        return bottle_size_ids;
    }

    public void setBottle_size_ids(java.util.ArrayList<Long> bottle_size_ids) {
        this.bottle_size_ids = bottle_size_ids;
    }

    /**
     * Returns the internal list, so changes the caller makes to it change this entity too.
     */
    public java.util.ArrayList<WineType> getWine_types() {
        return wine_types;
    }

    public void setWine_types(java.util.ArrayList<WineType> wine_types) {
        this.wine_types = wine_types;
    }

    public java.util.ArrayList<String> getCountry_codes() {
        return country_codes;
    }

    public void setCountry_codes(java.util.ArrayList<String> country_codes) {
        this.country_codes = country_codes;
    }

    public java.util.ArrayList<Long> getGrape_ids() {
        return grape_ids;
    }

    public void setGrape_ids(java.util.ArrayList<Long> grape_ids) {
        this.grape_ids = grape_ids;
    }

    public java.util.ArrayList<Long> getFood_pairing_ids() {
        return food_pairing_ids;
    }

    public void setFood_pairing_ids(java.util.ArrayList<Long> food_pairing_ids) {
        this.food_pairing_ids = food_pairing_ids;
    }

    public java.util.ArrayList<Integer> getWine_years() {
        return wine_years;
    }

    public void setWine_years(java.util.ArrayList<Integer> wine_years) {
        this.wine_years = wine_years;
    }

    public Float getAverage_rating() {
        return average_rating;
    }

    public void setAverage_rating(Float average_rating) {
        this.average_rating = average_rating;
    }

    public Boolean getWsa() {
        return wsa;
    }

    public void setWsa(Boolean wsa) {
        this.wsa = wsa;
    }

    public Integer getWsa_year() {
        return wsa_year;
    }

    public void setWsa_year(Integer wsa_year) {
        this.wsa_year = wsa_year;
    }

    public Boolean getNatural() {
        return natural;
    }

    public void setNatural(Boolean natural) {
        this.natural = natural;
    }

    public Float getPrice_range_minimum() {
        return price_range_minimum;
    }

    public void setPrice_range_minimum(Float price_range_minimum) {
        this.price_range_minimum = price_range_minimum;
    }

    public Float getPrice_range_maximum() {
        return price_range_maximum;
    }

    public void setPrice_range_maximum(Float price_range_maximum) {
        this.price_range_maximum = price_range_maximum;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}

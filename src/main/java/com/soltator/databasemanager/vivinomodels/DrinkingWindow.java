/*
 * Plain holder for one DRINKING_WINDOW row: a nullable id key plus a start year and an end year,
 * which DrinkingWindowDao binds and reads column by column.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table DRINKING_WINDOW. */
public class DrinkingWindow {
    private Long id;
    /**
     * The boxed Integer type lets a missing year stay null and map to SQL NULL; nothing here
     * checks that start_year is not after end_year.
     */
    private Integer start_year;
    private Integer end_year;

    public DrinkingWindow() {
    }

    public DrinkingWindow(Long id, Integer start_year, Integer end_year) {
        this.id = id;
        this.start_year = start_year;
        this.end_year = end_year;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getStart_year() {
        return start_year;
    }

    public void setStart_year(Integer start_year) {
        this.start_year = start_year;
    }

    public Integer getEnd_year() {
        return end_year;
    }

    public void setEnd_year(Integer end_year) {
        this.end_year = end_year;
    }
}

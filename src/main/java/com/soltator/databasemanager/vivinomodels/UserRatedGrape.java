/*
 * Plain holder for one USER_RATED_GRAPE row: a primary key id and a grapeId, both boxed Longs, so
 * either may be null.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table USER_RATED_GRAPE. */
public class UserRatedGrape {
    private Long id;
    private Long grapeId;

    /**
     * Leaves both fields null, ready for the setters.
     */
    public UserRatedGrape() {
    }

    public UserRatedGrape(Long id, Long grapeId) {
        this.id = id;
        this.grapeId = grapeId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getGrapeId() {
        return grapeId;
    }

    public void setGrapeId(Long grapeId) {
        this.grapeId = grapeId;
    }
}

/*
 * Plain holder for one USER_RATED_REGION row: a primary key id and a regionId, both boxed Longs,
 * so either may be null.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table USER_RATED_REGION. */
public class UserRatedRegion {
    private Long id;
    private Long regionId;

    /**
     * Leaves both fields null, ready to be filled through the setters.
     */
    public UserRatedRegion() {
    }

    public UserRatedRegion(Long id, Long regionId) {
        this.id = id;
        this.regionId = regionId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRegionId() {
        return regionId;
    }

    public void setRegionId(Long regionId) {
        this.regionId = regionId;
    }
}

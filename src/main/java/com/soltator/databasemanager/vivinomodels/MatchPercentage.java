package com.soltator.databasemanager.vivinomodels;

/** Entity of table MATCH_PERCENTAGE. */
public class MatchPercentage {
    private Long id;

    public MatchPercentage() {
    }

    public MatchPercentage(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}

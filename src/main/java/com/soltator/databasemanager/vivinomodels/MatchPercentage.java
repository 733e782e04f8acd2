package com.soltator.databasemanager.vivinomodels;

/** Entity of table MATCH_PERCENTAGE. */
public class MatchPercentage {
    private Long id;
    /** How well the wine fits the user's taste, 0 to 100. */
    public Integer matchPercentage;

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

package com.soltator.databasemanager.vivinomodels;

/** Entity of table WINERY_SPONSORSHIP. */
public class WinerySponsorship {
    private Long id;

    public WinerySponsorship() {
    }

    public WinerySponsorship(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}

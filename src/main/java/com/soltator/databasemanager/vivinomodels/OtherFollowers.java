package com.soltator.databasemanager.vivinomodels;

/** Entity of table OTHER_FOLLOWERS. */
public class OtherFollowers {
    private Long id;

    public OtherFollowers() {
    }

    public OtherFollowers(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}

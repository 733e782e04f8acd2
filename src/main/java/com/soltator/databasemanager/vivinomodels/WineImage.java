package com.soltator.databasemanager.vivinomodels;

/** Entity of table WINE_IMAGE. */
public class WineImage {
    private Long id;
    private String location;
    private String variation_large;

    public WineImage() {
    }

    public WineImage(Long id, String location, String variation_large) {
        this.id = id;
        this.location = location;
        this.variation_large = variation_large;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getVariation_large() {
        return variation_large;
    }

    public void setVariation_large(String variation_large) {
        this.variation_large = variation_large;
    }

    private transient DaoSession daoSession;
    private transient WineImageDao myDao;

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getWineImageDao() : null;
    }

    public void delete() {
        myDao.delete(this);
    }
}

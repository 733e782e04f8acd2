package com.soltator.databasemanager.vivinomodels;

/** Entity of table WINE_IMAGE. */
public class WineImage {
    private Long id;
    private String location;
    private String variation_large;
    private String variation_small_square;

    public WineImage() {
    }

    public WineImage(Long id, String location, String variation_large, String variation_small_square) {
        this.id = id;
        this.location = location;
        this.variation_large = variation_large;
        this.variation_small_square = variation_small_square;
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

    public String getVariation_small_square() {
        return variation_small_square;
    }

    public void setVariation_small_square(String variation_small_square) {
        this.variation_small_square = variation_small_square;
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

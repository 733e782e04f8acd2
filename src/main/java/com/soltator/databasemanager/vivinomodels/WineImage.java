/*
 * Holds one image row's id, a location string and two Uri values, and can delete itself once a
 * session has been attached. __setDaoSession caches the session together with its WineImageDao,
 * and delete then goes through that DAO.
 */
package com.soltator.databasemanager.vivinomodels;

import android.net.Uri;

/** Entity of table WINE_IMAGE. */
public class WineImage {
    private Long id;
    private String location;
    private Uri variation_large;
    private Uri variation_small_square;

    public WineImage() {
    }

    public WineImage(Long id, String location, Uri variation_large, Uri variation_small_square) {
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

    public Uri getVariation_large() {
        return variation_large;
    }

    public void setVariation_large(Uri variation_large) {
        this.variation_large = variation_large;
    }

    public Uri getVariation_small_square() {
        return variation_small_square;
    }

    public void setVariation_small_square(Uri variation_small_square) {
        this.variation_small_square = variation_small_square;
    }

    /**
     * transient keeps these session and DAO references out of Java serialization of the entity.
     */
    private transient DaoSession daoSession;
    private transient WineImageDao myDao;

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, leaving delete with no DAO.
        myDao = daoSession != null ? daoSession.getWineImageDao() : null;
    }

    public void delete() {
        // Needs an earlier __setDaoSession call with a non-null session; otherwise myDao is null
        // and this throws NullPointerException.
        myDao.delete(this);
    }
}

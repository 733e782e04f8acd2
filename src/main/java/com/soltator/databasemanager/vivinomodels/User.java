/*
 * Holds one user's profile fields and, once a DaoSession is attached through __setDaoSession,
 * lazily loads related rows. The image and background image are found through image_id and
 * background_image_id. Statistics and relationship are looked up by the user's own id. Each
 * related object is cached together with the key it was loaded for and is reloaded only when that
 * key changes. update writes the entity back through the UserDao taken from the session.
 */
package com.soltator.databasemanager.vivinomodels;

import com.soltator.databasemanager.othermodels.UserVisibility;

/** Entity of table USER. */
public class User {
    private Long id;
    private String alias;
    private String bio;
    private String website;
    private Long image_id;
    private Long background_image_id;
    /**
     * Primitive, so it starts as false and can never be null, unlike the Integer
     * purchase_order_count.
     */
    private boolean is_featured;
    private Integer purchase_order_count;
    private UserVisibility visibility;

    public User() {
    }

    public User(Long id, String alias, String bio, String website, Long image_id, Long background_image_id, boolean is_featured, Integer purchase_order_count, UserVisibility visibility) {
        this.id = id;
        this.alias = alias;
        this.bio = bio;
        this.website = website;
        this.image_id = image_id;
        this.background_image_id = background_image_id;
        this.is_featured = is_featured;
        this.purchase_order_count = purchase_order_count;
        this.visibility = visibility;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public Long getImage_id() {
        return image_id;
    }

    public void setImage_id(Long image_id) {
        this.image_id = image_id;
    }

    public Long getBackground_image_id() {
        return background_image_id;
    }

    public void setBackground_image_id(Long background_image_id) {
        this.background_image_id = background_image_id;
    }

    public boolean getIs_featured() {
        return is_featured;
    }

    public void setIs_featured(boolean is_featured) {
        this.is_featured = is_featured;
    }

    public Integer getPurchase_order_count() {
        return purchase_order_count;
    }

    public void setPurchase_order_count(Integer purchase_order_count) {
        this.purchase_order_count = purchase_order_count;
    }

    public UserVisibility getVisibility() {
        return visibility;
    }

    public void setVisibility(UserVisibility visibility) {
        this.visibility = visibility;
    }

    /**
     * Null until __setDaoSession runs; while it is null, the relation getters only return what
     * they last cached, which starts as null.
     */
    private transient DaoSession daoSession;
    /** The user's place in their country's rankings, as the backend last sent it. */
    public transient com.soltator.jsonModels.Rank ranking;
    /** Where the user lives, as the backend last sent it; not stored. */
    public transient app.models.AddressHolder address;

    public app.models.AddressHolder getAddress() {
        return address;
    }

    public com.soltator.jsonModels.Rank getRanking() {
        return ranking;
    }
    /**
     * Taken from the session in __setDaoSession; update depends on it being non-null.
     */
    private transient UserDao myDao;
    private WineImage wineImage;
    /**
     * The image_id the cached wineImage was loaded for, compared on every call to decide whether
     * to reload.
     */
    private transient Long wineImage__resolvedKey;
    private WineImage backgroundImage;
    private transient Long backgroundImage__resolvedKey;
    private UserStatistics userStatistics;
    private transient Long userStatistics__resolvedKey;
    private UserRelationship userRelationship;
    private transient Long userRelationship__resolvedKey;

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, after which update cannot run.
        myDao = daoSession != null ? daoSession.getUserDao() : null;
    }

    public WineImage getWineImage() {
        Long __key = this.image_id;
        // Example: with image_id 5, the first call loads image 5 and records 5, and later calls
        // return the cache. After setImage_id(7), the next call loads image 7. If the key is null,
        // the recorded key is null as well, so every call goes back to the DAO.
        if (daoSession != null && (wineImage__resolvedKey == null || !wineImage__resolvedKey.equals(__key))) {
            wineImage = daoSession.getWineImageDao().load(__key);
            wineImage__resolvedKey = __key;
        }
        return wineImage;
    }

    public WineImage getBackgroundImage() {
        Long __key = this.background_image_id;
        // Follows the same rule as getWineImage; both read from the WineImage DAO but keep
        // separate caches and keys.
        if (daoSession != null && (backgroundImage__resolvedKey == null || !backgroundImage__resolvedKey.equals(__key))) {
            backgroundImage = daoSession.getWineImageDao().load(__key);
            backgroundImage__resolvedKey = __key;
        }
        return backgroundImage;
    }

    public UserStatistics getUserStatistics() {
        Long __key = this.id;
        // Loaded by the user's own id, so the matching statistics row must have this user's
        // primary key as its key.
        if (daoSession != null && (userStatistics__resolvedKey == null || !userStatistics__resolvedKey.equals(__key))) {
            userStatistics = daoSession.getUserStatisticsDao().load(__key);
            userStatistics__resolvedKey = __key;
        }
        return userStatistics;
    }

    public UserRelationship getUserRelationship() {
        Long __key = this.id;
        // Also keyed by the user's id, with its own cache separate from the statistics.
        if (daoSession != null && (userRelationship__resolvedKey == null || !userRelationship__resolvedKey.equals(__key))) {
            userRelationship = daoSession.getUserRelationshipDao().load(__key);
            userRelationship__resolvedKey = __key;
        }
        return userRelationship;
    }

    public void update() {
        // Throws NullPointerException unless a non-null session was attached first, because myDao
        // is otherwise null.
        myDao.update(this);
    }
}

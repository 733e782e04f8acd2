/*
 * Holds one REVIEW row: a local_id and a separate id, note, creation date, rating and language,
 * plus ids for an activity, a user, a user vintage and a vintage. When attached, __setDaoSession
 * stores the session and the session's ReviewDao. getReview_activity and getReview_vintage then
 * load the Activity and the Vintage on first use and cache each one against the id it was loaded
 * for, reloading when activityId or vintageId changes. refresh hands this object to the ReviewDao,
 * so it works only after a session has been set.
 */
package com.soltator.databasemanager.vivinomodels;

import java.util.Date;

/** Entity of table REVIEW. */
public class Review {
    private Long local_id;
    private Long id;
    private String note;
    private Date created_at;
    private Float rating;
    private String language;
    /**
     * Used by getReview_activity as the key to look up the Activity.
     */
    private Long activityId;
    private Long userId;
    private Long user_vintage_id;
    /**
     * Used by getReview_vintage as the key to look up the Vintage.
     */
    private Long vintageId;

    public Review() {
    }

    public Review(Long local_id, Long id, String note, Date created_at, Float rating, String language, Long activityId, Long userId, Long user_vintage_id, Long vintageId) {
        this.local_id = local_id;
        this.id = id;
        this.note = note;
        this.created_at = created_at;
        this.rating = rating;
        this.language = language;
        this.activityId = activityId;
        this.userId = userId;
        this.user_vintage_id = user_vintage_id;
        this.vintageId = vintageId;
    }

    public Long getLocal_id() {
        return local_id;
    }

    public void setLocal_id(Long local_id) {
        this.local_id = local_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public Float getRating() {
        return rating;
    }

    public void setRating(Float rating) {
        this.rating = rating;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public Long getActivityId() {
        return activityId;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getUser_vintage_id() {
        return user_vintage_id;
    }

    public void setUser_vintage_id(Long user_vintage_id) {
        this.user_vintage_id = user_vintage_id;
    }

    public Long getVintageId() {
        return vintageId;
    }

    public void setVintageId(Long vintageId) {
        this.vintageId = vintageId;
    }

    private transient DaoSession daoSession;
    private transient ReviewDao myDao;
    private Activity review_activity;
    /**
     * Holds the activityId the cached review_activity belongs to; it is null until the first load.
     */
    private transient Long review_activity__resolvedKey;
    private Vintage review_vintage;
    /**
     * Holds the vintageId the cached review_vintage belongs to; it is null until the first load.
     */
    private transient Long review_vintage__resolvedKey;

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which refresh depends on.
        myDao = daoSession != null ? daoSession.getReviewDao() : null;
    }

    public Activity getReview_activity() {
        Long __key = this.activityId;
        // Queries only when nothing has been resolved yet or activityId differs from the cached
        // key. For example, a load for activity 4 followed by setActivityId(9) makes the next call
        // load row 9.
        if (daoSession != null && (review_activity__resolvedKey == null || !review_activity__resolvedKey.equals(__key))) {
            review_activity = daoSession.getActivityDao().load(__key);
            review_activity__resolvedKey = __key;
        }
        return review_activity;
    }

    public Vintage getReview_vintage() {
        Long __key = this.vintageId;
        // Same rule as the activity getter, keyed by vintageId; with no session it returns the
        // cached value, possibly null.
        if (daoSession != null && (review_vintage__resolvedKey == null || !review_vintage__resolvedKey.equals(__key))) {
            review_vintage = daoSession.getVintageDao().load(__key);
            review_vintage__resolvedKey = __key;
        }
        return review_vintage;
    }

    public void refresh() {
        // Delegates to the ReviewDao obtained in __setDaoSession, so the entity must have been
        // given a non-null session first.
        myDao.refresh(this);
    }
}

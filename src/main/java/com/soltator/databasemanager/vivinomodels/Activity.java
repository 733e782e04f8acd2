/*
 * Holds one ACTIVITY row: its key, the id of the object it is about and the id of its user
 * context. The user context and the statistics are loaded lazily through the session the entity is
 * attached to. Each lazy getter reloads only when the key it last resolved differs from the
 * current one, and loads nothing while no session is attached.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table ACTIVITY. */
public class Activity {
    private Long id;
    private Long object_id;
    private Long user_context_id;

    public Activity() {
    }

    public Activity(Long id, Long object_id, Long user_context_id) {
        this.id = id;
        this.object_id = object_id;
        this.user_context_id = user_context_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getObject_id() {
        return object_id;
    }

    public void setObject_id(Long object_id) {
        this.object_id = object_id;
    }

    public Long getUser_context_id() {
        return user_context_id;
    }

    public void setUser_context_id(Long user_context_id) {
        this.user_context_id = user_context_id;
    }

    /**
     * Set through __setDaoSession when ActivityDao attaches the entity; both stay null for an
     * object built by hand.
     */
    private transient DaoSession daoSession;
    private transient ActivityDao myDao;
    private UserContext userContext;
    private transient Long userContext__resolvedKey;
    private ActivityStatistics activityStatistics;
    private transient Long activityStatistics__resolvedKey;

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getActivityDao() : null;
    }

    public UserContext getUserContext() {
        Long __key = this.user_context_id;
        // Example: with user_context_id 7 and resolved key 7 the cached object is returned; after
        // setting the id to 8, the next call loads row 8.
        if (daoSession != null && (userContext__resolvedKey == null || !userContext__resolvedKey.equals(__key))) {
            userContext = daoSession.getUserContextDao().load(__key);
            userContext__resolvedKey = __key;
        }
        return userContext;
    }

    public ActivityStatistics getActivityStatistics() {
        // The statistics row shares the activity's own key rather than a separate foreign column.
        Long __key = this.id;
        if (daoSession != null && (activityStatistics__resolvedKey == null || !activityStatistics__resolvedKey.equals(__key))) {
            activityStatistics = daoSession.getActivityStatisticsDao().load(__key);
            activityStatistics__resolvedKey = __key;
        }
        return activityStatistics;
    }

    public void refresh() {
        myDao.refresh(this);
    }
}

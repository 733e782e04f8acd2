/*
 * Holds one ACTIVITY_STATISTICS row: the comment and like counts of the activity with the same id.
 * It keeps the session and DAO it is attached to for refresh.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table ACTIVITY_STATISTICS. */
public class ActivityStatistics {
    private Long id;
    /**
     * Plain ints, so a count read from the table is never null, and an unset count is 0.
     */
    private int comments_count;
    private int likes_count;

    public ActivityStatistics() {
    }

    public ActivityStatistics(Long id, int comments_count, int likes_count) {
        this.id = id;
        this.comments_count = comments_count;
        this.likes_count = likes_count;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getComments_count() {
        return comments_count;
    }

    public void setComments_count(int comments_count) {
        this.comments_count = comments_count;
    }

    public int getLikes_count() {
        return likes_count;
    }

    public void setLikes_count(int likes_count) {
        this.likes_count = likes_count;
    }

    private transient DaoSession daoSession;
    private transient ActivityStatisticsDao myDao;

    /**
     * Called on attach; a null session leaves no DAO.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getActivityStatisticsDao() : null;
    }

    public void refresh() {
        myDao.refresh(this);
    }
}

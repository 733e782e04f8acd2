/*
 * Holds one row of the USER_STATISTICS table: a nullable Long key, three counts kept as primitive
 * ints and two counts kept as nullable Integers. UserStatisticsDao fills it from a cursor. When
 * the DAO attaches the object, it hands over the session through __setDaoSession. refresh then
 * works through the DAO taken from that session.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table USER_STATISTICS. */
public class UserStatistics {
    private Long id;
    private int followers_count;
    private int followings_count;
    /**
     * Integer rather than int, so a NULL in the nullable RATINGS_COUNT column comes back as null
     * instead of 0; wishlist_count works the same way.
     */
    private Integer ratings_count;
    private int activity_stories_count;
    private Integer wishlist_count;

    public UserStatistics() {
    }

    public UserStatistics(Long id, int followers_count, int followings_count, Integer ratings_count, int activity_stories_count, Integer wishlist_count) {
        this.id = id;
        this.followers_count = followers_count;
        this.followings_count = followings_count;
        this.ratings_count = ratings_count;
        this.activity_stories_count = activity_stories_count;
        this.wishlist_count = wishlist_count;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getFollowers_count() {
        return followers_count;
    }

    public void setFollowers_count(int followers_count) {
        this.followers_count = followers_count;
    }

    public int getFollowings_count() {
        return followings_count;
    }

    public void setFollowings_count(int followings_count) {
        this.followings_count = followings_count;
    }

    public Integer getRatings_count() {
        return ratings_count;
    }

    public void setRatings_count(Integer ratings_count) {
        this.ratings_count = ratings_count;
    }

    public int getActivity_stories_count() {
        return activity_stories_count;
    }

    public void setActivity_stories_count(int activity_stories_count) {
        this.activity_stories_count = activity_stories_count;
    }

    public Integer getWishlist_count() {
        return wishlist_count;
    }

    public void setWishlist_count(Integer wishlist_count) {
        this.wishlist_count = wishlist_count;
    }

    /**
     * Transient links to the owning session and its DAO; both stay null until the DAO attaches
     * this object.
     */
    private transient DaoSession daoSession;
    private transient UserStatisticsDao myDao;

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao as well, so a detached object keeps no DAO reference.
        myDao = daoSession != null ? daoSession.getUserStatisticsDao() : null;
    }

    /**
     * Re-reads this row's columns by key through the attached DAO. __setDaoSession must first have
     * run with a non-null session, because myDao is null otherwise.
     */
    public void refresh() {
        myDao.refresh(this);
    }
}

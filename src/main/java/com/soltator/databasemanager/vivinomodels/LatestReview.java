/*
 * Holds a LATEST_REVIEW row that links a wine id to a review id. It also resolves that review id
 * to a Review object through the DaoSession that LatestReviewDao attaches. getReview caches the
 * loaded Review and loads it again only when reviewId has changed since the last load.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table LATEST_REVIEW. */
public class LatestReview {
    private Long id;
    private Long wineId;
    private Long reviewId;

    public LatestReview() {
    }

    public LatestReview(Long id, Long wineId, Long reviewId) {
        this.id = id;
        this.wineId = wineId;
        this.reviewId = reviewId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getWineId() {
        return wineId;
    }

    public void setWineId(Long wineId) {
        this.wineId = wineId;
    }

    public Long getReviewId() {
        return reviewId;
    }

    public void setReviewId(Long reviewId) {
        this.reviewId = reviewId;
    }

    private transient DaoSession daoSession;
    private Review review;
    /**
     * Holds the key the cached review was loaded for; getReview compares it with reviewId to tell
     * when the cache is stale.
     */
    private transient Long review__resolvedKey;

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Review getReview() {
        Long __key = this.reviewId;
        // With no session attached, nothing is loaded and the cached field is returned as it is.
        // Example: reviewId 5 loads once and caches key 5, and after setReviewId(7) the next call
        // loads again. A null reviewId leads to a load on every call, because the cached key stays
        // null.
        if (daoSession != null && (review__resolvedKey == null || !review__resolvedKey.equals(__key))) {
            review = daoSession.getReviewDao().load(__key);
            review__resolvedKey = __key;
        }
        return review;
    }
}

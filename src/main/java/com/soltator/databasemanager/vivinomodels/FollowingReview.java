/*
 * Holds one FOLLOWING_REVIEW row: its own id key plus reviewId and wineId, all nullable Longs, as
 * FollowingReviewDao binds and reads them.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table FOLLOWING_REVIEW. */
public class FollowingReview {
    private Long id;
    /**
     * FollowingReviewDao stores this and wineId as plain INTEGER columns with no constraint tying
     * them to any other table.
     */
    private Long reviewId;
    private Long wineId;

    public FollowingReview() {
    }

    public FollowingReview(Long id, Long reviewId, Long wineId) {
        this.id = id;
        this.reviewId = reviewId;
        this.wineId = wineId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getReviewId() {
        return reviewId;
    }

    public void setReviewId(Long reviewId) {
        this.reviewId = reviewId;
    }

    public Long getWineId() {
        return wineId;
    }

    public void setWineId(Long wineId) {
        this.wineId = wineId;
    }
}

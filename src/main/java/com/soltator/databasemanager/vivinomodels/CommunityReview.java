/*
 * Represents one COMMUNITY_REVIEW row, carrying only the nullable Long primary key id that
 * CommunityReviewDao reads and writes.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table COMMUNITY_REVIEW. */
public class CommunityReview {
    private Long id;

    public CommunityReview() {
    }

    public CommunityReview(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}

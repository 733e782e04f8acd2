/*
 * Plain holder for a single nullable id, the only value that WineCriticReviewDao binds, reads back
 * and fills in after insert.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table WINE_CRITIC_REVIEW. */
public class WineCriticReview {
    private Long id;

    public WineCriticReview() {
    }

    public WineCriticReview(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}

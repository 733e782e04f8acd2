/*
 * Holds only the _id key of a VINTAGE_REVIEW row, which VintageReviewDao creates, reads and
 * writes.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table VINTAGE_REVIEW. */
public class VintageReview {
    private Long id;

    public VintageReview() {
    }

    public VintageReview(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}

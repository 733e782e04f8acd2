/*
 * Holds one CORRECTION_COMMENT row; its single field is the nullable Long id that
 * CorrectionCommentDao uses as the key.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table CORRECTION_COMMENT. */
public class CorrectionComment {
    private Long id;

    public CorrectionComment() {
    }

    public CorrectionComment(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}

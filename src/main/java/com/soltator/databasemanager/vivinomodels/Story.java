/*
 * Holds only a nullable id; StoryDao treats null as unsaved and sets it after an insert.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table STORY. */
public class Story {
    private Long id;

    public Story() {
    }

    public Story(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}

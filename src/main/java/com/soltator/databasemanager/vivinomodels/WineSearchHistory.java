/*
 * Entity for WINE_SEARCH_HISTORY: a nullable Long id plus a search text, both plain fields with
 * getters and setters and no checks.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table WINE_SEARCH_HISTORY. */
public class WineSearchHistory {
    private Long id;
    private String text;

    public WineSearchHistory() {
    }

    public WineSearchHistory(Long id, String text) {
        this.id = id;
        this.text = text;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}

/*
 * Holds only the nullable id key of a WINE_STYLE_RELATED row, set through the constructor or the
 * setter.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table WINE_STYLE_RELATED. */
public class WineStyleRelated {
    private Long id;

    public WineStyleRelated() {
    }

    public WineStyleRelated(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}

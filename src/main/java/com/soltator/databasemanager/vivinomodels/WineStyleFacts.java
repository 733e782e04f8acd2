/*
 * Entity for WINE_STYLE_FACTS: one fact text tied to a style through style_id, the id of a
 * WineStyle row. WineStyle.getWineStyleFactsList finds a style's facts by matching this field, so
 * a fact with a different or null style_id is not in that list.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table WINE_STYLE_FACTS. */
public class WineStyleFacts {
    private Long id;
    private Long style_id;
    private String fact;

    public WineStyleFacts() {
    }

    public WineStyleFacts(Long id, Long style_id, String fact) {
        this.id = id;
        this.style_id = style_id;
        this.fact = fact;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getStyle_id() {
        return style_id;
    }

    public void setStyle_id(Long style_id) {
        this.style_id = style_id;
    }

    public String getFact() {
        return fact;
    }

    public void setFact(String fact) {
        this.fact = fact;
    }
}

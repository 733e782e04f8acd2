/*
 * Holds one GRAPE row: a nullable id and name plus a primitive has_detailed_info flag, which
 * GrapeDao stores as INTEGER 1 or 0.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table GRAPE. */
public class Grape {
    private Long id;
    private String name;
    /**
     * As a primitive boolean, a new Grape starts with false and the flag can never be null, which
     * matches the NOT NULL column.
     */
    private boolean has_detailed_info;

    public Grape() {
    }

    public Grape(Long id, String name, boolean has_detailed_info) {
        this.id = id;
        this.name = name;
        this.has_detailed_info = has_detailed_info;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getHas_detailed_info() {
        return has_detailed_info;
    }

    public void setHas_detailed_info(boolean has_detailed_info) {
        this.has_detailed_info = has_detailed_info;
    }
}

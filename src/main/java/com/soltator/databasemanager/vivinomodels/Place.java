/*
 * Row object for PLACE carrying two ids: local_id, which PlaceDao treats as the key, and a
 * separate nullable id stored as ordinary data, plus a name.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table PLACE. */
public class Place {
    private Long local_id;
    /**
     * Not the key: the ID column has no unique constraint, so several rows may hold the same
     * value.
     */
    private Long id;
    private String name;

    public Place() {
    }

    public Place(Long local_id, Long id, String name) {
        this.local_id = local_id;
        this.id = id;
        this.name = name;
    }

    public Long getLocal_id() {
        return local_id;
    }

    public void setLocal_id(Long local_id) {
        this.local_id = local_id;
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
}

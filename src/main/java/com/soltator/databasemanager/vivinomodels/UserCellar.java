/*
 * Holds a typed count tied to a local cellar id, with its creation time, as plain fields with
 * getters and setters. Unlike User, it keeps no session and has no lazy-loaded relations.
 */
package com.soltator.databasemanager.vivinomodels;

import com.soltator.databasemanager.othermodels.CellarHistoryType;
import java.util.Date;

/** Entity of table USER_CELLAR. */
public class UserCellar {
    private Long id;
    private Long local_cellar_id;
    private CellarHistoryType type;
    /**
     * Primitive int, so a new UserCellar starts with a count of 0, and this field, unlike the
     * others, cannot be null.
     */
    private int count;
    /**
     * getCreated_at returns this same Date object, so changing the returned Date changes this
     * entity.
     */
    private Date created_at;

    public UserCellar() {
    }

    public UserCellar(Long id, Long local_cellar_id, CellarHistoryType type, int count, Date created_at) {
        this.id = id;
        this.local_cellar_id = local_cellar_id;
        this.type = type;
        this.count = count;
        this.created_at = created_at;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLocal_cellar_id() {
        return local_cellar_id;
    }

    public void setLocal_cellar_id(Long local_cellar_id) {
        this.local_cellar_id = local_cellar_id;
    }

    public CellarHistoryType getType() {
        return type;
    }

    public void setType(CellarHistoryType type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }
}

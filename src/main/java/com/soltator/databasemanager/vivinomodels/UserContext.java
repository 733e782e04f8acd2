/*
 * Plain holder for one USER_CONTEXT row: a primary key id and a like_id, both boxed Longs, so
 * either one can be null.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table USER_CONTEXT. */
public class UserContext {
    private Long id;
    private Long like_id;

    /**
     * Leaves both fields null, ready to be filled through the setters.
     */
    public UserContext() {
    }

    public UserContext(Long id, Long like_id) {
        this.id = id;
        this.like_id = like_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLike_id() {
        return like_id;
    }

    public void setLike_id(Long like_id) {
        this.like_id = like_id;
    }
}

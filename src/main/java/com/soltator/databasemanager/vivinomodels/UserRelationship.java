/*
 * Holds one USER_RELATIONSHIP row: a nullable primary key id and two boolean flags. Because the
 * flags are primitive, they are never null and default to false when the no-argument constructor
 * is used.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table USER_RELATIONSHIP. */
public class UserRelationship {
    private Long id;
    /**
     * A primitive field, matching the NOT NULL FOLLOW_REQUESTED column.
     */
    private boolean follow_requested;
    /**
     * Also primitive and never null, like follow_requested.
     */
    private boolean is_followed_by_me;

    public UserRelationship() {
    }

    /**
     * Arguments are in column order, which readEntity relies on.
     */
    public UserRelationship(Long id, boolean follow_requested, boolean is_followed_by_me) {
        this.id = id;
        this.follow_requested = follow_requested;
        this.is_followed_by_me = is_followed_by_me;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getFollow_requested() {
        return follow_requested;
    }

    public void setFollow_requested(boolean follow_requested) {
        this.follow_requested = follow_requested;
    }

    public boolean getIs_followed_by_me() {
        return is_followed_by_me;
    }

    public void setIs_followed_by_me(boolean is_followed_by_me) {
        this.is_followed_by_me = is_followed_by_me;
    }
}

/*
 * Row object for OTHER_FOLLOWERS with a Long key, a nullable owner_id and a nullable
 * FollowersType. OtherFollowersDao stores the type as its constant name.
 */
package com.soltator.databasemanager.vivinomodels;

import com.soltator.databasemanager.othermodels.FollowersType;

/** Entity of table OTHER_FOLLOWERS: a user (id) in the list of the given type of the owner. */
public class OtherFollowers {
    private Long id;
    private Long owner_id;
    private FollowersType type;

    public OtherFollowers() {
    }

    /**
     * Leaves owner_id and type null, which OtherFollowersDao writes as SQL NULL.
     */
    public OtherFollowers(Long id) {
        this.id = id;
    }

    public OtherFollowers(Long id, Long owner_id, FollowersType type) {
        this.id = id;
        this.owner_id = owner_id;
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(Long owner_id) {
        this.owner_id = owner_id;
    }

    public FollowersType getType() {
        return type;
    }

    public void setType(FollowersType type) {
        this.type = type;
    }
}

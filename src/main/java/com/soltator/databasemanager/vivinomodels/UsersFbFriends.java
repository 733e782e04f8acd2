/*
 * Holds one stored friend-list row for a user: the friend's id, a follow flag, request status,
 * visibility, icon URL and rating. Its DAO maps the enum fields to text. Every stored field is a
 * wrapper or reference type, so any of them may be null. A second set of transient fields carries
 * display data that the DAO never writes or reads, so that data is gone whenever a row is
 * reloaded.
 */
package com.soltator.databasemanager.vivinomodels;

import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.othermodels.UserVisibility;

/** Entity of table USERS_FB_FRIENDS. */
public class UsersFbFriends {
    private Long id;
    private Long user_id;
    private Long friend_soltatorId;
    /**
     * Boolean rather than boolean so an unknown follow state can stay null; the DAO stores true as
     * 1 and false as 0.
     */
    private Boolean is_following;
    /**
     * Stored under the enum constant's name, so renaming a constant leaves older rows unreadable
     * by the DAO.
     */
    private RequestStatusType request_status;
    private UserVisibility visibility;
    private String icon_url;
    private Integer wine_rating;

    /**
     * The no-argument form leaves every stored field null.
     */
    public UsersFbFriends() {
    }

    public UsersFbFriends(Long id, Long user_id, Long friend_soltatorId, Boolean is_following, RequestStatusType request_status, UserVisibility visibility, String icon_url, Integer wine_rating) {
        this.id = id;
        this.user_id = user_id;
        this.friend_soltatorId = friend_soltatorId;
        this.is_following = is_following;
        this.request_status = request_status;
        this.visibility = visibility;
        this.icon_url = icon_url;
        this.wine_rating = wine_rating;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public Long getFriend_soltatorId() {
        return friend_soltatorId;
    }

    public void setFriend_soltatorId(Long friend_soltatorId) {
        this.friend_soltatorId = friend_soltatorId;
    }

    public Boolean getIs_following() {
        return is_following;
    }

    public void setIs_following(Boolean is_following) {
        this.is_following = is_following;
    }

    public RequestStatusType getRequest_status() {
        return request_status;
    }

    public void setRequest_status(RequestStatusType request_status) {
        this.request_status = request_status;
    }

    public UserVisibility getVisibility() {
        return visibility;
    }

    public void setVisibility(UserVisibility visibility) {
        this.visibility = visibility;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public Integer getWine_rating() {
        return wine_rating;
    }

    public void setWine_rating(Integer wine_rating) {
        this.wine_rating = wine_rating;
    }

    /** Not stored: whether a follow request from this friend waits, and the list screen that shows the row. */
    private transient boolean follower_request_status;
    private transient int screen;
    /**
     * Alias, featured and the follower count are set through their setters at runtime; transient
     * keeps them out of serialization, and the DAO has no columns for them.
     */
    private transient String alias;
    private transient boolean featured;
    private transient int no_of_followers;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * Named get rather than is; it returns false on a new instance because the field is a
     * primitive.
     */
    public boolean getFeatured() {
        return featured;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public int getNo_of_followers() {
        return no_of_followers;
    }

    public void setNo_of_followers(int no_of_followers) {
        this.no_of_followers = no_of_followers;
    }

    public void setFollower_request_status(boolean follower_request_status) {
        this.follower_request_status = follower_request_status;
    }

    public void setScreen(int screen) {
        this.screen = screen;
    }
}

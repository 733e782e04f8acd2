/*
 * A user's profile as the user, follower and featured-user calls return it: the id and seo_name
 * that the two getUserInfo overloads look it up by, the alias and texts shown, the images,
 * visibility, address, statistics, ranking and relationship.
 */
package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UserStatistics;
import com.soltator.databasemanager.vivinomodels.WineImage;

import app.models.AddressHolder;

/** A user as the backend sends it (Gson). */
public class UserBackend {
    public Long id;
    public String alias;
    public String email;
    public String bio;
    public String website;
    public String seo_name;
    public boolean is_featured;
    /**
     * The profile photo and the background use different image types, WineImageBackend and
     * WineImage.
     */
    public WineImageBackend image;
    public WineImage background_image;
    public UserVisibility visibility;
    public AddressHolder address;
    public UserStatistics statistics;
    public com.soltator.jsonModels.Rank ranking;
    public UserRelationship relationship;

    public Long getId() {
        return id;
    }

    public String getAlias() {
        return alias;
    }

    public String getBio() {
        return bio;
    }

    public String getWebsite() {
        return website;
    }

    public String getSeo_name() {
        return seo_name;
    }

    public boolean getIs_featured() {
        return is_featured;
    }

    public UserVisibility getVisibility() {
        return visibility;
    }

    /**
     * The one setter, so visibility can be changed on a user already loaded.
     */
    public void setVisibility(UserVisibility visibility) {
        this.visibility = visibility;
    }

    public AddressHolder getAddress() {
        return address;
    }
}

package com.soltator.restmanager.vivinomodels;

/** A user as the backend sends it (Gson). The visibility, address, image, statistics and
 * relationship fields use the local database's types and come with it. */
public class UserBackend {
    public Long id;
    public String alias;
    public String email;
    public String bio;
    public String website;
    public String seo_name;
    public boolean is_featured;
    public WineImageBackend image;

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
}

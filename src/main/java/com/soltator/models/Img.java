package com.soltator.models;

/** An image of a media list, reached by its URL. */
public class Img {
    public String content_url;

    public String getContentUrl() {
        return content_url;
    }
}

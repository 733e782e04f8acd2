package com.soltator.models;

/** An image of a takeover message, reached by its location. */
public class Image {
    public String location;
}

/*
 * An image: its location, and its size variations when the backend sends them.
 */
package com.soltator.restmanager.vivinomodels;

/** Backend JSON model (Gson). */
public class WineImageBackend {
    public ImageVariations variations;
    public android.net.Uri location;
    
    public android.net.Uri getLocation() {
        return location;
    }
}

/*
 * The sizes of an image that the backend sends, each as a Uri.
 */
package com.soltator.restmanager.vivinomodels;

/** Backend JSON model (Gson). */
public class ImageVariations {
    public android.net.Uri small_square;
    public android.net.Uri medium_square;
    public android.net.Uri large;
    public android.net.Uri bottle_large;
}

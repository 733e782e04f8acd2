package app.auth;

import android.net.Uri;

import com.soltator.restmanager.vivinomodels.ImageVariations;

/** The address of an image to show small: its small square, else its medium square, else its large variation. */
public final class ImageHelper {
    public static Uri getImageUrl(ImageVariations variations) {
        if (variations == null) {
            return null;
        }
        return variations.small_square != null ? variations.small_square
                : variations.medium_square != null ? variations.medium_square : variations.large;
    }
}

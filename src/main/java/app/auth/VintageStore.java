package app.auth;

import android.net.Uri;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.restmanager.vivinomodels.ImageVariations;

/** The app's vintage helpers: where a wine's, winery's or vintage's images are. */
public final class VintageStore {
    private VintageStore() {}

    /** An image's address: its large variation, else its location; null without one. */
    public static Uri getImageUri(WineImage image) {
        if (image == null) return null;
        if (image.getVariation_large() != null) return image.getVariation_large();
        return image.getLocation() != null ? toUri(image.getLocation()) : null;
    }

    /** The label photo of a vintage; null without one. */
    public static Uri getWineLabelUri(Vintage vintage) {
        return vintage == null ? null : getImageUri(vintage.getWineImage());
    }

    /** The largest variation an image has; null without one. */
    public static Uri getVariationsUri(ImageVariations variations) {
        if (variations == null) return null;
        return variations.large != null ? variations.large : variations.medium_square != null ? variations.medium_square : variations.small_square;
    }

    /** The backend gives image addresses without a scheme ("//host/path"): they are https. */
    private static Uri toUri(String location) {
        return Uri.parse(location.startsWith("//") ? "https:" + location : location);
    }
}

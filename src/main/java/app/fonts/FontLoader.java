/*
 * Loads a typeface from a font resource through ResourcesCompat.
 */
package app.fonts;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/** Loads the app's fonts from res/font. */
public class FontLoader {
    public static Typeface load(Context context, int fontRes) {
        // Throws Resources.NotFoundException for an unknown resource id.
        return ResourcesCompat.getFont(context, fontRes);
    }
}

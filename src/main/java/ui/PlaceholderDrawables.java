package ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.soltator.databasemanager.othermodels.WineType;

import soltator.web.app.R;

/** The picture a wine shows while its own loads, or when it has none: a colour for each wine type. */
public class PlaceholderDrawables {

    /** The placeholder of a wine whose type is not known. */
    public static Drawable getPlaceholder(Context context) {
        return ContextCompat.getDrawable(context, getPlaceholder((WineType) null));
    }

    /** The placeholder of the wine type; null and unknown types share one. */
    public static int getPlaceholder(WineType type) {
        if (type == null) {
            return R.drawable.winecard_unknown_placeholder;
        }
        switch (type) {
            case RED:
                return R.drawable.winecard_red_placeholder;
            case WHITE:
                return R.drawable.winecard_white_placeholder;
            case SPARKLING:
                return R.drawable.winecard_sparkling_placeholder;
            case ROSE:
                return R.drawable.winecard_rose_placeholder;
            case DESSERT:
                return R.drawable.winecard_dessert_placeholder;
            case FORTIFIED:
                return R.drawable.winecard_fortified_placeholder;
            default:
                return R.drawable.winecard_unknown_placeholder;
        }
    }
}

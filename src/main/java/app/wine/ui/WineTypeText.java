/*
 * Maps a WineType to display text from string resources, with one method taking a Context and one
 * taking Resources. A null type counts as UNKNOWN, and any type without its own case falls through
 * to the localized_unknown string.
 */
package app.wine.ui;

import android.content.Context;
import android.content.res.Resources;

import com.soltator.database.R;
import com.soltator.databasemanager.othermodels.WineType;

public class WineTypeText
{
    /**
     * Returns the localized_* strings; for example, RED gives localized_red_wine and a null type
     * gives localized_unknown.
     */
    public static String localizedName(WineType wineType, Context context)
    {
        if (wineType == null)
            wineType = WineType.UNKNOWN;

        switch (wineType)
        {
            case RED:
                return context.getString(R.string.localized_red_wine);
            case WHITE:
                return context.getString(R.string.localized_white_wine);
            case SPARKLING:
                return context.getString(R.string.localized_sparkling);
            case ROSE:
                return context.getString(R.string.localized_rose_wine);
            case DESSERT:
                return context.getString(R.string.localized_dessert_wine);
            case FORTIFIED:
                return context.getString(R.string.localized_fortified_wine);
            default:
                return context.getString(R.string.localized_unknown);
        }
    }

    /**
     * Returns short names such as red or white, but uses the same localized_unknown string for the
     * fallback.
     */
    public static String name(WineType wineType, Resources resources)
    {
        if (wineType == null)
            wineType = WineType.UNKNOWN;

        switch (wineType)
        {
            case RED:
                return resources.getString(R.string.red);
            case WHITE:
                return resources.getString(R.string.white);
            case SPARKLING:
                return resources.getString(R.string.sparkling);
            case ROSE:
                return resources.getString(R.string.rose);
            case DESSERT:
                return resources.getString(R.string.dessert);
            case FORTIFIED:
                return resources.getString(R.string.fortified);
            default:
                return resources.getString(R.string.localized_unknown);
        }
    }
}

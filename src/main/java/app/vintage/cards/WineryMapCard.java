package app.vintage.cards;

import android.content.Context;

import com.soltator.databasemanager.vivinomodels.Winery;

/** The wine page's winery map card: a tap on the map opens the winery in the maps app. */
public class WineryMapCard {
    public final Context context;
    public final Winery winery;

    public WineryMapCard(Context context, Winery winery) {
        this.context = context;
        this.winery = winery;
    }
}

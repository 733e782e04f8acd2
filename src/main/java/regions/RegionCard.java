package regions;

import android.content.Context;

import com.soltator.databasemanager.vivinomodels.Region;

/** A card of a region; a tap on it opens the region's page. */
public class RegionCard {
    public final Context context;
    public final Region region;

    public RegionCard(Context context, Region region) {
        this.context = context;
        this.region = region;
    }
}

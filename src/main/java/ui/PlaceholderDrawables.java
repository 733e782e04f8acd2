package ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.Vintage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import analytics.Analytics;
import app.auth.ScreenName;
import tracking.ItemAction;

import soltator.web.app.R;

/**
 * The picture a wine shows while its own loads, or when it has none: a colour for each wine type.
 * Built with arguments, it is also a band's wine carousel, which tracks a tapped wine
 * with the band's key/value pairs.
 */
public class PlaceholderDrawables extends SimilarWinesAdapter {
    public Serializable[] trackingPairs;
    public String listName;
    public ItemAction itemAction;
    public String bandName;
    public int bandPosition;
    public boolean isMerchandizing;

    public PlaceholderDrawables(FragmentActivity activity, Analytics.AnalyticsEvent event, ScreenName screenName, boolean fromWineList,
            FragmentManager fragmentManager, String ownerTag) {
        super(activity, event, screenName, fromWineList, fragmentManager, ownerTag);
    }

    public PlaceholderDrawables(FragmentActivity activity, Analytics.AnalyticsEvent event, ScreenName screenName, boolean fromWineList,
            FragmentManager fragmentManager, Serializable[] trackingPairs, String listName, ItemAction itemAction) {
        this(activity, event, screenName, fromWineList, fragmentManager, (String) null);
        this.trackingPairs = trackingPairs;
        this.listName = listName;
        this.itemAction = itemAction;
    }

    /** A list of the vintages given; opensPage says whether a tapped wine's page opens. */
    public PlaceholderDrawables(FragmentActivity activity, Analytics.AnalyticsEvent event, ScreenName screenName, boolean fromWineList,
            FragmentManager fragmentManager, Serializable[] trackingPairs, String listName, List<Vintage> vintages, boolean opensPage,
            ItemAction itemAction) {
        this(activity, event, screenName, fromWineList, fragmentManager, trackingPairs, listName, itemAction);
        setItems(vintages);
        this.opensPage = opensPage;
    }

    public void setVintages(List<Vintage> vintages) {
        setItems(vintages);
    }

    @Override
    public void onWineClicked(Vintage vintage) {
        if (event == null) return;
        List<Serializable> values = new ArrayList<>(Arrays.asList("Vintage id", vintage.getId(), "Screen", String.valueOf(screenName),
                "Band type", bandName, "Band position", bandPosition));
        if (trackingPairs != null) values.addAll(Arrays.asList(trackingPairs));
        Analytics.getInstance().track(event, values.toArray(new Serializable[0]));
    }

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

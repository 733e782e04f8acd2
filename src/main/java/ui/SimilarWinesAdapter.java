package ui;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.soltator.databasemanager.vivinomodels.Vintage;

import analytics.Analytics;
import app.auth.ScreenName;
import app.callbacks.WineCarouselAdapter;

/**
 * The carousel of wines similar to the one on the wine page: a tapped wine is tracked under the
 * event, with the screen it was tapped on. The wine list flag, the fragment manager and the
 * owner's tag are kept for the screens it serves.
 */
public class SimilarWinesAdapter extends WineCarouselAdapter {
    public final FragmentActivity activity;
    public final Analytics.AnalyticsEvent event;
    public final ScreenName screenName;
    public final boolean fromWineList;
    public final FragmentManager fragmentManager;
    public final String ownerTag;

    public SimilarWinesAdapter(FragmentActivity activity, Analytics.AnalyticsEvent event, ScreenName screenName, boolean fromWineList,
                               FragmentManager fragmentManager, String ownerTag) {
        this.activity = activity;
        this.event = event;
        this.screenName = screenName;
        this.fromWineList = fromWineList;
        this.fragmentManager = fragmentManager;
        this.ownerTag = ownerTag;
    }

    @Override
    public void onWineClicked(Vintage vintage) {
        Analytics.getInstance().track(event, "Vintage id", vintage.getId(), "Screen", screenName.toString());
    }
}

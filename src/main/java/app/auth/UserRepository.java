package app.auth;

import android.content.SharedPreferences;

import com.soltator.restmanager.vivinomodels.ContentWidget;
import com.soltator.retrofit.SoltatorGoRestInterface;

import analytics.Analytics;
import widgets.ContentWidgetsCallback;

/** The user's data source that the view models keep: the backend, the app's settings and its tracker. */
public class UserRepository implements SyncRepository {
    public final SoltatorGoRestInterface api;
    public final SharedPreferences preferences;
    public final AnalyticsTracker session;

    public UserRepository(SoltatorGoRestInterface api, SharedPreferences preferences, AnalyticsTracker session) {
        this.api = api;
        this.preferences = preferences;
        this.session = session;
    }

    /** Asks the backend for the content widget of a page (for a vintage, when given), from the screen source. */
    public void loadWidgets(String page, Long vintageId, String source, ContentWidgetsCallback callback) {
        api.getContentWidget(page, vintageId, source).enqueue(callback);
    }

    /** Tracks that a content widget's campaign was shown, and how. */
    public void trackCampaign(ContentWidget.CampaignType type, ContentWidget widget) {
        Analytics.getInstance().track(Analytics.AnalyticsEvent.CONTENT_WIDGET_SHOW, "Type", type.name(), "Image", widget.getImageUrl());
    }
}

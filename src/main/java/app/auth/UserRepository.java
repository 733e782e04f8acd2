package app.auth;

import android.content.SharedPreferences;

import com.soltator.retrofit.SoltatorGoRestInterface;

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
}

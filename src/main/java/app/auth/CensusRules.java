package app.auth;

import android.content.SharedPreferences;

import com.soltator.CoreApplication;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Who may be asked a census survey, and the starting of one. The survey tool itself is not part
 * of the app: a started census is kept in the settings ("census_survey_id", "census_segment") for
 * the screen that shows it, now or at the next launch.
 */
public class CensusRules {
    /** A user is asked at most once in this time. */
    public static final long QUIET_PERIOD_MS = TimeUnit.DAYS.toMillis(30);
    /** A wine club page left this long ago without subscribing counts as abandoned. */
    public static final long ABANDONED_AFTER_MS = TimeUnit.DAYS.toMillis(1);

    public final SharedPreferences preferences = CoreApplication.instance.getPreferences();

    public boolean isAbandoned(long landedAt) {
        return landedAt > 0 && System.currentTimeMillis() - landedAt > ABANDONED_AFTER_MS;
    }

    /** The segment has a survey for the user's country. */
    public boolean isCountryEnabled(Map<String, String> countries) {
        String country = preferences.getString("pref_key_country", null);
        return countries != null && country != null && countries.containsKey(country);
    }

    /** Registered, and not asked within the quiet period. */
    public boolean isEligible(long registrationDate) {
        return registrationDate > 0 && System.currentTimeMillis() - preferences.getLong("census_last_started", 0) > QUIET_PERIOD_MS;
    }

    public void startCensus(String surveyId, String segment, boolean showNow) {
        preferences.edit().putString("census_survey_id", surveyId).putString("census_segment", segment)
                .putBoolean("census_show_now", showNow).putLong("census_last_started", System.currentTimeMillis()).apply();
    }
}

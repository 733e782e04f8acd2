package com.soltator.marketsection.activities;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Ranking;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserWinePreference;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.WinePreferenceProfileBackend;
import com.soltator.views.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics.Analytics;
import app.auth.CountryNames;
import app.auth.SearchFilterLauncher;
import app.filters.FilterAttribute;
import app.network.ApiClient;
import app.ui2.WinePreferenceDetailBaseActivity;
import app.wine.WinePreferenceUtils;
import database.DaoProvider;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in user's page of one taste object ("object_id"): the user's preference on it, the user's rated wines
 * of it with their average, how many members rated it, the rankings, and a search for its wines.
 */
public abstract class TasteObjectDetailActivity extends WinePreferenceDetailBaseActivity {
    /** The rated wines the grid shows before "see all". */
    public static final int SHOWN_RATINGS = 6;
    public List<UserVintage> userVintages = new ArrayList<>();

    /** The object's name, or null when it is not stored. */
    public abstract String getName();

    /** The object's country code, or null. */
    public abstract String getCountry();

    /** The object's description, or null. */
    public abstract String getDescription();

    /** The condition on a wine (W) that it is of this object, with one parameter: the object's id. */
    public abstract String getWineCondition();

    /** The object's public page. */
    public abstract Class<?> getPageClass();

    /** The user's local and network rankings of the object; none by default. */
    public Ranking[] getRankings() {
        return new Ranking[2];
    }

    @Override
    public String getXRatedText(int nUsersWithTasting) {
        return getResources().getQuantityString(R.plurals.upp_x_rated, nUsersWithTasting, nUsersWithTasting);
    }

    /** The filter of the object's kind, holding its id. */
    @Override
    public HashMap<FilterAttribute, ArrayList<String>> getAttributeValues() {
        HashMap<FilterAttribute, ArrayList<String>> values = new HashMap<>();
        values.put(FilterAttribute.valueOf(getDisplayFilter().name()), new ArrayList<>(Collections.singletonList(String.valueOf(objectId))));
        return values;
    }

    @Override
    public void setProgressVisible(boolean isVisible) {
        findViewById(R.id.progress).setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refreshContent() {
        String name = getName();
        if (name == null) {
            supportFinishAfterTransition();
            return;
        }
        titleView.setText(name);
        String country = getCountry();
        if (country != null) {
            regionFlag.setImageDrawable(ViewUtils.getCountryFlagDrawable(this, country));
            regionCountry.setText(CountryNames.getCountryName(country));
        }
        String from = " FROM REVIEW RV JOIN VINTAGE V ON V.ID = RV.VINTAGE_ID JOIN WINE W ON W._id = V.WINE_ID";
        String where = " WHERE RV.RATING > 0 AND " + getWineCondition();
        String id = String.valueOf(objectId);
        userVintages.clear();
        float sum = 0;
        try (Cursor cursor = DaoProvider.rawQueryWithArgs("SELECT UV.LOCAL_ID, RV.RATING" + from + " JOIN USER_VINTAGE UV ON UV.REVIEW_ID = RV.LOCAL_ID"
                + where + " AND RV.USER_ID = ? ORDER BY RV.RATING DESC", new String[]{id, String.valueOf(CoreApplication.getCurrentUserId())})) {
            while (cursor.moveToNext()) {
                userVintages.add(DaoProvider.getUserVintageDao().load(cursor.getLong(0)));
                sum += cursor.getFloat(1);
            }
        }
        int n = userVintages.size();
        if (n > 0) {
            showRating(sum / n, n);
        }
        showUserVintages(n > SHOWN_RATINGS ? userVintages.subList(0, SHOWN_RATINGS) : userVintages);
        if (n > SHOWN_RATINGS) {
            showSeeAllRatings(n);
        } else {
            hideSeeAllRatings();
        }
        try (Cursor cursor = DaoProvider.rawQueryWithArgs("SELECT COUNT(DISTINCT RV.USER_ID)" + from + where, new String[]{id})) {
            showXRated(cursor.moveToFirst() ? cursor.getInt(0) : 0);
        }
        Ranking[] rankings = getRankings();
        showRankings(rankings[0], rankings[1]);
        String description = getDescription();
        if (description != null) {
            showExploreDescription(description);
            exploreDescription.setOnClickListener(new com.stripe.android.paymentsheet.ui.a_2(this, 29));
        }
        refreshPreferences();
    }

    /** Fetches the user's preferences as the backend holds them, stores them and shows this object's. */
    @Override
    public void refreshPreferences() {
        setProgressVisible(true);
        ApiClient.getInstance().getApi().getWinePreferenceProfile(CoreApplication.getCurrentUserId()).enqueue(new Callback<WinePreferenceProfileBackend>() {
            @Override
            public void onResponse(Call<WinePreferenceProfileBackend> call, Response<WinePreferenceProfileBackend> response) {
                if (response.isSuccessful() && response.body() != null) {
                    WinePreferenceUtils.syncPreferences(CoreApplication.getCurrentUserId(), response.body());
                }
                shown();
            }

            @Override
            public void onFailure(Call<WinePreferenceProfileBackend> call, Throwable t) {
                shown();
            }
        });
    }

    private void shown() {
        if (isDestroyed()) return;
        setProgressVisible(false);
        loadWinePreferences();
        updatePreferenceButton();
    }

    /** The preference button: the object's like/dislike screen, with the preference stored now (request 9005). */
    public void editPreference() {
        Intent intent = new Intent(this, TasteProfileSearchSignalActivity.class)
                .putExtra("taste profile search type", getDisplayFilter())
                .putExtra("taste profile search type id", objectId)
                .putExtra("type_of", typeOf);
        UserWinePreference preference = winePreferences.get(objectId);
        if (preference != null && preference.getWinePreferenceGroup() != WinePreferenceGroup.WINE_TYPES) {
            intent.putExtra("signal", preference.getWinePreferenceGroup() == WinePreferenceGroup.INTERESTED);
        }
        startActivityForResult(intent, 9005);
    }

    /** The title and "read more": the object's public page. */
    public void openPage() {
        startActivity(new Intent(this, getPageClass()).putExtra("object_id", objectId));
    }

    /** "See all ratings": the grid shows every rated wine. */
    public void showAllRatings() {
        showUserVintages(userVintages);
        hideSeeAllRatings();
    }

    /** The explore title and the search button: the wines of this object, in the default price range. */
    public void search() {
        Analytics.getInstance().track(Analytics.AnalyticsEvent.SEARCH_BUTTON_EXPLORE, "Type", getDisplayFilter().categoryValue, "Object ID", objectId);
        SearchFilterLauncher launcher = new SearchFilterLauncher(this);
        for (Map.Entry<FilterAttribute, ArrayList<String>> values : getAttributeValues().entrySet()) {
            ArrayList<Long> ids = new ArrayList<>();
            for (String value : values.getValue()) ids.add(Long.valueOf(value));
            if (values.getKey() == FilterAttribute.WINE_STYLE) launcher.wineStyleIds = ids;
            else if (values.getKey() == FilterAttribute.REGION) launcher.regionIds = ids;
            else launcher.grapeIds = ids;
        }
        launcher.minPrice = getPriceRange().first;
        launcher.maxPrice = getPriceRange().second;
        launcher.launch();
    }
}

/*
 * Supplies TasteObjectDetailActivity with one wine style's data, looked up by objectId through the
 * wine-style DAO. The base class builds the screen from these answers: it counts rated wines with
 * the STYLE_ID condition and shows this class's rankings. Unlike the region screen, it has a
 * description and real rankings, taken from the current user's stored UserWineStyle row.
 */
package com.soltator.marketsection.activities;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Ranking;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.marketsection.R;

import database.DaoProvider;
import search.SearchType;

/** The user's page of a wine style (the user's style rows open it); its title opens the style's page. */
public class StyleDetailActivity extends TasteObjectDetailActivity {
    /**
     * Loaded anew on each call; no result is kept in a field.
     */
    private WineStyle style() {
        return DaoProvider.getWineStyleDao().load(objectId);
    }

    @Override
    public String getName() {
        // Null when the style is not stored, which makes refreshContent close the screen before it
        // asks for the country, description or rankings.
        return style() == null ? null : style().getName();
    }

    @Override
    public String getCountry() {
        return style().getCountry();
    }

    @Override
    public String getDescription() {
        WineStyle style = style();
        // Falls back to the blurb when there is no description. When both are null this returns
        // null, and the base class then shows no explore description.
        return style.getDescription() != null ? style.getDescription() : style.getBlurb();
    }

    @Override
    public String getWineCondition() {
        // The ? is bound to objectId as a string in the base class's queries.
        return "W.STYLE_ID = ?";
    }

    @Override
    public Class<?> getPageClass() {
        return StylePageDetailActivity.class;
    }

    /** The user's rankings in the style, in the user's country and among friends. */
    @Override
    public Ranking[] getRankings() {
        // Matches both the current user and this style. limit(1).unique() yields that single row,
        // or null when the user has none.
        UserWineStyle userStyle = DaoProvider.getUserWineStyleDao().queryBuilder().where(UserWineStyleDao.Properties.User_id.eq(CoreApplication.getCurrentUserId()),
                UserWineStyleDao.Properties.Style_id.eq(objectId)).limit(1).unique();
        // Without a row, the base default of two null slots is used. Otherwise the order matters,
        // because refreshContent passes rankings[0] and rankings[1] to showRankings in that order:
        // the country ranking first, then friends.
        return userStyle == null ? super.getRankings() : new Ranking[]{userStyle.getCountryRanking(), userStyle.getFriendsRanking()};
    }

    @Override
    public int getSearchLabelResId() {
        return R.string.upp_search_style;
    }

    @Override
    public String getExploreTitle() {
        return getString(R.string.upp_explore_style, getName());
    }

    @Override
    public String getNotYetRatedText() {
        return getString(R.string.you_have_not_rated_this_style);
    }

    @Override
    public SearchType getDisplayFilter() {
        return SearchType.WINE_STYLE;
    }

    @Override
    public ObjectTypeId getObjectTypeId() {
        return ObjectTypeId.STYLE;
    }
}

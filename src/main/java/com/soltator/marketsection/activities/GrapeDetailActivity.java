/*
 * Supplies the grape-specific parts that TasteObjectDetailActivity asks for: the grape's name from
 * the local grape table, an SQL condition that keeps the grape's wines, the labels, and the page
 * class and type to use. A grape has no country or description here, so both return null.
 */
package com.soltator.marketsection.activities;

import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.marketsection.R;

import database.DaoProvider;
import search.SearchType;

/** The user's page of a grape (the user's grape rows and the grape's page open it); its title opens the grape's page. */
public class GrapeDetailActivity extends TasteObjectDetailActivity {
    @Override
    public String getName() {
        // Looks up objectId in the local grape table; an id with no stored grape gives a null
        // name.
        Grape grape = DaoProvider.getGrapeDao().load(objectId);
        return grape == null ? null : grape.getName();
    }

    @Override
    public String getCountry() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getWineCondition() {
        // The single ? placeholder is left for the caller to bind. The condition keeps only the
        // wines linked to this grape through the GRAPE_TO_WINE table.
        return "W._id IN (SELECT WINE_ID FROM GRAPE_TO_WINE WHERE GRAPE_ID = ?)";
    }

    @Override
    public Class<?> getPageClass() {
        return GrapePageDetailActivity.class;
    }

    @Override
    public int getSearchLabelResId() {
        return R.string.upp_search_grape;
    }

    @Override
    public String getExploreTitle() {
        return getString(R.string.upp_explore_grape, getName());
    }

    @Override
    public String getNotYetRatedText() {
        return getString(R.string.you_have_not_rated_this_grape);
    }

    @Override
    public SearchType getDisplayFilter() {
        return SearchType.GRAPE;
    }

    @Override
    public ObjectTypeId getObjectTypeId() {
        return ObjectTypeId.GRAPE;
    }
}

/*
 * Supplies TasteObjectDetailActivity with one region's data, looked up by objectId through the
 * region DAO. The base class builds the screen from these answers: it counts rated wines with the
 * REGION_ID condition, searches by region and opens RegionPageDetailActivity from the title.
 */
package com.soltator.marketsection.activities;

import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.marketsection.R;

import database.DaoProvider;
import search.SearchType;

/** The user's page of a region (the region rows open it); its title opens the region's page. */
public class RegionDetailActivity extends TasteObjectDetailActivity {
    /**
     * Each getter calls this again, and no result is kept in a field.
     */
    private Region region() {
        return DaoProvider.getRegionDao().load(objectId);
    }

    @Override
    public String getName() {
        // Null when the region is not stored. refreshContent then closes the screen, and only
        // calls getCountry after this returned non-null.
        return region() == null ? null : region().getName();
    }

    @Override
    public String getCountry() {
        return region().getCountry();
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getWineCondition() {
        // The ? is bound to objectId, as a string, in the base class's user-rating and
        // member-count queries.
        return "W.REGION_ID = ?";
    }

    @Override
    public Class<?> getPageClass() {
        return RegionPageDetailActivity.class;
    }

    @Override
    public int getSearchLabelResId() {
        return R.string.upp_search_region;
    }

    @Override
    public String getExploreTitle() {
        return getString(R.string.upp_explore_region, getName());
    }

    @Override
    public String getNotYetRatedText() {
        return getString(R.string.you_have_not_rated_this_region);
    }

    @Override
    public SearchType getDisplayFilter() {
        return SearchType.REGION;
    }

    @Override
    public ObjectTypeId getObjectTypeId() {
        return ObjectTypeId.REGION;
    }
}

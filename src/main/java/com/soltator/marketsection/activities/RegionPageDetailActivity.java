package com.soltator.marketsection.activities;

import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Region;

import app.auth.CountryNames;

import database.DaoProvider;

/** A region's page: its name and country. */
public class RegionPageDetailActivity extends ObjectPageActivity {
    @Override
    public String[] load(long id) {
        Region region = DaoProvider.getRegionDao().load(id);
        return region == null ? null : new String[]{region.getName(), CountryNames.getCountryName(region.getCountry())};
    }

    @Override
    public ObjectTypeId getObjectType() {
        return ObjectTypeId.REGION;
    }

    @Override
    public String getObjectTypeName() {
        return "Region";
    }

    /** A region fetched from the backend; l3.l_2 task 13 stores it and reloads this page (wb.RegionReloadRunnable kind 9). */
    public static class RegionCallback {
        public final RegionPageDetailActivity this$0;

        public RegionCallback(RegionPageDetailActivity activity) {
            this.this$0 = activity;
        }
    }
}

package com.soltator.marketsection.activities;

import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;

import database.DaoProvider;

/** A grape's page. */
public class GrapeDetailActivity extends ObjectPageActivity {
    @Override
    public String[] load(long id) {
        Grape grape = DaoProvider.getGrapeDao().load(id);
        return grape == null ? null : new String[]{grape.getName(), null};
    }

    @Override
    public ObjectTypeId getObjectType() {
        return ObjectTypeId.GRAPE;
    }

    @Override
    public String getObjectTypeName() {
        return "Grape";
    }
}

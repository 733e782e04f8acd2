package com.soltator.marketsection.activities;

import com.soltator.databasemanager.vivinomodels.Grape;

import database.DaoProvider;

/** A grape's page. */
public class GrapeDetailActivity extends ObjectPageActivity {
    @Override
    public String[] load(long id) {
        Grape grape = DaoProvider.getGrapeDao().load(id);
        return grape == null ? null : new String[]{grape.getName(), null};
    }
}

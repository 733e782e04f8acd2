/*
 * Fills ObjectPageActivity's page from the local grape table, then makes the title open the
 * grape's detail screen through GrapeDetailClickListener.
 */
package com.soltator.marketsection.activities;

import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;

import app.ui2.GrapeDetailClickListener;

import database.DaoProvider;

/** The grape's page that the grape list opens ("object_id"); its title opens the grape's detail page. */
public class GrapePageDetailActivity extends ObjectPageActivity {
    public long grapeId;

    @Override
    public String[] load(long id) {
        grapeId = id;
        Grape grape = DaoProvider.getGrapeDao().load(id);
        // The second entry is null, so ObjectPageActivity adds no header item. A grape that isn't
        // stored returns null, and the page then closes.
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

    @Override
    public void loadContent() {
        super.loadContent();
        titleView.setOnClickListener(new GrapeDetailClickListener(this));
    }
}

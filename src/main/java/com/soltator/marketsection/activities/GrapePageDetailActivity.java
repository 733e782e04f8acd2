package com.soltator.marketsection.activities;

import app.ui2.GrapeDetailClickListener;

/** The grape's page that the grape list opens ("object_id"); its title opens the grape's detail page. */
public class GrapePageDetailActivity extends GrapeDetailActivity {
    public long grapeId;

    @Override
    public String[] load(long id) {
        grapeId = id;
        return super.load(id);
    }

    @Override
    public void loadContent() {
        super.loadContent();
        titleView.setOnClickListener(new GrapeDetailClickListener(this));
    }
}

package com.soltator.marketsection.activities;

import java.util.Collections;

/** The page of one stored taste object (the id in "object_id" or the link): its name, what is known of it, and its wines. */
public abstract class ObjectPageActivity extends PageDetailBaseActivity {
    /** The object's name and text, or null when it is not stored. */
    public abstract String[] load(long id);

    @Override
    public void loadContent() {
        String[] page = load(objectId);
        if (page == null) {
            supportFinishAfterTransition();
            return;
        }
        setTitles(page[0], getObjectTypeName(), null);
        if (page[1] != null) headerDelegate.setItems(Collections.singletonList(page[1]));
    }

    @Override
    public void handleMissingId() {
    }

    @Override
    public void loadBySlug(String slug) {
    }

    @Override
    public String getUrlPattern() {
        return "/" + getObjectType().name().toLowerCase(java.util.Locale.ROOT) + "s/([^/]+)";
    }
}

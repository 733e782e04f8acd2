package com.soltator.marketsection.activities;

import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;

import database.DaoProvider;

/** A wine style's page: its name and description. */
public class StylePageDetailActivity extends ObjectPageActivity {
    @Override
    public String[] load(long id) {
        WineStyle style = DaoProvider.getWineStyleDao().load(id);
        return style == null ? null : new String[]{style.getName(), style.getDescription() != null ? style.getDescription() : style.getBlurb()};
    }

    @Override
    public ObjectTypeId getObjectType() {
        return ObjectTypeId.STYLE;
    }

    @Override
    public String getObjectTypeName() {
        return "Wine style";
    }

    /** Receives the page's buttons for the button part of its list. */
    public static class ItemsCallback {
        public final PageDetailBaseActivity activity;

        public ItemsCallback(PageDetailBaseActivity activity) {
            this.activity = activity;
        }
    }

    /** Receives the style's top lists for the page's list. */
    public static class TopListsCallback {
        public final PageDetailBaseActivity activity;

        public TopListsCallback(PageDetailBaseActivity activity) {
            this.activity = activity;
        }
    }
}

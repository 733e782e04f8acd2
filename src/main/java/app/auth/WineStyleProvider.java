package app.auth;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import database.DaoProvider;

/** The wine styles the taste search suggests before anything is typed: the stored styles, by id. */
public final class WineStyleProvider {
    private WineStyleProvider() {
    }

    /** A facet of a wine search's filters changed; search is the search as it now stands. */
    public static class FilterChangedEvent {
        public final en.FacetItem facet;
        public final com.soltator.databasemanager.vivinomodels.WineExplorerSearch search;

        public FilterChangedEvent(en.FacetItem facet, com.soltator.databasemanager.vivinomodels.WineExplorerSearch search) {
            this.facet = facet;
            this.search = search;
        }
    }

    public static List<Long> getWineStyleIds() {
        List<Long> ids = new ArrayList<>();
        try (Cursor cursor = DaoProvider.rawQuery("SELECT ID FROM WINE_STYLE ORDER BY ID")) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        }
        return ids;
    }
}

package app.auth;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import database.DaoProvider;

/** The wine styles the taste search suggests before anything is typed: the stored styles, by id. */
public final class WineStyleProvider {
    private WineStyleProvider() {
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

package app.merchandising;

import android.database.Cursor;

import com.soltator.databasemanager.vivinomodels.TypeOf;

import java.util.ArrayList;
import java.util.List;

import database.DaoProvider;
import stats.RegionSummary;

/** The user's taste objects as stored: the wine styles the user has rated, with average and count. */
public final class StyleRepository {
    private StyleRepository() {
    }

    /** The user's rated styles, most rated first. */
    public static List<RegionSummary> getUserStyles(long userId) {
        List<RegionSummary> styles = new ArrayList<>();
        try (Cursor cursor = DaoProvider.rawQueryWithArgs("SELECT WS.ID, WS.NAME, UWS.RATINGS_AVERAGE, UWS.RATINGS_COUNT, WS.COUNTRY"
                + " FROM USER_WINE_STYLE UWS JOIN WINE_STYLE WS ON WS.ID = UWS.STYLE_ID WHERE UWS.USER_ID = ?"
                + " ORDER BY UWS.RATINGS_COUNT DESC, WS.NAME", new String[]{String.valueOf(userId)})) {
            while (cursor.moveToNext()) {
                styles.add(new RegionSummary(cursor.getLong(0), cursor.getString(1), cursor.getFloat(2), cursor.getInt(3),
                        TypeOf.INFERRED, cursor.getString(4), null));
            }
        }
        return styles;
    }
}

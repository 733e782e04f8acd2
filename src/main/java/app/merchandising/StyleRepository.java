package app.merchandising;

import android.database.Cursor;

import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.databasemanager.vivinomodels.WineStyle;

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

    /** The user's first style in the preference group, or null. */
    public static WineStyle findStyle(long userId, WinePreferenceGroup group) {
        Long id = findObjectId(userId, group, ObjectTypeId.STYLE);
        return id == null ? null : DaoProvider.getWineStyleDao().load(id);
    }

    /** The user's first region in the preference group, or null. */
    public static Region findRegion(long userId, WinePreferenceGroup group) {
        Long id = findObjectId(userId, group, ObjectTypeId.REGION);
        return id == null ? null : DaoProvider.getRegionDao().load(id);
    }

    /** The user's first grape in the preference group, or null. */
    public static Grape findGrape(long userId, WinePreferenceGroup group) {
        Long id = findObjectId(userId, group, ObjectTypeId.GRAPE);
        return id == null ? null : DaoProvider.getGrapeDao().load(id);
    }

    private static Long findObjectId(long userId, WinePreferenceGroup group, ObjectTypeId type) {
        try (Cursor cursor = DaoProvider.rawQueryWithArgs("SELECT OBJECT_ID FROM USER_WINE_PREFERENCE"
                + " WHERE USER_ID = ? AND WINEPREFERENCEGROUP = ? AND OBJECT_TYPE_ID = ? ORDER BY _id LIMIT 1",
                new String[]{String.valueOf(userId), group.name(), type.name()})) {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : null;
        }
    }

    /**
     * How many objects of the type (rows of objectTable) the user likes. userTable and userColumn
     * name the user's own rows of that type; the preference group decides the count alone.
     */
    public static int countLiked(String objectTable, String userTable, String userColumn, long userId, ObjectTypeId type) {
        return countPreferences(objectTable, userId, type, WinePreferenceGroup.INTERESTED);
    }

    /** How many objects of the type (rows of objectTable) the user dislikes. */
    public static int countDisliked(String objectTable, String userTable, String userColumn, long userId, ObjectTypeId type) {
        return countPreferences(objectTable, userId, type, WinePreferenceGroup.UNINTERESTED);
    }

    private static int countPreferences(String objectTable, long userId, ObjectTypeId type, WinePreferenceGroup group) {
        try (Cursor cursor = DaoProvider.rawQueryWithArgs("SELECT COUNT(DISTINCT P.OBJECT_ID) FROM USER_WINE_PREFERENCE P"
                + " JOIN " + objectTable + " O ON O.ID = P.OBJECT_ID"
                + " WHERE P.USER_ID = ? AND P.WINEPREFERENCEGROUP = ? AND P.OBJECT_TYPE_ID = ?",
                new String[]{String.valueOf(userId), group.name(), type.name()})) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }
}

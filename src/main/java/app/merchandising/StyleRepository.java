package app.merchandising;

import android.content.Context;
import android.database.Cursor;
import android.util.Pair;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.databasemanager.vivinomodels.UserWinePreference;
import com.soltator.databasemanager.vivinomodels.UserWinePreferenceDao;

import org.greenrobot.greendao.database.Database;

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

    /** The rated wines' join from the user's reviews to their wines. */
    private static final String RATED_WINES = " FROM REVIEW RV JOIN VINTAGE V ON V.ID = RV.VINTAGE_ID JOIN WINE W ON W._id = V.WINE_ID"
            + " WHERE RV.USER_ID = ? AND RV.RATING > 0";

    private static int count(String sql, String... args) {
        try (Cursor cursor = DaoProvider.rawQueryWithArgs(sql, args)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    private static Pair<Long, Long> longs(Pair<Integer, Integer> pair) {
        return new Pair<>((long) pair.first, (long) pair.second);
    }

    /** The styles the current user has rated and all stored styles. */
    public static Pair<Long, Long> getStyleCounts(Context context) {
        return longs(getTriedStyles(CoreApplication.getCurrentUserId()));
    }

    /** The regions of the wines the current user has rated and all stored regions. */
    public static Pair<Long, Long> getRegionCounts(Context context) {
        return longs(getRegionStats(CoreApplication.getCurrentUserId()));
    }

    /** The grapes of the wines the current user has rated and all stored grapes. */
    public static Pair<Long, Long> getGrapeCounts(Context context) {
        return longs(getGrapeStats(CoreApplication.getCurrentUserId()));
    }

    /** The styles a user has tried, out of all stored styles. */
    public static Pair<Integer, Integer> getTriedStyles(long userId) {
        return new Pair<>(count("SELECT COUNT(DISTINCT STYLE_ID) FROM USER_WINE_STYLE WHERE USER_ID = ?", String.valueOf(userId)),
                count("SELECT COUNT(*) FROM WINE_STYLE"));
    }

    /** The regions of the wines a user has rated, out of all stored regions. */
    public static Pair<Integer, Integer> getRegionStats(long userId) {
        return new Pair<>(count("SELECT COUNT(DISTINCT W.REGION_ID)" + RATED_WINES, String.valueOf(userId)), count("SELECT COUNT(*) FROM REGION"));
    }

    /** The grapes of the wines a user has rated, out of all stored grapes. */
    public static Pair<Integer, Integer> getGrapeStats(long userId) {
        return new Pair<>(count("SELECT COUNT(DISTINCT GW.GRAPE_ID)" + RATED_WINES.replace(" WHERE", " JOIN GRAPE_TO_WINE GW ON GW.WINE_ID = W._id WHERE"),
                String.valueOf(userId)), count("SELECT COUNT(*) FROM GRAPE"));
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

    /** The regions the user has a preference on, each with its country; they carry no rating. */
    public static List<RegionSummary> getRegionPreferences(long userId) {
        List<RegionSummary> regions = new ArrayList<>();
        try (Cursor cursor = DaoProvider.rawQueryWithArgs("SELECT R.ID, R.NAME, UWP.TYPEOF, R.COUNTRY"
                + " FROM USER_WINE_PREFERENCE UWP JOIN REGION R ON R.ID = UWP.OBJECT_ID WHERE UWP.USER_ID = ? AND UWP.OBJECT_TYPE_ID = ?",
                new String[]{String.valueOf(userId), ObjectTypeId.REGION.name()})) {
            while (cursor.moveToNext()) {
                TypeOf typeOf = cursor.isNull(2) ? TypeOf.INFERRED : TypeOf.valueOf(cursor.getString(2));
                regions.add(new RegionSummary(cursor.getLong(0), cursor.getString(1), 0f, 0, typeOf, cursor.getString(3), cursor.getLong(0)));
            }
        }
        return regions;
    }

    /** The current user's stored preferences on objects of one kind (OBJECT_TYPE_ID is the kind's name). */
    public static List<UserWinePreference> getUserWinePreferences(Database database, ObjectTypeId objectType) {
        return DaoProvider.getDaoSession().getUserWinePreferenceDao().queryBuilder()
                .where(UserWinePreferenceDao.Properties.UserId.eq(CoreApplication.getCurrentUserId()),
                        UserWinePreferenceDao.Properties.ObjectTypeId.eq(objectType.name())).list();
    }

    /** How the current user came to an object (its preference's TypeOf), or null without one. */
    public static TypeOf getTypeOf(ObjectTypeId objectType, long objectId) {
        List<UserWinePreference> preferences = DaoProvider.getDaoSession().getUserWinePreferenceDao().queryBuilder()
                .where(UserWinePreferenceDao.Properties.UserId.eq(CoreApplication.getCurrentUserId()),
                        UserWinePreferenceDao.Properties.ObjectTypeId.eq(objectType.name()),
                        UserWinePreferenceDao.Properties.ObjectId.eq(objectId)).limit(1).list();
        return preferences.isEmpty() ? null : preferences.get(0).getTypeOf();
    }

    /** The user's rated styles for the tried list, grouped by the user's level at each (highest first). */
    public static List<RegionSummary> getStyleItems(long userId) {
        List<RegionSummary> styles = new ArrayList<>();
        try (Cursor cursor = DaoProvider.rawQueryWithArgs("SELECT WS.ID, WS.NAME, UWS.RATINGS_AVERAGE, UWS.RATINGS_COUNT, WS.COUNTRY,"
                + " L._id, L.NAME, L.THRESHOLDS_RATINGS_COUNT FROM USER_WINE_STYLE UWS JOIN WINE_STYLE WS ON WS.ID = UWS.STYLE_ID"
                + " LEFT JOIN WINE_STYLE_LEVEL L ON L._id = UWS.LEVEL_ID WHERE UWS.USER_ID = ?"
                + " ORDER BY L._id DESC, UWS.RATINGS_COUNT DESC, WS.NAME", new String[]{String.valueOf(userId)})) {
            while (cursor.moveToNext()) {
                RegionSummary style = new RegionSummary(cursor.getLong(0), cursor.getString(1), cursor.getFloat(2), cursor.getInt(3),
                        TypeOf.INFERRED, cursor.getString(4), null);
                if (!cursor.isNull(5)) {
                    style.level = cursor.getInt(5);
                    style.region = new RegionSummary.Level(cursor.getInt(5), cursor.getString(6), cursor.getInt(7));
                }
                styles.add(style);
            }
        }
        return styles;
    }

    /** The regions the user has rated wines of, by name; the table holds the signed-in user's only. */
    public static List<RegionSummary> getRegionItems(long userId) {
        return getRatedObjects("SELECT R.ID, R.NAME, R.COUNTRY FROM USER_RATED_REGION U JOIN REGION R ON R.ID = U.REGION_ID ORDER BY R.NAME");
    }

    /** The grapes the user has rated wines of, by name; the table holds the signed-in user's only. */
    public static List<RegionSummary> getDefaultItems(long userId) {
        return getRatedObjects("SELECT G.ID, G.NAME, NULL FROM USER_RATED_GRAPE U JOIN GRAPE G ON G.ID = U.GRAPE_ID ORDER BY G.NAME");
    }

    private static List<RegionSummary> getRatedObjects(String sql) {
        List<RegionSummary> items = new ArrayList<>();
        try (Cursor cursor = DaoProvider.rawQuery(sql)) {
            while (cursor.moveToNext()) {
                items.add(new RegionSummary(cursor.getLong(0), cursor.getString(1), 0, 0, TypeOf.INFERRED, cursor.getString(2), null));
            }
        }
        return items;
    }
}

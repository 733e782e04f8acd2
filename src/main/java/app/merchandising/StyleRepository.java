package app.merchandising;

import android.database.Cursor;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.TypeOf;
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

    /** The regions the user has a preference on, each with its country; they carry no rating. */
    public static List<RegionSummary> getRegionPreferences(long userId) {
        List<RegionSummary> regions = new ArrayList<>();
        try (Cursor cursor = DaoProvider.rawQueryWithArgs("SELECT R.ID, R.NAME, UWP.TYPEOF, R.COUNTRY"
                + " FROM USER_WINE_PREFERENCE UWP JOIN REGION R ON R.ID = UWP.OBJECT_ID WHERE UWP.USER_ID = ? AND UWP.OBJECT_TYPE_ID = ?",
                new String[]{String.valueOf(userId), String.valueOf(ObjectTypeId.REGION.ordinal())})) {
            while (cursor.moveToNext()) {
                TypeOf typeOf = cursor.isNull(2) ? TypeOf.INFERRED : TypeOf.valueOf(cursor.getString(2));
                regions.add(new RegionSummary(cursor.getLong(0), cursor.getString(1), 0f, 0, typeOf, cursor.getString(3), cursor.getLong(0)));
            }
        }
        return regions;
    }

    /** The current user's stored preferences on objects of one kind (OBJECT_TYPE_ID is the kind's ordinal). */
    public static List<UserWinePreference> getUserWinePreferences(Database database, ObjectTypeId objectType) {
        return DaoProvider.getDaoSession().getUserWinePreferenceDao().queryBuilder()
                .where(UserWinePreferenceDao.Properties.UserId.eq(CoreApplication.getCurrentUserId()),
                        UserWinePreferenceDao.Properties.ObjectTypeId.eq((long) objectType.ordinal())).list();
    }

    /** How the current user came to an object (its preference's TypeOf), or null without one. */
    public static TypeOf getTypeOf(ObjectTypeId objectType, long objectId) {
        List<UserWinePreference> preferences = DaoProvider.getDaoSession().getUserWinePreferenceDao().queryBuilder()
                .where(UserWinePreferenceDao.Properties.UserId.eq(CoreApplication.getCurrentUserId()),
                        UserWinePreferenceDao.Properties.ObjectTypeId.eq((long) objectType.ordinal()),
                        UserWinePreferenceDao.Properties.ObjectId.eq(objectId)).limit(1).list();
        return preferences.isEmpty() ? null : preferences.get(0).getTypeOf();
    }
}

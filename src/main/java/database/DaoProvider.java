/*
 * Keeps the app's one greenDAO session in static fields and exposes its tables and raw database
 * through static calls. init must run first: every DAO getter dereferences daoSession, and every
 * query and transaction helper goes through getDatabase, so both throw a NullPointerException
 * before it. The four delete groups split the tables by where their rows come from and each hands
 * its DAOs to deleteAll. flush ends an open transaction by marking it successful, so its work is
 * committed rather than rolled back.
 */
package database;

import org.greenrobot.greendao.AbstractDao;

import android.database.Cursor;

import com.soltator.databasemanager.vivinomodels.DaoSession;
import com.soltator.databasemanager.vivinomodels.ActivityDao;
import com.soltator.databasemanager.vivinomodels.CountryDao;
import com.soltator.databasemanager.vivinomodels.FoodDao;
import com.soltator.databasemanager.vivinomodels.GrapeDao;
import com.soltator.databasemanager.vivinomodels.HelpfulReviewDao;
import com.soltator.databasemanager.vivinomodels.LabelScanDao;
import com.soltator.databasemanager.vivinomodels.LatestReviewDao;
import com.soltator.databasemanager.vivinomodels.MarketPriceDao;
import com.soltator.databasemanager.vivinomodels.MedianDao;
import com.soltator.databasemanager.vivinomodels.MerchantDao;
import com.soltator.databasemanager.vivinomodels.PlaceDao;
import com.soltator.databasemanager.vivinomodels.PriceAvailabilityDao;
import com.soltator.databasemanager.vivinomodels.QuickCompareDao;
import com.soltator.databasemanager.vivinomodels.RegionDao;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.TopListDao;
import com.soltator.databasemanager.vivinomodels.UserDao;
import com.soltator.databasemanager.vivinomodels.UserAdventureDao;
import com.soltator.databasemanager.vivinomodels.UserCellarDao;
import com.soltator.databasemanager.vivinomodels.UserContextDao;
import com.soltator.databasemanager.vivinomodels.UserRatedGrapeDao;
import com.soltator.databasemanager.vivinomodels.UserRatedRegionDao;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.UsersFbFriendsDao;
import com.soltator.databasemanager.vivinomodels.ViewToActivityDao;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.VolumeDao;
import com.soltator.databasemanager.vivinomodels.WineExplorerSearchDao;
import com.soltator.databasemanager.vivinomodels.WineSearchHistoryDao;
import com.soltator.databasemanager.vivinomodels.WineStyleDao;
import com.soltator.databasemanager.vivinomodels.WineStyleLevelDao;
import com.soltator.databasemanager.vivinomodels.WineStyleLevelUpDao;
import com.soltator.databasemanager.vivinomodels.WinerySponsorshipDao;

import org.greenrobot.greendao.database.Database;

/** The app's access to its one greenDAO session, which CoreApplication opens once. */
public class DaoProvider {

    /**
     * Set to true only by init, after the session and database are stored, so code can check it
     * before reaching any getter.
     */
    public static boolean isReady;

    /**
     * Cached from the session at init; the helpers below read it through getDatabase, so they act
     * on whatever this field holds.
     */
    public static Database database;

    /**
     * Null until init; each DAO getter reads it directly with no check.
     */
    private static DaoSession daoSession;

    /**
     * Stores the session and database before setting isReady. A second call replaces both, and
     * later calls reach the new session.
     */
    public static void init(DaoSession session) {
        daoSession = session;
        database = session.getDatabase();
        isReady = true;
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    public static Database getDatabase() {
        return database;
    }

    /**
     * Runs a query with no bound arguments; the caller owns the returned Cursor and must close it.
     */
    public static Cursor rawQuery(String sql) {
        return getDatabase().rawQuery(sql, null);
    }

    /**
     * Each entry of args binds to one ? placeholder in the sql, in order.
     */
    public static Cursor rawQueryWithArgs(String sql, String[] args) {
        return getDatabase().rawQuery(sql, args);
    }

    /**
     * For statements that return no rows; a statement that fails throws from execSQL.
     */
    public static void execute(String sql) {
        getDatabase().execSQL(sql);
    }

    /**
     * Pairs with endTransaction: the work between them is committed at endTransaction only if
     * setTransactionSuccessful was called in between, and is rolled back otherwise.
     */
    public static void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        getDatabase().endTransaction();
    }

    public static boolean isInTransaction() {
        return getDatabase().inTransaction();
    }

    /** The signed-in user's own rows: profile, cellar, ratings, activities, friends and levels. */
    public static void deleteUserObjects() {
        // Tables are emptied one after another, inside no transaction of their own; if one
        // deleteAll throws, the tables listed after it keep their rows.
        deleteAll(getUserDao(), getUserAdventureDao(), getUserCellarDao(), getUserContextDao(), getUserRatedGrapeDao(),
                getUserRatedRegionDao(), getUserVintageDao(), getUserWineStyleDao(), getUsersFbFriendsDao(), getActivityDao(),
                getViewToActivityDao(), getReviewDao(), getWineStyleLevelDao(), getWineStyleLevelUpDao());
    }

    /** Rows copied from the backend: wines, places, prices, reviews of others and top lists. */
    public static void deleteCachedObjects() {
        // Same pattern as deleteUserObjects, over the tables filled from the backend; the
        // signed-in user's rows are left alone.
        deleteAll(getCountryDao(), getFoodDao(), getGrapeDao(), getHelpfulReviewDao(), getLatestReviewDao(), getMarketPriceDao(),
                getMedianDao(), getMerchantDao(), getPlaceDao(), getPriceAvailabilityDao(), getQuickCompareDao(), getRegionDao(),
                getTopListDao(), getVintageDao(), getVolumeDao(), getWineStyleDao(), getWinerySponsorshipDao());
    }

    /** Rows only this device keeps: the search histories. */
    public static void deleteLocalObjects() {
        // Only the two search history tables are emptied here.
        deleteAll(getWineExplorerSearchDao(), getWineSearchHistoryDao());
    }

    /** Rows waiting to be sent to the backend: the label scans. */
    public static void deleteSyncObjects() {
        // Removing these drops label scans that have not yet been sent.
        deleteAll(getLabelScanDao());
    }

    /**
     * Calls deleteAll on each DAO in the order given; an empty argument list does nothing.
     */
    private static void deleteAll(AbstractDao<?, ?>... daos) {
        for (AbstractDao<?, ?> dao : daos) {
            dao.deleteAll();
        }
    }

    /** Commits an open transaction, so that statements which SQLite refuses inside one, such as VACUUM, can run. */
    public static void flush() {
        // Does nothing when no transaction is open; otherwise the work done so far is marked
        // successful before the transaction ends, so it is committed rather than rolled back.
        if (isInTransaction()) {
            setTransactionSuccessful();
            endTransaction();
        }
    }

    /**
     * Each getter from here on returns the session's DAO for one table, and throws before init
     * because daoSession is still null.
     */
    public static ActivityDao getActivityDao() {
        return daoSession.getActivityDao();
    }

    public static CountryDao getCountryDao() {
        return daoSession.getCountryDao();
    }

    public static FoodDao getFoodDao() {
        return daoSession.getFoodDao();
    }

    public static GrapeDao getGrapeDao() {
        return daoSession.getGrapeDao();
    }

    public static HelpfulReviewDao getHelpfulReviewDao() {
        return daoSession.getHelpfulReviewDao();
    }

    public static LabelScanDao getLabelScanDao() {
        return daoSession.getLabelScanDao();
    }

    public static LatestReviewDao getLatestReviewDao() {
        return daoSession.getLatestReviewDao();
    }

    public static MarketPriceDao getMarketPriceDao() {
        return daoSession.getMarketPriceDao();
    }

    public static MedianDao getMedianDao() {
        return daoSession.getMedianDao();
    }

    public static MerchantDao getMerchantDao() {
        return daoSession.getMerchantDao();
    }

    public static PlaceDao getPlaceDao() {
        return daoSession.getPlaceDao();
    }

    public static PriceAvailabilityDao getPriceAvailabilityDao() {
        return daoSession.getPriceAvailabilityDao();
    }

    public static QuickCompareDao getQuickCompareDao() {
        return daoSession.getQuickCompareDao();
    }

    public static RegionDao getRegionDao() {
        return daoSession.getRegionDao();
    }

    public static ReviewDao getReviewDao() {
        return daoSession.getReviewDao();
    }

    public static TopListDao getTopListDao() {
        return daoSession.getTopListDao();
    }

    public static UserDao getUserDao() {
        return daoSession.getUserDao();
    }

    public static UserAdventureDao getUserAdventureDao() {
        return daoSession.getUserAdventureDao();
    }

    public static UserCellarDao getUserCellarDao() {
        return daoSession.getUserCellarDao();
    }

    public static UserContextDao getUserContextDao() {
        return daoSession.getUserContextDao();
    }

    public static UserRatedGrapeDao getUserRatedGrapeDao() {
        return daoSession.getUserRatedGrapeDao();
    }

    public static UserRatedRegionDao getUserRatedRegionDao() {
        return daoSession.getUserRatedRegionDao();
    }

    public static UserVintageDao getUserVintageDao() {
        return daoSession.getUserVintageDao();
    }

    public static UserWineStyleDao getUserWineStyleDao() {
        return daoSession.getUserWineStyleDao();
    }

    public static UsersFbFriendsDao getUsersFbFriendsDao() {
        return daoSession.getUsersFbFriendsDao();
    }

    public static ViewToActivityDao getViewToActivityDao() {
        return daoSession.getViewToActivityDao();
    }

    public static VintageDao getVintageDao() {
        return daoSession.getVintageDao();
    }

    public static VolumeDao getVolumeDao() {
        return daoSession.getVolumeDao();
    }

    public static WineExplorerSearchDao getWineExplorerSearchDao() {
        return daoSession.getWineExplorerSearchDao();
    }

    public static WineSearchHistoryDao getWineSearchHistoryDao() {
        return daoSession.getWineSearchHistoryDao();
    }

    public static WineStyleDao getWineStyleDao() {
        return daoSession.getWineStyleDao();
    }

    public static WineStyleLevelDao getWineStyleLevelDao() {
        return daoSession.getWineStyleLevelDao();
    }

    public static WineStyleLevelUpDao getWineStyleLevelUpDao() {
        return daoSession.getWineStyleLevelUpDao();
    }

    public static WinerySponsorshipDao getWinerySponsorshipDao() {
        return daoSession.getWinerySponsorshipDao();
    }
}

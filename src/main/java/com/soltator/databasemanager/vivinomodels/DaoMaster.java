/*
 * Binds all the DAO classes of this package to one database and one schema version.
 * createAllTables and dropAllTables call each DAO's static createTable or dropTable in turn. The
 * constructor registers each DAO class so that its configuration lands in daoConfigMap, and
 * newSession hands that map to a DaoSession. OpenHelper creates every table when the database file
 * is new, while DevOpenHelper drops and recreates all of them on an upgrade, so no rows survive. A
 * new entity DAO has to appear in the create list, the drop list and the registration list, or its
 * table or configuration will be missing.
 */
package com.soltator.databasemanager.vivinomodels;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

import org.greenrobot.greendao.database.StandardDatabase;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {

    /**
     * Passed to the base class and to every OpenHelper; Android compares it with the version
     * stored in the database file and calls onUpgrade when the file is older. For example, a file
     * stored at 77 and opened with 78 triggers onUpgrade(db, 77, 78), which under DevOpenHelper
     * wipes every table.
     */
    public static final int SCHEMA_VERSION = 78;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Tables are created one after another with the same flag; with ifNotExists false, a table
        // that already exists makes execSQL throw, and none of the later tables in the list are
        // created.
        ActivityDao.createTable(db, ifNotExists);
        ActivityStatisticsDao.createTable(db, ifNotExists);
        AdventureDao.createTable(db, ifNotExists);
        AwardDao.createTable(db, ifNotExists);
        BadgesDao.createTable(db, ifNotExists);
        CartDao.createTable(db, ifNotExists);
        CartItemDao.createTable(db, ifNotExists);
        CellarHistoryDao.createTable(db, ifNotExists);
        CommunityReviewDao.createTable(db, ifNotExists);
        CompetitionDao.createTable(db, ifNotExists);
        CorrectionCommentDao.createTable(db, ifNotExists);
        CorrectionsDao.createTable(db, ifNotExists);
        // CountryDao.createTable also creates the IDX_COUNTRY_NAME index under the same IF NOT
        // EXISTS rule.
        CountryDao.createTable(db, ifNotExists);
        DbCurrencyDao.createTable(db, ifNotExists);
        DetectionRuleDao.createTable(db, ifNotExists);
        DrinkingWindowDao.createTable(db, ifNotExists);
        FollowingReviewDao.createTable(db, ifNotExists);
        FoodDao.createTable(db, ifNotExists);
        FoodToWineDao.createTable(db, ifNotExists);
        FoodToWineStyleDao.createTable(db, ifNotExists);
        GrapeDao.createTable(db, ifNotExists);
        GrapeToCorrectionsDao.createTable(db, ifNotExists);
        GrapeToCountryDao.createTable(db, ifNotExists);
        GrapeToRegionDao.createTable(db, ifNotExists);
        GrapeToVintageDao.createTable(db, ifNotExists);
        GrapeToWineDao.createTable(db, ifNotExists);
        GrapeToWineStyleDao.createTable(db, ifNotExists);
        HelpfulReviewDao.createTable(db, ifNotExists);
        ItemCountDao.createTable(db, ifNotExists);
        LabelScanDao.createTable(db, ifNotExists);
        LastActivityDao.createTable(db, ifNotExists);
        LatestReviewDao.createTable(db, ifNotExists);
        LightWineryDao.createTable(db, ifNotExists);
        MarketPriceDao.createTable(db, ifNotExists);
        MarketSettingsDao.createTable(db, ifNotExists);
        MatchPercentageDao.createTable(db, ifNotExists);
        MedianDao.createTable(db, ifNotExists);
        MerchantDao.createTable(db, ifNotExists);
        NotificationDao.createTable(db, ifNotExists);
        NotificationParametersDao.createTable(db, ifNotExists);
        NotificationStatusDao.createTable(db, ifNotExists);
        OtherFollowersDao.createTable(db, ifNotExists);
        PlaceDao.createTable(db, ifNotExists);
        PlanDao.createTable(db, ifNotExists);
        PriceDao.createTable(db, ifNotExists);
        PriceAvailabilityDao.createTable(db, ifNotExists);
        QuickCompareDao.createTable(db, ifNotExists);
        RankingDao.createTable(db, ifNotExists);
        // COUNTRY's deep query joins REGION only inside its SELECT, and COUNTRY declares no
        // foreign key on REGION_ID, so the creation order of these two tables does not matter for
        // that join.
        RegionDao.createTable(db, ifNotExists);
        ReviewDao.createTable(db, ifNotExists);
        SmartOrderDao.createTable(db, ifNotExists);
        StoryDao.createTable(db, ifNotExists);
        TopListDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        UserAdventureDao.createTable(db, ifNotExists);
        UserCellarDao.createTable(db, ifNotExists);
        UserContextDao.createTable(db, ifNotExists);
        UserNotificationDao.createTable(db, ifNotExists);
        UserPriceRangeDao.createTable(db, ifNotExists);
        UserRatedGrapeDao.createTable(db, ifNotExists);
        UserRatedRegionDao.createTable(db, ifNotExists);
        UserRelationshipDao.createTable(db, ifNotExists);
        UserStatisticsDao.createTable(db, ifNotExists);
        UserVintageDao.createTable(db, ifNotExists);
        UserWinePreferenceDao.createTable(db, ifNotExists);
        UserWineStyleDao.createTable(db, ifNotExists);
        UsersFbFriendsDao.createTable(db, ifNotExists);
        ViewToActivityDao.createTable(db, ifNotExists);
        VintageDao.createTable(db, ifNotExists);
        VintageRankingDao.createTable(db, ifNotExists);
        VintageReviewDao.createTable(db, ifNotExists);
        VintageStatisticsDao.createTable(db, ifNotExists);
        VintageTopListRankingDao.createTable(db, ifNotExists);
        VolumeDao.createTable(db, ifNotExists);
        WineDao.createTable(db, ifNotExists);
        WineBandInteractionDao.createTable(db, ifNotExists);
        WineCriticDao.createTable(db, ifNotExists);
        WineCriticReviewDao.createTable(db, ifNotExists);
        WineExplorerSearchDao.createTable(db, ifNotExists);
        WineFactsDao.createTable(db, ifNotExists);
        WineImageDao.createTable(db, ifNotExists);
        WineRankingDao.createTable(db, ifNotExists);
        WineSearchHistoryDao.createTable(db, ifNotExists);
        WineStatisticsDao.createTable(db, ifNotExists);
        WineStyleDao.createTable(db, ifNotExists);
        WineStyleFactsDao.createTable(db, ifNotExists);
        WineStyleLevelDao.createTable(db, ifNotExists);
        WineStyleLevelUpDao.createTable(db, ifNotExists);
        WineStyleRelatedDao.createTable(db, ifNotExists);
        WineTypeDao.createTable(db, ifNotExists);
        WineryDao.createTable(db, ifNotExists);
        WineryGroupDao.createTable(db, ifNotExists);
        WineryReviewDao.createTable(db, ifNotExists);
        WinerySponsorshipDao.createTable(db, ifNotExists);
        WineryStatisticsDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Drops run in the same order as creation; with ifExists true, as DevOpenHelper passes, a
        // missing table is skipped instead of raising an error.
        ActivityDao.dropTable(db, ifExists);
        ActivityStatisticsDao.dropTable(db, ifExists);
        AdventureDao.dropTable(db, ifExists);
        AwardDao.dropTable(db, ifExists);
        BadgesDao.dropTable(db, ifExists);
        CartDao.dropTable(db, ifExists);
        CartItemDao.dropTable(db, ifExists);
        CellarHistoryDao.dropTable(db, ifExists);
        CommunityReviewDao.dropTable(db, ifExists);
        CompetitionDao.dropTable(db, ifExists);
        CorrectionCommentDao.dropTable(db, ifExists);
        CorrectionsDao.dropTable(db, ifExists);
        // Dropping COUNTRY also removes its IDX_COUNTRY_NAME index, since SQLite drops a table's
        // indexes together with the table.
        CountryDao.dropTable(db, ifExists);
        DbCurrencyDao.dropTable(db, ifExists);
        DetectionRuleDao.dropTable(db, ifExists);
        DrinkingWindowDao.dropTable(db, ifExists);
        FollowingReviewDao.dropTable(db, ifExists);
        FoodDao.dropTable(db, ifExists);
        FoodToWineDao.dropTable(db, ifExists);
        FoodToWineStyleDao.dropTable(db, ifExists);
        GrapeDao.dropTable(db, ifExists);
        GrapeToCorrectionsDao.dropTable(db, ifExists);
        GrapeToCountryDao.dropTable(db, ifExists);
        GrapeToRegionDao.dropTable(db, ifExists);
        GrapeToVintageDao.dropTable(db, ifExists);
        GrapeToWineDao.dropTable(db, ifExists);
        GrapeToWineStyleDao.dropTable(db, ifExists);
        HelpfulReviewDao.dropTable(db, ifExists);
        ItemCountDao.dropTable(db, ifExists);
        LabelScanDao.dropTable(db, ifExists);
        LastActivityDao.dropTable(db, ifExists);
        LatestReviewDao.dropTable(db, ifExists);
        LightWineryDao.dropTable(db, ifExists);
        MarketPriceDao.dropTable(db, ifExists);
        MarketSettingsDao.dropTable(db, ifExists);
        MatchPercentageDao.dropTable(db, ifExists);
        MedianDao.dropTable(db, ifExists);
        MerchantDao.dropTable(db, ifExists);
        NotificationDao.dropTable(db, ifExists);
        NotificationParametersDao.dropTable(db, ifExists);
        NotificationStatusDao.dropTable(db, ifExists);
        OtherFollowersDao.dropTable(db, ifExists);
        PlaceDao.dropTable(db, ifExists);
        PlanDao.dropTable(db, ifExists);
        PriceDao.dropTable(db, ifExists);
        PriceAvailabilityDao.dropTable(db, ifExists);
        QuickCompareDao.dropTable(db, ifExists);
        RankingDao.dropTable(db, ifExists);
        RegionDao.dropTable(db, ifExists);
        ReviewDao.dropTable(db, ifExists);
        SmartOrderDao.dropTable(db, ifExists);
        StoryDao.dropTable(db, ifExists);
        TopListDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        UserAdventureDao.dropTable(db, ifExists);
        UserCellarDao.dropTable(db, ifExists);
        UserContextDao.dropTable(db, ifExists);
        UserNotificationDao.dropTable(db, ifExists);
        UserPriceRangeDao.dropTable(db, ifExists);
        UserRatedGrapeDao.dropTable(db, ifExists);
        UserRatedRegionDao.dropTable(db, ifExists);
        UserRelationshipDao.dropTable(db, ifExists);
        UserStatisticsDao.dropTable(db, ifExists);
        UserVintageDao.dropTable(db, ifExists);
        UserWinePreferenceDao.dropTable(db, ifExists);
        UserWineStyleDao.dropTable(db, ifExists);
        UsersFbFriendsDao.dropTable(db, ifExists);
        ViewToActivityDao.dropTable(db, ifExists);
        VintageDao.dropTable(db, ifExists);
        VintageRankingDao.dropTable(db, ifExists);
        VintageReviewDao.dropTable(db, ifExists);
        VintageStatisticsDao.dropTable(db, ifExists);
        VintageTopListRankingDao.dropTable(db, ifExists);
        VolumeDao.dropTable(db, ifExists);
        WineDao.dropTable(db, ifExists);
        WineBandInteractionDao.dropTable(db, ifExists);
        WineCriticDao.dropTable(db, ifExists);
        WineCriticReviewDao.dropTable(db, ifExists);
        WineExplorerSearchDao.dropTable(db, ifExists);
        WineFactsDao.dropTable(db, ifExists);
        WineImageDao.dropTable(db, ifExists);
        WineRankingDao.dropTable(db, ifExists);
        WineSearchHistoryDao.dropTable(db, ifExists);
        WineStatisticsDao.dropTable(db, ifExists);
        WineStyleDao.dropTable(db, ifExists);
        WineStyleFactsDao.dropTable(db, ifExists);
        WineStyleLevelDao.dropTable(db, ifExists);
        WineStyleLevelUpDao.dropTable(db, ifExists);
        WineStyleRelatedDao.dropTable(db, ifExists);
        WineTypeDao.dropTable(db, ifExists);
        WineryDao.dropTable(db, ifExists);
        WineryGroupDao.dropTable(db, ifExists);
        WineryReviewDao.dropTable(db, ifExists);
        WinerySponsorshipDao.dropTable(db, ifExists);
        WineryStatisticsDao.dropTable(db, ifExists);
    }

    /** Opens the database through DevOpenHelper, which recreates all tables on upgrade. */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file, running onCreate or DevOpenHelper's onUpgrade
        // as needed before the session is built, so this call can erase all data after a version
        // change.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        // The returned session uses the Session identity scope chosen by the no-argument
        // newSession.
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps a raw Android database in greenDAO's Database interface so that both constructors
        // share one registration path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Each registerDaoClass call stores a DaoConfig for that DAO class in daoConfigMap; the
        // session is built from that map, so a DAO class left out here has no configuration to be
        // built from.
        super(db, SCHEMA_VERSION);
        registerDaoClass(ActivityDao.class);
        registerDaoClass(ActivityStatisticsDao.class);
        registerDaoClass(AdventureDao.class);
        registerDaoClass(AwardDao.class);
        registerDaoClass(BadgesDao.class);
        registerDaoClass(CartDao.class);
        registerDaoClass(CartItemDao.class);
        registerDaoClass(CellarHistoryDao.class);
        registerDaoClass(CommunityReviewDao.class);
        registerDaoClass(CompetitionDao.class);
        registerDaoClass(CorrectionCommentDao.class);
        registerDaoClass(CorrectionsDao.class);
        registerDaoClass(CountryDao.class);
        registerDaoClass(DbCurrencyDao.class);
        registerDaoClass(DetectionRuleDao.class);
        registerDaoClass(DrinkingWindowDao.class);
        registerDaoClass(FollowingReviewDao.class);
        registerDaoClass(FoodDao.class);
        registerDaoClass(FoodToWineDao.class);
        registerDaoClass(FoodToWineStyleDao.class);
        registerDaoClass(GrapeDao.class);
        registerDaoClass(GrapeToCorrectionsDao.class);
        registerDaoClass(GrapeToCountryDao.class);
        registerDaoClass(GrapeToRegionDao.class);
        registerDaoClass(GrapeToVintageDao.class);
        registerDaoClass(GrapeToWineDao.class);
        registerDaoClass(GrapeToWineStyleDao.class);
        registerDaoClass(HelpfulReviewDao.class);
        registerDaoClass(ItemCountDao.class);
        registerDaoClass(LabelScanDao.class);
        registerDaoClass(LastActivityDao.class);
        registerDaoClass(LatestReviewDao.class);
        registerDaoClass(LightWineryDao.class);
        registerDaoClass(MarketPriceDao.class);
        registerDaoClass(MarketSettingsDao.class);
        registerDaoClass(MatchPercentageDao.class);
        registerDaoClass(MedianDao.class);
        registerDaoClass(MerchantDao.class);
        registerDaoClass(NotificationDao.class);
        registerDaoClass(NotificationParametersDao.class);
        registerDaoClass(NotificationStatusDao.class);
        registerDaoClass(OtherFollowersDao.class);
        registerDaoClass(PlaceDao.class);
        registerDaoClass(PlanDao.class);
        registerDaoClass(PriceDao.class);
        registerDaoClass(PriceAvailabilityDao.class);
        registerDaoClass(QuickCompareDao.class);
        registerDaoClass(RankingDao.class);
        // RegionDao has to be registered alongside CountryDao, because CountryDao's deep loads ask
        // the session for RegionDao to read the joined columns.
        registerDaoClass(RegionDao.class);
        registerDaoClass(ReviewDao.class);
        registerDaoClass(SmartOrderDao.class);
        registerDaoClass(StoryDao.class);
        registerDaoClass(TopListDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(UserAdventureDao.class);
        registerDaoClass(UserCellarDao.class);
        registerDaoClass(UserContextDao.class);
        registerDaoClass(UserNotificationDao.class);
        registerDaoClass(UserPriceRangeDao.class);
        registerDaoClass(UserRatedGrapeDao.class);
        registerDaoClass(UserRatedRegionDao.class);
        registerDaoClass(UserRelationshipDao.class);
        registerDaoClass(UserStatisticsDao.class);
        registerDaoClass(UserVintageDao.class);
        registerDaoClass(UserWinePreferenceDao.class);
        registerDaoClass(UserWineStyleDao.class);
        registerDaoClass(UsersFbFriendsDao.class);
        registerDaoClass(ViewToActivityDao.class);
        registerDaoClass(VintageDao.class);
        registerDaoClass(VintageRankingDao.class);
        registerDaoClass(VintageReviewDao.class);
        registerDaoClass(VintageStatisticsDao.class);
        registerDaoClass(VintageTopListRankingDao.class);
        registerDaoClass(VolumeDao.class);
        registerDaoClass(WineDao.class);
        registerDaoClass(WineBandInteractionDao.class);
        registerDaoClass(WineCriticDao.class);
        registerDaoClass(WineCriticReviewDao.class);
        registerDaoClass(WineExplorerSearchDao.class);
        registerDaoClass(WineFactsDao.class);
        registerDaoClass(WineImageDao.class);
        registerDaoClass(WineRankingDao.class);
        registerDaoClass(WineSearchHistoryDao.class);
        registerDaoClass(WineStatisticsDao.class);
        registerDaoClass(WineStyleDao.class);
        registerDaoClass(WineStyleFactsDao.class);
        registerDaoClass(WineStyleLevelDao.class);
        registerDaoClass(WineStyleLevelUpDao.class);
        registerDaoClass(WineStyleRelatedDao.class);
        registerDaoClass(WineTypeDao.class);
        registerDaoClass(WineryDao.class);
        registerDaoClass(WineryGroupDao.class);
        registerDaoClass(WineryReviewDao.class);
        registerDaoClass(WinerySponsorshipDao.class);
        registerDaoClass(WineryStatisticsDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The default session uses IdentityScopeType.Session, so entities loaded by key are cached
        // for the session's lifetime; the overload below takes another scope type, such as None.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Every session shares the same database and daoConfigMap, so sessions made from one
        // DaoMaster work on the same tables.
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Calls {@link #createAllTables} when the database is first created. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // SCHEMA_VERSION is fixed here, so no subclass can open the file with another version.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Same as above with a custom cursor factory; the version is still SCHEMA_VERSION.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Runs only for a brand-new database file; false is safe here because no tables exist
            // yet, and a table that already existed would make creation throw.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all tables in the database and recreates them from scratch on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            // Gets onCreate from OpenHelper; this class only adds the destructive upgrade.
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // oldVersion and newVersion are not read; any upgrade drops everything. ifExists true
            // lets the drop skip tables that an older schema never had.
            dropAllTables(db, true);
            // Rebuilds every table empty through onCreate; no data from the old version is carried
            // over.
            onCreate(db);
        }
    }
}

/*
 * Builds and holds one DAO per entity class over a single database, so callers reach every table's
 * DAO through one object. The constructor takes a map of per-DAO configuration templates. For each
 * DAO it clones the template, gives the clone an identity scope of the requested type, and creates
 * the DAO with that config and this session. It then registers the DAO under its entity class with
 * the base session, which uses that registration to route its generic entity calls (insert, load,
 * update, delete by entity or class) to the matching DAO. The typed getters hand out those same
 * instances for the session's lifetime, and the raw Android database is exposed as a public field.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/** Holds one DAO of each entity, all on one database and one identity scope. */
public class DaoSession extends AbstractDaoSession {

    /**
     * Same connection the DAOs use, unwrapped from the greenDAO Database wrapper. The cast in the
     * constructor requires that wrapper to sit on an Android SQLiteDatabase; otherwise
     * construction stops with a ClassCastException before any DAO is built. Writes made directly
     * through this handle bypass the DAOs and their identity caches, so entities already cached by
     * a DAO can then differ from the rows on disk.
     */
    public final SQLiteDatabase sqliteDatabase;

    /**
     * Each DAO field is final and assigned exactly once, in the constructor, with a new instance.
     * After construction no getter returns null, and every caller of one session shares the same
     * DAO object and whatever entity cache its config carries.
     */
    private final ActivityDao activityDao;
    private final ActivityStatisticsDao activityStatisticsDao;
    private final AdventureDao adventureDao;
    private final AwardDao awardDao;
    private final BadgesDao badgesDao;
    private final CartDao cartDao;
    private final CartItemDao cartItemDao;
    private final CellarHistoryDao cellarHistoryDao;
    private final CommunityReviewDao communityReviewDao;
    private final CompetitionDao competitionDao;
    private final CorrectionCommentDao correctionCommentDao;
    private final CorrectionsDao correctionsDao;
    private final CountryDao countryDao;
    /**
     * Backed by DbCurrencyDao, whose table has only the _id primary key column, and whose
     * two-argument constructor just forwards the config and this session to AbstractDao.
     */
    private final DbCurrencyDao dbCurrencyDao;
    private final DetectionRuleDao detectionRuleDao;
    private final DrinkingWindowDao drinkingWindowDao;
    private final FollowingReviewDao followingReviewDao;
    private final FoodDao foodDao;
    private final FoodToWineDao foodToWineDao;
    private final FoodToWineStyleDao foodToWineStyleDao;
    private final GrapeDao grapeDao;
    private final GrapeToCorrectionsDao grapeToCorrectionsDao;
    private final GrapeToCountryDao grapeToCountryDao;
    private final GrapeToRegionDao grapeToRegionDao;
    private final GrapeToVintageDao grapeToVintageDao;
    private final GrapeToWineDao grapeToWineDao;
    private final GrapeToWineStyleDao grapeToWineStyleDao;
    private final HelpfulReviewDao helpfulReviewDao;
    private final ItemCountDao itemCountDao;
    private final LabelScanDao labelScanDao;
    private final LastActivityDao lastActivityDao;
    private final LatestReviewDao latestReviewDao;
    private final LightWineryDao lightWineryDao;
    private final MarketPriceDao marketPriceDao;
    private final MarketSettingsDao marketSettingsDao;
    private final MatchPercentageDao matchPercentageDao;
    private final MedianDao medianDao;
    private final MerchantDao merchantDao;
    private final NotificationDao notificationDao;
    private final NotificationParametersDao notificationParametersDao;
    private final NotificationStatusDao notificationStatusDao;
    private final OtherFollowersDao otherFollowersDao;
    private final PlaceDao placeDao;
    private final PlanDao planDao;
    private final PriceDao priceDao;
    private final PriceAvailabilityDao priceAvailabilityDao;
    private final QuickCompareDao quickCompareDao;
    private final RankingDao rankingDao;
    private final RegionDao regionDao;
    private final ReviewDao reviewDao;
    private final SmartOrderDao smartOrderDao;
    private final StoryDao storyDao;
    private final TopListDao topListDao;
    private final UserDao userDao;
    private final UserAdventureDao userAdventureDao;
    private final UserCellarDao userCellarDao;
    private final UserContextDao userContextDao;
    private final UserNotificationDao userNotificationDao;
    private final UserPriceRangeDao userPriceRangeDao;
    private final UserRatedGrapeDao userRatedGrapeDao;
    private final UserRatedRegionDao userRatedRegionDao;
    private final UserRelationshipDao userRelationshipDao;
    private final UserStatisticsDao userStatisticsDao;
    private final UserVintageDao userVintageDao;
    private final UserWinePreferenceDao userWinePreferenceDao;
    private final UserWineStyleDao userWineStyleDao;
    private final UsersFbFriendsDao usersFbFriendsDao;
    private final ViewToActivityDao viewToActivityDao;
    private final VintageDao vintageDao;
    private final VintageRankingDao vintageRankingDao;
    private final VintageReviewDao vintageReviewDao;
    private final VintageStatisticsDao vintageStatisticsDao;
    private final VintageTopListRankingDao vintageTopListRankingDao;
    private final VolumeDao volumeDao;
    private final WineDao wineDao;
    private final WineBandInteractionDao wineBandInteractionDao;
    private final WineCriticDao wineCriticDao;
    private final WineCriticReviewDao wineCriticReviewDao;
    private final WineExplorerSearchDao wineExplorerSearchDao;
    private final WineFactsDao wineFactsDao;
    private final WineImageDao wineImageDao;
    private final WineRankingDao wineRankingDao;
    private final WineSearchHistoryDao wineSearchHistoryDao;
    private final WineStatisticsDao wineStatisticsDao;
    private final WineStyleDao wineStyleDao;
    private final WineStyleFactsDao wineStyleFactsDao;
    private final WineStyleLevelDao wineStyleLevelDao;
    private final WineStyleLevelUpDao wineStyleLevelUpDao;
    private final WineStyleRelatedDao wineStyleRelatedDao;
    private final WineTypeDao wineTypeDao;
    private final WineryDao wineryDao;
    private final WineryGroupDao wineryGroupDao;
    private final WineryReviewDao wineryReviewDao;
    private final WinerySponsorshipDao winerySponsorshipDao;
    private final WineryStatisticsDao wineryStatisticsDao;

    /**
     * The type argument is applied to every DAO alike, so one session either caches entities in
     * all its DAOs or in none. daoConfigMap must hold an entry for every DAO class built here. A
     * missing entry makes config() throw a NullPointerException partway through the sequence, and
     * the constructor then fails without producing a session.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        // Java requires this call first, and it must also come before any registerDao call,
        // because registration writes into state the base session sets up here.
        super(db);
        // getRawDatabase returns the wrapped native handle as a plain Object, hence the cast. It
        // runs before any DAO is built, so a mismatched wrapper fails fast.
        sqliteDatabase = (SQLiteDatabase) db.getRawDatabase();
        // Each DAO receives its own cloned config and a reference to this session. Because this is
        // passed while the constructor is still running, the DAO fields assigned further down are
        // still null at this point, so nothing reached from a DAO constructor may rely on them
        // yet.
        activityDao = new ActivityDao(config(daoConfigMap, ActivityDao.class, type), this);
        // Registration keys the DAO by its entity class, so the base session's generic calls, such
        // as insert(entity) or load(Class, key), can find it. An entity class that is constructed
        // but never registered is reachable only through its typed getter; generic session calls
        // for that type fail because no DAO is registered for it.
        registerDao(Activity.class, activityDao);
        // The remaining pairs repeat the same two steps in alphabetical order of entity name.
        // Adding an entity means adding the field, this create-and-register pair, a getter, and a
        // matching entry in daoConfigMap.
        activityStatisticsDao = new ActivityStatisticsDao(config(daoConfigMap, ActivityStatisticsDao.class, type), this);
        registerDao(ActivityStatistics.class, activityStatisticsDao);
        adventureDao = new AdventureDao(config(daoConfigMap, AdventureDao.class, type), this);
        registerDao(Adventure.class, adventureDao);
        awardDao = new AwardDao(config(daoConfigMap, AwardDao.class, type), this);
        registerDao(Award.class, awardDao);
        badgesDao = new BadgesDao(config(daoConfigMap, BadgesDao.class, type), this);
        registerDao(Badges.class, badgesDao);
        cartDao = new CartDao(config(daoConfigMap, CartDao.class, type), this);
        registerDao(Cart.class, cartDao);
        cartItemDao = new CartItemDao(config(daoConfigMap, CartItemDao.class, type), this);
        registerDao(CartItem.class, cartItemDao);
        cellarHistoryDao = new CellarHistoryDao(config(daoConfigMap, CellarHistoryDao.class, type), this);
        registerDao(CellarHistory.class, cellarHistoryDao);
        communityReviewDao = new CommunityReviewDao(config(daoConfigMap, CommunityReviewDao.class, type), this);
        registerDao(CommunityReview.class, communityReviewDao);
        competitionDao = new CompetitionDao(config(daoConfigMap, CompetitionDao.class, type), this);
        registerDao(Competition.class, competitionDao);
        correctionCommentDao = new CorrectionCommentDao(config(daoConfigMap, CorrectionCommentDao.class, type), this);
        registerDao(CorrectionComment.class, correctionCommentDao);
        correctionsDao = new CorrectionsDao(config(daoConfigMap, CorrectionsDao.class, type), this);
        registerDao(Corrections.class, correctionsDao);
        countryDao = new CountryDao(config(daoConfigMap, CountryDao.class, type), this);
        registerDao(Country.class, countryDao);
        // DbCurrencyDao's constructor does nothing beyond passing its arguments to AbstractDao, so
        // the only way this step can fail is the config lookup inside config().
        dbCurrencyDao = new DbCurrencyDao(config(daoConfigMap, DbCurrencyDao.class, type), this);
        registerDao(DbCurrency.class, dbCurrencyDao);
        detectionRuleDao = new DetectionRuleDao(config(daoConfigMap, DetectionRuleDao.class, type), this);
        registerDao(DetectionRule.class, detectionRuleDao);
        drinkingWindowDao = new DrinkingWindowDao(config(daoConfigMap, DrinkingWindowDao.class, type), this);
        registerDao(DrinkingWindow.class, drinkingWindowDao);
        followingReviewDao = new FollowingReviewDao(config(daoConfigMap, FollowingReviewDao.class, type), this);
        registerDao(FollowingReview.class, followingReviewDao);
        foodDao = new FoodDao(config(daoConfigMap, FoodDao.class, type), this);
        registerDao(Food.class, foodDao);
        foodToWineDao = new FoodToWineDao(config(daoConfigMap, FoodToWineDao.class, type), this);
        registerDao(FoodToWine.class, foodToWineDao);
        foodToWineStyleDao = new FoodToWineStyleDao(config(daoConfigMap, FoodToWineStyleDao.class, type), this);
        registerDao(FoodToWineStyle.class, foodToWineStyleDao);
        grapeDao = new GrapeDao(config(daoConfigMap, GrapeDao.class, type), this);
        registerDao(Grape.class, grapeDao);
        grapeToCorrectionsDao = new GrapeToCorrectionsDao(config(daoConfigMap, GrapeToCorrectionsDao.class, type), this);
        registerDao(GrapeToCorrections.class, grapeToCorrectionsDao);
        grapeToCountryDao = new GrapeToCountryDao(config(daoConfigMap, GrapeToCountryDao.class, type), this);
        registerDao(GrapeToCountry.class, grapeToCountryDao);
        grapeToRegionDao = new GrapeToRegionDao(config(daoConfigMap, GrapeToRegionDao.class, type), this);
        registerDao(GrapeToRegion.class, grapeToRegionDao);
        grapeToVintageDao = new GrapeToVintageDao(config(daoConfigMap, GrapeToVintageDao.class, type), this);
        registerDao(GrapeToVintage.class, grapeToVintageDao);
        grapeToWineDao = new GrapeToWineDao(config(daoConfigMap, GrapeToWineDao.class, type), this);
        registerDao(GrapeToWine.class, grapeToWineDao);
        grapeToWineStyleDao = new GrapeToWineStyleDao(config(daoConfigMap, GrapeToWineStyleDao.class, type), this);
        registerDao(GrapeToWineStyle.class, grapeToWineStyleDao);
        helpfulReviewDao = new HelpfulReviewDao(config(daoConfigMap, HelpfulReviewDao.class, type), this);
        registerDao(HelpfulReview.class, helpfulReviewDao);
        itemCountDao = new ItemCountDao(config(daoConfigMap, ItemCountDao.class, type), this);
        registerDao(ItemCount.class, itemCountDao);
        labelScanDao = new LabelScanDao(config(daoConfigMap, LabelScanDao.class, type), this);
        registerDao(LabelScan.class, labelScanDao);
        lastActivityDao = new LastActivityDao(config(daoConfigMap, LastActivityDao.class, type), this);
        registerDao(LastActivity.class, lastActivityDao);
        latestReviewDao = new LatestReviewDao(config(daoConfigMap, LatestReviewDao.class, type), this);
        registerDao(LatestReview.class, latestReviewDao);
        lightWineryDao = new LightWineryDao(config(daoConfigMap, LightWineryDao.class, type), this);
        registerDao(LightWinery.class, lightWineryDao);
        marketPriceDao = new MarketPriceDao(config(daoConfigMap, MarketPriceDao.class, type), this);
        registerDao(MarketPrice.class, marketPriceDao);
        marketSettingsDao = new MarketSettingsDao(config(daoConfigMap, MarketSettingsDao.class, type), this);
        registerDao(MarketSettings.class, marketSettingsDao);
        matchPercentageDao = new MatchPercentageDao(config(daoConfigMap, MatchPercentageDao.class, type), this);
        registerDao(MatchPercentage.class, matchPercentageDao);
        medianDao = new MedianDao(config(daoConfigMap, MedianDao.class, type), this);
        registerDao(Median.class, medianDao);
        merchantDao = new MerchantDao(config(daoConfigMap, MerchantDao.class, type), this);
        registerDao(Merchant.class, merchantDao);
        notificationDao = new NotificationDao(config(daoConfigMap, NotificationDao.class, type), this);
        registerDao(Notification.class, notificationDao);
        notificationParametersDao = new NotificationParametersDao(config(daoConfigMap, NotificationParametersDao.class, type), this);
        registerDao(NotificationParameters.class, notificationParametersDao);
        notificationStatusDao = new NotificationStatusDao(config(daoConfigMap, NotificationStatusDao.class, type), this);
        registerDao(NotificationStatus.class, notificationStatusDao);
        otherFollowersDao = new OtherFollowersDao(config(daoConfigMap, OtherFollowersDao.class, type), this);
        registerDao(OtherFollowers.class, otherFollowersDao);
        placeDao = new PlaceDao(config(daoConfigMap, PlaceDao.class, type), this);
        registerDao(Place.class, placeDao);
        planDao = new PlanDao(config(daoConfigMap, PlanDao.class, type), this);
        registerDao(Plan.class, planDao);
        priceDao = new PriceDao(config(daoConfigMap, PriceDao.class, type), this);
        registerDao(Price.class, priceDao);
        priceAvailabilityDao = new PriceAvailabilityDao(config(daoConfigMap, PriceAvailabilityDao.class, type), this);
        registerDao(PriceAvailability.class, priceAvailabilityDao);
        quickCompareDao = new QuickCompareDao(config(daoConfigMap, QuickCompareDao.class, type), this);
        registerDao(QuickCompare.class, quickCompareDao);
        rankingDao = new RankingDao(config(daoConfigMap, RankingDao.class, type), this);
        registerDao(Ranking.class, rankingDao);
        regionDao = new RegionDao(config(daoConfigMap, RegionDao.class, type), this);
        registerDao(Region.class, regionDao);
        reviewDao = new ReviewDao(config(daoConfigMap, ReviewDao.class, type), this);
        registerDao(Review.class, reviewDao);
        smartOrderDao = new SmartOrderDao(config(daoConfigMap, SmartOrderDao.class, type), this);
        registerDao(SmartOrder.class, smartOrderDao);
        storyDao = new StoryDao(config(daoConfigMap, StoryDao.class, type), this);
        registerDao(Story.class, storyDao);
        topListDao = new TopListDao(config(daoConfigMap, TopListDao.class, type), this);
        registerDao(TopList.class, topListDao);
        userDao = new UserDao(config(daoConfigMap, UserDao.class, type), this);
        registerDao(User.class, userDao);
        userAdventureDao = new UserAdventureDao(config(daoConfigMap, UserAdventureDao.class, type), this);
        registerDao(UserAdventure.class, userAdventureDao);
        userCellarDao = new UserCellarDao(config(daoConfigMap, UserCellarDao.class, type), this);
        registerDao(UserCellar.class, userCellarDao);
        userContextDao = new UserContextDao(config(daoConfigMap, UserContextDao.class, type), this);
        registerDao(UserContext.class, userContextDao);
        userNotificationDao = new UserNotificationDao(config(daoConfigMap, UserNotificationDao.class, type), this);
        registerDao(UserNotification.class, userNotificationDao);
        userPriceRangeDao = new UserPriceRangeDao(config(daoConfigMap, UserPriceRangeDao.class, type), this);
        registerDao(UserPriceRange.class, userPriceRangeDao);
        userRatedGrapeDao = new UserRatedGrapeDao(config(daoConfigMap, UserRatedGrapeDao.class, type), this);
        registerDao(UserRatedGrape.class, userRatedGrapeDao);
        userRatedRegionDao = new UserRatedRegionDao(config(daoConfigMap, UserRatedRegionDao.class, type), this);
        registerDao(UserRatedRegion.class, userRatedRegionDao);
        userRelationshipDao = new UserRelationshipDao(config(daoConfigMap, UserRelationshipDao.class, type), this);
        registerDao(UserRelationship.class, userRelationshipDao);
        userStatisticsDao = new UserStatisticsDao(config(daoConfigMap, UserStatisticsDao.class, type), this);
        registerDao(UserStatistics.class, userStatisticsDao);
        userVintageDao = new UserVintageDao(config(daoConfigMap, UserVintageDao.class, type), this);
        registerDao(UserVintage.class, userVintageDao);
        userWinePreferenceDao = new UserWinePreferenceDao(config(daoConfigMap, UserWinePreferenceDao.class, type), this);
        registerDao(UserWinePreference.class, userWinePreferenceDao);
        userWineStyleDao = new UserWineStyleDao(config(daoConfigMap, UserWineStyleDao.class, type), this);
        registerDao(UserWineStyle.class, userWineStyleDao);
        usersFbFriendsDao = new UsersFbFriendsDao(config(daoConfigMap, UsersFbFriendsDao.class, type), this);
        registerDao(UsersFbFriends.class, usersFbFriendsDao);
        viewToActivityDao = new ViewToActivityDao(config(daoConfigMap, ViewToActivityDao.class, type), this);
        registerDao(ViewToActivity.class, viewToActivityDao);
        vintageDao = new VintageDao(config(daoConfigMap, VintageDao.class, type), this);
        registerDao(Vintage.class, vintageDao);
        vintageRankingDao = new VintageRankingDao(config(daoConfigMap, VintageRankingDao.class, type), this);
        registerDao(VintageRanking.class, vintageRankingDao);
        vintageReviewDao = new VintageReviewDao(config(daoConfigMap, VintageReviewDao.class, type), this);
        registerDao(VintageReview.class, vintageReviewDao);
        vintageStatisticsDao = new VintageStatisticsDao(config(daoConfigMap, VintageStatisticsDao.class, type), this);
        registerDao(VintageStatistics.class, vintageStatisticsDao);
        vintageTopListRankingDao = new VintageTopListRankingDao(config(daoConfigMap, VintageTopListRankingDao.class, type), this);
        registerDao(VintageTopListRanking.class, vintageTopListRankingDao);
        volumeDao = new VolumeDao(config(daoConfigMap, VolumeDao.class, type), this);
        registerDao(Volume.class, volumeDao);
        wineDao = new WineDao(config(daoConfigMap, WineDao.class, type), this);
        registerDao(Wine.class, wineDao);
        wineBandInteractionDao = new WineBandInteractionDao(config(daoConfigMap, WineBandInteractionDao.class, type), this);
        registerDao(WineBandInteraction.class, wineBandInteractionDao);
        wineCriticDao = new WineCriticDao(config(daoConfigMap, WineCriticDao.class, type), this);
        registerDao(WineCritic.class, wineCriticDao);
        wineCriticReviewDao = new WineCriticReviewDao(config(daoConfigMap, WineCriticReviewDao.class, type), this);
        registerDao(WineCriticReview.class, wineCriticReviewDao);
        wineExplorerSearchDao = new WineExplorerSearchDao(config(daoConfigMap, WineExplorerSearchDao.class, type), this);
        registerDao(WineExplorerSearch.class, wineExplorerSearchDao);
        wineFactsDao = new WineFactsDao(config(daoConfigMap, WineFactsDao.class, type), this);
        registerDao(WineFacts.class, wineFactsDao);
        wineImageDao = new WineImageDao(config(daoConfigMap, WineImageDao.class, type), this);
        registerDao(WineImage.class, wineImageDao);
        wineRankingDao = new WineRankingDao(config(daoConfigMap, WineRankingDao.class, type), this);
        registerDao(WineRanking.class, wineRankingDao);
        wineSearchHistoryDao = new WineSearchHistoryDao(config(daoConfigMap, WineSearchHistoryDao.class, type), this);
        registerDao(WineSearchHistory.class, wineSearchHistoryDao);
        wineStatisticsDao = new WineStatisticsDao(config(daoConfigMap, WineStatisticsDao.class, type), this);
        registerDao(WineStatistics.class, wineStatisticsDao);
        wineStyleDao = new WineStyleDao(config(daoConfigMap, WineStyleDao.class, type), this);
        registerDao(WineStyle.class, wineStyleDao);
        wineStyleFactsDao = new WineStyleFactsDao(config(daoConfigMap, WineStyleFactsDao.class, type), this);
        registerDao(WineStyleFacts.class, wineStyleFactsDao);
        wineStyleLevelDao = new WineStyleLevelDao(config(daoConfigMap, WineStyleLevelDao.class, type), this);
        registerDao(WineStyleLevel.class, wineStyleLevelDao);
        wineStyleLevelUpDao = new WineStyleLevelUpDao(config(daoConfigMap, WineStyleLevelUpDao.class, type), this);
        registerDao(WineStyleLevelUp.class, wineStyleLevelUpDao);
        wineStyleRelatedDao = new WineStyleRelatedDao(config(daoConfigMap, WineStyleRelatedDao.class, type), this);
        registerDao(WineStyleRelated.class, wineStyleRelatedDao);
        wineTypeDao = new WineTypeDao(config(daoConfigMap, WineTypeDao.class, type), this);
        registerDao(WineType.class, wineTypeDao);
        wineryDao = new WineryDao(config(daoConfigMap, WineryDao.class, type), this);
        registerDao(Winery.class, wineryDao);
        wineryGroupDao = new WineryGroupDao(config(daoConfigMap, WineryGroupDao.class, type), this);
        registerDao(WineryGroup.class, wineryGroupDao);
        wineryReviewDao = new WineryReviewDao(config(daoConfigMap, WineryReviewDao.class, type), this);
        registerDao(WineryReview.class, wineryReviewDao);
        winerySponsorshipDao = new WinerySponsorshipDao(config(daoConfigMap, WinerySponsorshipDao.class, type), this);
        registerDao(WinerySponsorship.class, winerySponsorshipDao);
        // Last pair in the sequence. Once it runs, every final field is assigned and every entity
        // class built above is registered with the base session.
        wineryStatisticsDao = new WineryStatisticsDao(config(daoConfigMap, WineryStatisticsDao.class, type), this);
        registerDao(WineryStatistics.class, wineryStatisticsDao);
    }

    /**
     * Works on a copy so that setting an identity scope never alters the shared template in the
     * map. The same map can therefore back several sessions, each with caches of its own, and
     * calling this twice for the same DAO class yields two independent configs.
     */
    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap, Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // Map.get returns null for a DAO class with no entry, and the clone() call on that null
        // throws a NullPointerException. The clone carries the template's table metadata.
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        // IdentityScopeType.None leaves the config without a scope, so entities are not cached.
        // For Session, greenDAO picks a long-keyed scope when the primary key is numeric and an
        // object-keyed scope otherwise. For example, DbCurrencyDao, whose key is a Long, gets the
        // long-keyed kind.
        config.initIdentityScope(type);
        return config;
    }

    /**
     * The getters do no lookup or creation; they return the fields set in the constructor.
     * Repeated calls therefore give the same object, and through it the same identity cache.
     */
    public ActivityDao getActivityDao() {
        return activityDao;
    }

    public ActivityStatisticsDao getActivityStatisticsDao() {
        return activityStatisticsDao;
    }

    public AdventureDao getAdventureDao() {
        return adventureDao;
    }

    public AwardDao getAwardDao() {
        return awardDao;
    }

    public BadgesDao getBadgesDao() {
        return badgesDao;
    }

    public CartDao getCartDao() {
        return cartDao;
    }

    public CartItemDao getCartItemDao() {
        return cartItemDao;
    }

    public CellarHistoryDao getCellarHistoryDao() {
        return cellarHistoryDao;
    }

    public CommunityReviewDao getCommunityReviewDao() {
        return communityReviewDao;
    }

    public CompetitionDao getCompetitionDao() {
        return competitionDao;
    }

    public CorrectionCommentDao getCorrectionCommentDao() {
        return correctionCommentDao;
    }

    public CorrectionsDao getCorrectionsDao() {
        return correctionsDao;
    }

    public CountryDao getCountryDao() {
        return countryDao;
    }

    /**
     * Returns the DAO for DB_CURRENCY. Inserting a DbCurrency with a null id through it lets
     * SQLite pick the key, which is then written back into the entity.
     */
    public DbCurrencyDao getDbCurrencyDao() {
        return dbCurrencyDao;
    }

    public DetectionRuleDao getDetectionRuleDao() {
        return detectionRuleDao;
    }

    public DrinkingWindowDao getDrinkingWindowDao() {
        return drinkingWindowDao;
    }

    public FollowingReviewDao getFollowingReviewDao() {
        return followingReviewDao;
    }

    public FoodDao getFoodDao() {
        return foodDao;
    }

    public FoodToWineDao getFoodToWineDao() {
        return foodToWineDao;
    }

    public FoodToWineStyleDao getFoodToWineStyleDao() {
        return foodToWineStyleDao;
    }

    public GrapeDao getGrapeDao() {
        return grapeDao;
    }

    public GrapeToCorrectionsDao getGrapeToCorrectionsDao() {
        return grapeToCorrectionsDao;
    }

    public GrapeToCountryDao getGrapeToCountryDao() {
        return grapeToCountryDao;
    }

    public GrapeToRegionDao getGrapeToRegionDao() {
        return grapeToRegionDao;
    }

    public GrapeToVintageDao getGrapeToVintageDao() {
        return grapeToVintageDao;
    }

    public GrapeToWineDao getGrapeToWineDao() {
        return grapeToWineDao;
    }

    public GrapeToWineStyleDao getGrapeToWineStyleDao() {
        return grapeToWineStyleDao;
    }

    public HelpfulReviewDao getHelpfulReviewDao() {
        return helpfulReviewDao;
    }

    public ItemCountDao getItemCountDao() {
        return itemCountDao;
    }

    public LabelScanDao getLabelScanDao() {
        return labelScanDao;
    }

    public LastActivityDao getLastActivityDao() {
        return lastActivityDao;
    }

    public LatestReviewDao getLatestReviewDao() {
        return latestReviewDao;
    }

    public LightWineryDao getLightWineryDao() {
        return lightWineryDao;
    }

    public MarketPriceDao getMarketPriceDao() {
        return marketPriceDao;
    }

    public MarketSettingsDao getMarketSettingsDao() {
        return marketSettingsDao;
    }

    public MatchPercentageDao getMatchPercentageDao() {
        return matchPercentageDao;
    }

    public MedianDao getMedianDao() {
        return medianDao;
    }

    public MerchantDao getMerchantDao() {
        return merchantDao;
    }

    public NotificationDao getNotificationDao() {
        return notificationDao;
    }

    public NotificationParametersDao getNotificationParametersDao() {
        return notificationParametersDao;
    }

    public NotificationStatusDao getNotificationStatusDao() {
        return notificationStatusDao;
    }

    public OtherFollowersDao getOtherFollowersDao() {
        return otherFollowersDao;
    }

    public PlaceDao getPlaceDao() {
        return placeDao;
    }

    public PlanDao getPlanDao() {
        return planDao;
    }

    public PriceDao getPriceDao() {
        return priceDao;
    }

    public PriceAvailabilityDao getPriceAvailabilityDao() {
        return priceAvailabilityDao;
    }

    public QuickCompareDao getQuickCompareDao() {
        return quickCompareDao;
    }

    public RankingDao getRankingDao() {
        return rankingDao;
    }

    public RegionDao getRegionDao() {
        return regionDao;
    }

    public ReviewDao getReviewDao() {
        return reviewDao;
    }

    public SmartOrderDao getSmartOrderDao() {
        return smartOrderDao;
    }

    public StoryDao getStoryDao() {
        return storyDao;
    }

    public TopListDao getTopListDao() {
        return topListDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public UserAdventureDao getUserAdventureDao() {
        return userAdventureDao;
    }

    public UserCellarDao getUserCellarDao() {
        return userCellarDao;
    }

    public UserContextDao getUserContextDao() {
        return userContextDao;
    }

    public UserNotificationDao getUserNotificationDao() {
        return userNotificationDao;
    }

    public UserPriceRangeDao getUserPriceRangeDao() {
        return userPriceRangeDao;
    }

    public UserRatedGrapeDao getUserRatedGrapeDao() {
        return userRatedGrapeDao;
    }

    public UserRatedRegionDao getUserRatedRegionDao() {
        return userRatedRegionDao;
    }

    public UserRelationshipDao getUserRelationshipDao() {
        return userRelationshipDao;
    }

    public UserStatisticsDao getUserStatisticsDao() {
        return userStatisticsDao;
    }

    public UserVintageDao getUserVintageDao() {
        return userVintageDao;
    }

    public UserWinePreferenceDao getUserWinePreferenceDao() {
        return userWinePreferenceDao;
    }

    public UserWineStyleDao getUserWineStyleDao() {
        return userWineStyleDao;
    }

    public UsersFbFriendsDao getUsersFbFriendsDao() {
        return usersFbFriendsDao;
    }

    public ViewToActivityDao getViewToActivityDao() {
        return viewToActivityDao;
    }

    public VintageDao getVintageDao() {
        return vintageDao;
    }

    public VintageRankingDao getVintageRankingDao() {
        return vintageRankingDao;
    }

    public VintageReviewDao getVintageReviewDao() {
        return vintageReviewDao;
    }

    public VintageStatisticsDao getVintageStatisticsDao() {
        return vintageStatisticsDao;
    }

    public VintageTopListRankingDao getVintageTopListRankingDao() {
        return vintageTopListRankingDao;
    }

    public VolumeDao getVolumeDao() {
        return volumeDao;
    }

    public WineDao getWineDao() {
        return wineDao;
    }

    public WineBandInteractionDao getWineBandInteractionDao() {
        return wineBandInteractionDao;
    }

    public WineCriticDao getWineCriticDao() {
        return wineCriticDao;
    }

    public WineCriticReviewDao getWineCriticReviewDao() {
        return wineCriticReviewDao;
    }

    public WineExplorerSearchDao getWineExplorerSearchDao() {
        return wineExplorerSearchDao;
    }

    public WineFactsDao getWineFactsDao() {
        return wineFactsDao;
    }

    public WineImageDao getWineImageDao() {
        return wineImageDao;
    }

    public WineRankingDao getWineRankingDao() {
        return wineRankingDao;
    }

    public WineSearchHistoryDao getWineSearchHistoryDao() {
        return wineSearchHistoryDao;
    }

    public WineStatisticsDao getWineStatisticsDao() {
        return wineStatisticsDao;
    }

    public WineStyleDao getWineStyleDao() {
        return wineStyleDao;
    }

    public WineStyleFactsDao getWineStyleFactsDao() {
        return wineStyleFactsDao;
    }

    public WineStyleLevelDao getWineStyleLevelDao() {
        return wineStyleLevelDao;
    }

    public WineStyleLevelUpDao getWineStyleLevelUpDao() {
        return wineStyleLevelUpDao;
    }

    public WineStyleRelatedDao getWineStyleRelatedDao() {
        return wineStyleRelatedDao;
    }

    public WineTypeDao getWineTypeDao() {
        return wineTypeDao;
    }

    public WineryDao getWineryDao() {
        return wineryDao;
    }

    public WineryGroupDao getWineryGroupDao() {
        return wineryGroupDao;
    }

    public WineryReviewDao getWineryReviewDao() {
        return wineryReviewDao;
    }

    public WinerySponsorshipDao getWinerySponsorshipDao() {
        return winerySponsorshipDao;
    }

    /**
     * The typed getters and the class-keyed registration point at the same objects. Work done
     * through getWineryStatisticsDao and work done through generic session calls on
     * WineryStatistics entities therefore share one DAO and one cache.
     */
    public WineryStatisticsDao getWineryStatisticsDao() {
        return wineryStatisticsDao;
    }
}

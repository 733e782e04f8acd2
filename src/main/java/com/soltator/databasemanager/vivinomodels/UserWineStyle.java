/*
 * Holds one user's rating summary for a wine style as a stored row, with foreign keys to a style,
 * a level and two rankings. The four lookup getters load the referenced row through a DaoSession
 * that the DAO attaches, and cache the result against the key they used. A getter reloads only
 * when its cached key differs from the current foreign-key field, so changing style_id through its
 * setter makes the next getWineStyle fetch the new row. Without an attached session the getters
 * load nothing and return whatever they cached earlier.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table USER_WINE_STYLE. */
public class UserWineStyle {
    private Long id;
    private Long user_id;
    private Long style_id;
    private Long level_id;
    private Long ranking_country_id;
    private Long ranking_friends_id;
    /**
     * Primitive, so it can never be null; its column is NOT NULL to match.
     */
    private float ratings_average;
    private int ratings_count;

    public UserWineStyle() {
    }

    public UserWineStyle(Long id, Long user_id, Long style_id, Long level_id, Long ranking_country_id, Long ranking_friends_id, float ratings_average, int ratings_count) {
        this.id = id;
        this.user_id = user_id;
        this.style_id = style_id;
        this.level_id = level_id;
        this.ranking_country_id = ranking_country_id;
        this.ranking_friends_id = ranking_friends_id;
        this.ratings_average = ratings_average;
        this.ratings_count = ratings_count;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public Long getStyle_id() {
        return style_id;
    }

    public void setStyle_id(Long style_id) {
        this.style_id = style_id;
    }

    public Long getLevel_id() {
        return level_id;
    }

    public void setLevel_id(Long level_id) {
        this.level_id = level_id;
    }

    public Long getRanking_country_id() {
        return ranking_country_id;
    }

    public void setRanking_country_id(Long ranking_country_id) {
        this.ranking_country_id = ranking_country_id;
    }

    public Long getRanking_friends_id() {
        return ranking_friends_id;
    }

    public void setRanking_friends_id(Long ranking_friends_id) {
        this.ranking_friends_id = ranking_friends_id;
    }

    public float getRatings_average() {
        return ratings_average;
    }

    public void setRatings_average(float ratings_average) {
        this.ratings_average = ratings_average;
    }

    public int getRatings_count() {
        return ratings_count;
    }

    public void setRatings_count(int ratings_count) {
        this.ratings_count = ratings_count;
    }

    /**
     * Set by __setDaoSession when the entity is attached, and transient so it stays out of
     * serialized state. Each relation below pairs a cached object with the key it was loaded for.
     */
    private transient DaoSession daoSession;
    private Ranking countryRanking;
    private transient Long countryRanking__resolvedKey;
    private Ranking friendsRanking;
    private transient Long friendsRanking__resolvedKey;
    private WineStyle wineStyle;
    private transient Long wineStyle__resolvedKey;
    private WineStyleLevel wineStyleLevel;
    private transient Long wineStyleLevel__resolvedKey;

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Ranking getCountryRanking() {
        Long __key = this.ranking_country_id;
        // Reloads when nothing is cached yet or the key has changed, e.g. cached for
        // ranking_country_id 3, which is now 4. A null key stores a null resolved key, so with a
        // null id this check passes and the load repeats on every call.
        if (daoSession != null && (countryRanking__resolvedKey == null || !countryRanking__resolvedKey.equals(__key))) {
            countryRanking = daoSession.getRankingDao().load(__key);
            countryRanking__resolvedKey = __key;
        }
        return countryRanking;
    }

    public Ranking getFriendsRanking() {
        Long __key = this.ranking_friends_id;
        if (daoSession != null && (friendsRanking__resolvedKey == null || !friendsRanking__resolvedKey.equals(__key))) {
            friendsRanking = daoSession.getRankingDao().load(__key);
            friendsRanking__resolvedKey = __key;
        }
        return friendsRanking;
    }

    /**
     * Keyed on style_id; the cached object is not refreshed when the stored row changes but the
     * key stays the same.
     */
    public WineStyle getWineStyle() {
        Long __key = this.style_id;
        if (daoSession != null && (wineStyle__resolvedKey == null || !wineStyle__resolvedKey.equals(__key))) {
            wineStyle = daoSession.getWineStyleDao().load(__key);
            wineStyle__resolvedKey = __key;
        }
        return wineStyle;
    }

    public WineStyleLevel getWineStyleLevel() {
        Long __key = this.level_id;
        if (daoSession != null && (wineStyleLevel__resolvedKey == null || !wineStyleLevel__resolvedKey.equals(__key))) {
            wineStyleLevel = daoSession.getWineStyleLevelDao().load(__key);
            wineStyleLevel__resolvedKey = __key;
        }
        return wineStyleLevel;
    }
}

/*
 * Builds SQL over USER_VINTAGE and its related tables and runs count and list queries against the
 * DAO session's SQLite database. The raw-SQL counts write the current user id into the text as a
 * literal and read a single aggregate row. getFollowingsCount and getRecentUserVintages go through
 * DAO query builders, and getTopRatedUserVintages hands a raw clause to the DAO.
 * buildUserVintageQuery only returns a SELECT string for the caller to run. That string is
 * assembled from one shared join clause, a section expression picked by section type, and "uni"
 * columns that prefer a user's correction over catalog data.
 */
package app.vintage.query;

import android.content.res.Resources;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ActivityDao;
import com.soltator.databasemanager.vivinomodels.ActivityStatisticsDao;
import com.soltator.databasemanager.vivinomodels.CorrectionsDao;
import com.soltator.databasemanager.vivinomodels.DrinkingWindowDao;
import com.soltator.databasemanager.vivinomodels.FoodToWineDao;
import com.soltator.databasemanager.vivinomodels.GrapeToCorrectionsDao;
import com.soltator.databasemanager.vivinomodels.GrapeToWineDao;
import com.soltator.databasemanager.vivinomodels.LabelScanDao;
import com.soltator.databasemanager.vivinomodels.LightWineryDao;
import com.soltator.databasemanager.vivinomodels.MarketPriceDao;
import com.soltator.databasemanager.vivinomodels.MedianDao;
import com.soltator.databasemanager.vivinomodels.PlaceDao;
import com.soltator.databasemanager.vivinomodels.PriceAvailabilityDao;
import com.soltator.databasemanager.vivinomodels.PriceDao;
import com.soltator.databasemanager.vivinomodels.RegionDao;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.StatisticsStatus;
import com.soltator.databasemanager.vivinomodels.UserDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.UserVintageUnified.ActionType;
import com.soltator.databasemanager.vivinomodels.UserRelationshipDao;
import com.soltator.databasemanager.vivinomodels.UserVintageUnified.CustomColumns;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.VintageStatisticsDao;
import com.soltator.databasemanager.vivinomodels.WineDao;
import com.soltator.databasemanager.vivinomodels.WineStatisticsDao;
import com.soltator.databasemanager.vivinomodels.WineryDao;
import com.soltator.restmanager.R;
import com.soltator.restmanager.vivinomodels.PriceRange;

import database.DaoProvider;
import pricing.PriceRangeProvider;
import section.SectionType;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Builds and runs SQL over USER_VINTAGE. Every method except buildUserVintageQuery scopes its
 * query to CoreApplication.getCurrentUserId(), written into the SQL as a literal.
 */
public class UserVintageQueries {

    /**
     * Public mutable set shared by every caller. No method in this class reads it or adds to it,
     * so its contents depend entirely on outside code.
     */
    public static Set<CustomColumns> customColumns = new HashSet<>();

    /**
     * Renders one select-list entry as the expression, AS, then customColumn's string form, and
     * always ends it with a comma. Because of that trailing comma, every alias must be followed by
     * another column. This is why buildUserVintageQuery ends its list with the bare UV.* entry.
     */
    public static String columnAlias(String column, CustomColumns customColumn) {
        Locale locale = CoreApplication.locale;
        return " " + column + " AS " + customColumn + ",";
    }

    /**
     * The inner query keeps the current user's rows with a positive cellar_count and groups them
     * by vintage id, so each vintage yields one row. The outer query then counts those rows and
     * sums the column. SQLite takes a bare grouped column from one row of each group. Example:
     * vintage 7 has rows with 3 and 2 bottles and vintage 9 has one row with 1 bottle. Then count
     * is 2 and cellar is 1 plus either 3 or 2.
     */
    public static int[] getCellarCounts() {
        StringBuilder sb = new StringBuilder("SELECT SUM(");
        sb.append(UserVintageDao.Properties.Cellar_count.columnName).append(") as cellar,COUNT() as count FROM (SELECT ");
        sb.append("T.").append(UserVintageDao.Properties.Cellar_count.columnName).append(" FROM ").append("USER_VINTAGE").append(" T");
        String filter = sb.append(" WHERE ")
                .append("T.").append(UserVintageDao.Properties.Cellar_count.columnName).append(" > 0 ")
                .append(" AND ").append("T.").append(UserVintageDao.Properties.User_id.columnName).append(" = ").append(CoreApplication.getCurrentUserId())
                .append(" GROUP BY ").append(UserVintageDao.Properties.Vintage_id.columnName)
                .append(")")
                .toString();
        Cursor cursor = DaoProvider.getUserVintageDao().getDatabase().rawQuery(filter, null);
        int count = 0;
        int cellar = 0;
        // An aggregate query returns one row even when nothing matches; in that case COUNT is 0
        // and SUM is NULL. If the cursor is null or empty, both values stay 0.
        if (cursor != null && cursor.moveToFirst()) {
            count = cursor.getInt(cursor.getColumnIndex("count"));
            cellar = cursor.getInt(cursor.getColumnIndexOrThrow("cellar"));
            cursor.close();
        }
        // The order is fixed: index 0 is the number of distinct cellared vintages and index 1 is
        // the summed bottle count.
        return new int[]{count, cellar};
    }

    /**
     * Counts REVIEW rows joined through USER_VINTAGE.review_id to the review's local id, for the
     * current user only. A review linked from several user vintages is counted once per link.
     * longForQuery reads the first column of the first row, and the long is narrowed to int.
     */
    public static int countUserReviews() {
        StringBuilder sb = new StringBuilder("SELECT count(*) FROM REVIEW r JOIN USER_VINTAGE uv ON uv.review_id=r.local_id WHERE uv.user_id = ");
        sb.append(CoreApplication.getCurrentUserId());

        return (int) DatabaseUtils.longForQuery(DaoProvider.getDaoSession().sqliteDatabase, sb.toString(), null);
    }

    /**
     * COUNT(distinct vintage_id) means a vintage wishlisted in several of the user's rows counts
     * once. Rows whose wishlisted_at is NULL are excluded.
     */
    public static int countWishlistedVintages() {
        String q = "SELECT COUNT(distinct " + UserVintageDao.Properties.Vintage_id.columnName + ") as count FROM "
                + "USER_VINTAGE" + " WHERE "
                + UserVintageDao.Properties.Wishlisted_at.columnName + " IS NOT NULL AND " + UserVintageDao.Properties.User_id.columnName + " = " + CoreApplication.getCurrentUserId();
        return (int) DatabaseUtils.longForQuery(DaoProvider.getDaoSession().sqliteDatabase, q, null);
    }

    /** How many users the current user follows, from the stored relationships. */
    public static int getFollowingsCount() {
        // The only condition is the is_followed_by_me flag; no user id is applied. count() asks
        // the database for a row count rather than loading entities.
        return (int) DaoProvider.getDaoSession().getUserRelationshipDao().queryBuilder()
                .where(UserRelationshipDao.Properties.Is_followed_by_me.eq(true)).count();
    }

    /**
     * Returns SQL text without running it; userId, filter and sortOrder are pasted in as raw SQL.
     * Both filter and sortOrder are WHERE conditions, not ordering. They are joined by AND only
     * when both are non-empty: "A" and "B" give "A AND B", "" and "B" give "B", and "A" and ""
     * give "A". sortOrder is also placed inside the LATEST subquery, so it may only use aliases
     * defined in the join clause. The filter is applied only in the outer query.
     */
    public static String buildUserVintageQuery(Resources resources, SectionType sectionType, String sortOrder, final String filter, long userId, boolean onlyWithOneVarietal) {
        // condition for the outer query: filter followed by sortOrder
        String combinedFilter = new StringBuilder(filter)
                .append(!TextUtils.isEmpty(filter) && !TextUtils.isEmpty(sortOrder) ? " AND " : "")
                .append(sortOrder)
                .toString();

        // restricts the grape join to wines with a single grape
        final String varietalJoin;
        // With the flag set, an INNER join keeps only wines whose id appears exactly once in
        // GRAPE_TO_WINE. Example: wine 5 with grapes 1 and 2 has a count of 2, so its rows are
        // dropped. Rows with no grape also fail, because GTW is NULL. The join references GTW, so
        // it must stay after the GRAPE_TO_WINE join in the clause.
        if (!onlyWithOneVarietal) {
            varietalJoin = "";
        } else {
            varietalJoin = " INNER JOIN (SELECT " + GrapeToWineDao.Properties.WineId.columnName + " FROM " + "GRAPE_TO_WINE"
                    + " as GTWINNERJOINPARENTHESIS GROUP BY " + GrapeToWineDao.Properties.WineId.columnName
                    + " HAVING COUNT(" + GrapeToWineDao.Properties.WineId.columnName + ") = 1) as GTWINNERJOIN on GTW." + GrapeToWineDao.Properties.WineId.columnName
                    + " = GTWINNERJOIN." + GrapeToWineDao.Properties.WineId.columnName;
        }

        // This one clause is used twice, once in the outer query and once in the LATEST subquery.
        // The aliases (UV, V, W, W2, R, C, VS, WS, PA, M, R2, P, D, LW, A, ACS and others) must
        // stay unique and must match every expression built below. All joins are LEFT, so user
        // vintages with missing catalog data survive. One-to-many tables such as FOOD_TO_WINE,
        // GRAPE_TO_WINE, PRICE_AVAILABILITY and ACTIVITY multiply rows, which is why the query
        // ends with GROUP BY on the local id.
        String joins = " LEFT JOIN VINTAGE V ON V." + VintageDao.Properties.Id.columnName + " = UV." + UserVintageDao.Properties.Vintage_id.columnName
                + " LEFT JOIN " + "WINE" + " W ON W." + WineDao.Properties.Id.columnName + " = V." + VintageDao.Properties.Wine_id.columnName
                + " LEFT JOIN " + "WINERY" + " W2 ON W2." + WineryDao.Properties.Id.columnName + " = W." + WineDao.Properties.Winery_id.columnName

                + " LEFT JOIN " + "REGION" + " R ON R." + RegionDao.Properties.Id.columnName + " = W." + WineDao.Properties.Region_id.columnName

                + " LEFT JOIN " + "CORRECTIONS" + " C ON C." + CorrectionsDao.Properties.UserVintageId.columnName + " = UV." + UserVintageDao.Properties.Local_id.columnName
                + " LEFT JOIN " + "GRAPE_TO_CORRECTIONS" + " GTC ON GTC." + GrapeToCorrectionsDao.Properties.CorrectionsId.columnName + " = C." + CorrectionsDao.Properties.UserVintageId.columnName

                + " LEFT JOIN " + "VINTAGE_STATISTICS" + " VS ON VS." + VintageStatisticsDao.Properties.Id.columnName + " = V." + VintageDao.Properties.Id.columnName
                + " LEFT JOIN " + "WINE_STATISTICS" + " WS ON WS." + WineStatisticsDao.Properties.Id.columnName + " = W." + WineDao.Properties.Id.columnName

                + " LEFT JOIN " + "PRICE_AVAILABILITY" + " PA ON PA." + PriceAvailabilityDao.Properties.VintageId.columnName + " = V." + VintageDao.Properties.Id.columnName
                + " LEFT JOIN " + "MARKET_PRICE" + " MP ON MP." + MarketPriceDao.Properties.Id.columnName + " = PA." + PriceAvailabilityDao.Properties.Market_price_id.columnName
                + " LEFT JOIN " + "MEDIAN" + " M ON M." + MedianDao.Properties.Id.columnName + " = PA." + PriceAvailabilityDao.Properties.Median_id.columnName
                + " LEFT JOIN " + "REVIEW" + " R2 ON R2." + ReviewDao.Properties.Local_id.columnName + " = UV." + UserVintageDao.Properties.Review_id.columnName
                + " LEFT JOIN " + "USER" + " U ON U." + UserDao.Properties.Id.columnName + " = R2." + ReviewDao.Properties.UserId.columnName
                + " LEFT JOIN " + "FOOD_TO_WINE" + " FTW ON W." + WineDao.Properties.Id.columnName + " = FTW." + FoodToWineDao.Properties.WineId.columnName
                + " LEFT JOIN " + "GRAPE_TO_WINE" + " GTW ON W." + WineDao.Properties.Id.columnName + " = GTW." + GrapeToWineDao.Properties.WineId.columnName
                + varietalJoin

                + " LEFT JOIN " + "PRICE" + " P ON UV." + UserVintageDao.Properties.Price_id.columnName + " = P." + PriceDao.Properties.Id.columnName
                + " LEFT JOIN " + "PLACE" + " P2 ON P2." + PlaceDao.Properties.Local_id.columnName + " = P." + PriceDao.Properties.LocationId.columnName
                + " LEFT JOIN " + "LABEL_SCAN" + " LS ON LS." + LabelScanDao.Properties.Local_id.columnName + " = UV." + UserVintageDao.Properties.Local_label_id.columnName
                + " LEFT JOIN " + "PLACE" + " PL ON PL." + PlaceDao.Properties.Local_id.columnName + " = UV." + UserVintageDao.Properties.Scan_location_id.columnName
                + " LEFT JOIN " + "DRINKING_WINDOW" + " D ON D." + DrinkingWindowDao.Properties.Id.columnName + " = UV." + UserVintageDao.Properties.Drinking_window_id.columnName
                + " LEFT JOIN " + "LIGHT_WINERY" + " LW ON LW." + LightWineryDao.Properties.Id.columnName + " = W." + WineDao.Properties.Id.columnName
                + " LEFT JOIN " + "ACTIVITY" + " A ON A." + ActivityDao.Properties.Object_id.columnName + " = UV." + UserVintageDao.Properties.Id.columnName
                + " LEFT JOIN " + "ACTIVITY_STATISTICS" + " ACS ON ACS." + ActivityStatisticsDao.Properties.Id.columnName + " = A." + ActivityDao.Properties.Id.columnName;

        final String sectionFormat;
        // The case labels are enum ordinals, so they depend on the declaration order of
        // SectionType constants. Reordering the enum changes which expression is chosen. Ordinal
        // 6, and any ordinal above 7, falls into the default drinking-window branch.
        switch (sectionType.ordinal()) {
            // Ordinal 0 yields a NULL section for every row, so no section headers are produced.
            case 0:
                sectionFormat = "NULL";
                break;
            // Ordinals 1 and 2 share the same price bands. The bands default to 100, 500 and 1000
            // when the provider returns null.
            case 1:
            case 2:
                PriceRange priceRange = PriceRangeProvider.getPriceRange();
                int cheapRange = 100;
                int moderateRange = 500;
                int expensiveRange = 1000;
                if (priceRange != null) {
                    // The fields are read in order, so a failure keeps any values already
                    // assigned. Example: if defaults is present but price_range is null, cheap and
                    // moderate come from the provider and expensive stays 1000.
                    try {
                        cheapRange = priceRange.defaults.minimum;
                        moderateRange = priceRange.defaults.maximum;
                        expensiveRange = priceRange.price_range.maximum;
                    } catch (Exception e) {
                        // use default
                    }
                }

                // The price per bottle actually paid (amount divided by bottle quantity) is
                // checked first, then the median price; the first matching band wins. Example with
                // the defaults: 1200 paid for 2 bottles gives 600, so the label is '< 1000'.
                // Without a price row, or when bottle quantity is 0 (SQLite division by zero gives
                // NULL), every P comparison is NULL and the median is used instead. With neither
                // price available, the row gets the localized label.
                sectionFormat = "CASE"
                        + " WHEN P.AMOUNT / P.BOTTLE_QUANTITY < " + cheapRange + " THEN '< " + cheapRange + "'"
                        + " WHEN P.AMOUNT / P.BOTTLE_QUANTITY < " + moderateRange + " THEN '< " + moderateRange + "'"
                        + " WHEN P.AMOUNT / P.BOTTLE_QUANTITY < " + expensiveRange + " THEN '< " + expensiveRange + "'"
                        + " WHEN P.AMOUNT / P.BOTTLE_QUANTITY >= " + expensiveRange + " THEN '>= " + expensiveRange + "'"
                        + " WHEN M.AMOUNT < " + cheapRange + " THEN '< " + cheapRange + "' "
                        + " WHEN M.AMOUNT < " + moderateRange + " THEN '< " + moderateRange + "' "
                        + " WHEN M.AMOUNT < " + expensiveRange + " THEN '< " + expensiveRange + "' "
                        + " WHEN M.AMOUNT >= " + expensiveRange + " THEN '>= " + expensiveRange + "' "
                        + " ELSE " + DatabaseUtils.sqlEscapeString(resources.getString(R.string.without_verified_price_section))
                        + " END";
                break;
            case 3:
                // Ordinal 3 buckets the vintage average rating by truncating it to an integer, so
                // 4.7 becomes 4. A NULL or 0 average gets the localized no-average label.
                sectionFormat = "CASE WHEN VS." + VintageStatisticsDao.Properties.Ratings_average.columnName + " IS NULL OR VS." + VintageStatisticsDao.Properties.Ratings_average.columnName + " IS 0 THEN " + DatabaseUtils.sqlEscapeString(resources.getString(R.string.without_average_rating)) + " ELSE cast(VS." + VintageStatisticsDao.Properties.Ratings_average.columnName + " AS int) END";
                break;
            case 4:
                // Ordinal 4 uses the same truncation, applied to the user's own review rating, so
                // a rating of 3.5 becomes section 3.
                sectionFormat = "CASE WHEN R2." + ReviewDao.Properties.Rating.columnName + " IS NULL OR R2." + ReviewDao.Properties.Rating.columnName + " IS 0 THEN " + DatabaseUtils.sqlEscapeString(resources.getString(R.string.without_rating)) + " ELSE cast(R2." + ReviewDao.Properties.Rating.columnName + " AS int) END";
                break;
            case 5:
                // Ordinal 5 takes the first character of the first non-empty name. The order is
                // corrected winery name, then light winery, then winery, then the wine's own name;
                // for example "Barolo" gives 'B'. Empty strings are skipped here, unlike in the
                // winery uni column below.
                sectionFormat = "SUBSTR( CASE WHEN C.WINERY_NAME IS NOT NULL AND C.WINERY_NAME IS NOT '' THEN C.WINERY_NAME WHEN LW.NAME IS NOT NULL AND LW.NAME IS NOT '' THEN LW.NAME WHEN W2.NAME IS NOT NULL AND W2.NAME IS NOT '' THEN W2.NAME ELSE W." + WineDao.Properties.Name.columnName + " END, 1, 1)";
                break;
            case 7:
                // Ordinal 7 uses a non-empty corrected year first. A corrected year set to ''
                // gives '' when the wine's vintage type is NULL, or the unspecified label when it
                // is 0. Any other type falls through to the vintage year checks, which apply the
                // same type rules. Example: a corrected year of '', type 1 and V.Year 2015 reach
                // the fourth branch and give 2015.
                sectionFormat = "CASE "
                        + " WHEN (C." + CorrectionsDao.Properties.Vintage_year.columnName + " IS NOT NULL AND C." + CorrectionsDao.Properties.Vintage_year.columnName + " IS NOT '') THEN C." + CorrectionsDao.Properties.Vintage_year.columnName
                        + " WHEN ((C." + CorrectionsDao.Properties.Vintage_year.columnName + " IS NOT NULL AND C." + CorrectionsDao.Properties.Vintage_year.columnName + " IS '')"
                        + " AND (W." + WineDao.Properties.Vintage_type.columnName + " IS NULL)) THEN ''"
                        + " WHEN ((C." + CorrectionsDao.Properties.Vintage_year.columnName + " IS NOT NULL AND C." + CorrectionsDao.Properties.Vintage_year.columnName + " IS '')"
                        + " AND (W." + WineDao.Properties.Vintage_type.columnName + " = 0)) THEN " + DatabaseUtils.sqlEscapeString(resources.getString(R.string.unspecified))
                        + " WHEN (V." + VintageDao.Properties.Year.columnName + " IS NOT NULL AND V." + VintageDao.Properties.Year.columnName + " IS NOT '') THEN V." + VintageDao.Properties.Year.columnName
                        + " WHEN ((V." + VintageDao.Properties.Year.columnName + " IS NULL OR V." + VintageDao.Properties.Year.columnName + " IS '')"
                        + " AND (W." + WineDao.Properties.Vintage_type.columnName + " IS NULL)) THEN ''"
                        + " WHEN ((V." + VintageDao.Properties.Year.columnName + " IS NULL OR V." + VintageDao.Properties.Year.columnName + " IS '')"
                        + " AND (W." + WineDao.Properties.Vintage_type.columnName + " = 0)) THEN " + DatabaseUtils.sqlEscapeString(resources.getString(R.string.unspecified))
                        + " ELSE V." + VintageDao.Properties.Year.columnName
                        + " END";
                break;
            default:
                // Branch order matters. With current year Y, drink now needs a start before Y and
                // an end of Y or Y+1. An end before Y is too late unless the start is after Y,
                // which is too early, and a user vintage with no drinking window gets the unknown
                // label. The year comes from the device calendar.
                int currentYear = Calendar.getInstance().get(Calendar.YEAR);

                // Worked example with Y = 2024. A window of 2020–2025 is drink now. A window of
                // 2024–2030 fails the first test (the start is not before Y) and is within the
                // window. A window of 2020–2030 has an end outside 2024–2025, so it is also within
                // the window. A start of 2026 is too early and an end of 2022 is too late. With no
                // D row every comparison is NULL, so the unknown label applies.
                StringBuilder sb = new StringBuilder("CASE");
                sb.append(" WHEN ").append("D.").append(DrinkingWindowDao.Properties.Start_year.columnName).append(" < ").append(currentYear);
                sb.append(" AND ").append("D.").append(DrinkingWindowDao.Properties.End_year.columnName).append(" BETWEEN ").append(currentYear).append(" AND ").append(currentYear + 1);
                sb.append(" THEN ").append(DatabaseUtils.sqlEscapeString(resources.getString(R.string.drink_now_section)));
                sb.append(" WHEN ").append("D.").append(DrinkingWindowDao.Properties.Start_year.columnName).append(" <= ").append(currentYear);
                sb.append(" AND ").append("D.").append(DrinkingWindowDao.Properties.End_year.columnName).append(" >= ").append(currentYear);
                sb.append(" THEN ").append(DatabaseUtils.sqlEscapeString(resources.getString(R.string.within_drinking_window_section)));
                sb.append(" WHEN ").append("D.").append(DrinkingWindowDao.Properties.Start_year.columnName).append(" > ").append(currentYear);
                sb.append(" THEN ").append(DatabaseUtils.sqlEscapeString(resources.getString(R.string.too_early_section)));
                sb.append(" WHEN ").append("D.").append(DrinkingWindowDao.Properties.End_year.columnName).append(" < ").append(currentYear);
                sb.append(" THEN ").append(DatabaseUtils.sqlEscapeString(resources.getString(R.string.too_late_section)));
                sb.append(" ELSE ").append(DatabaseUtils.sqlEscapeString(resources.getString(R.string.unknown_section)));
                sb.append(" END");

                sectionFormat = sb.toString();
                break;
        }

        // A correction wins whenever it is not NULL, even when it is an empty string. So a
        // corrected year of '' shows as '' here, while the year section above treats it
        // separately.
        String vintageYearUniColumnFormat = "CASE "
                + " WHEN C." + CorrectionsDao.Properties.Vintage_year.columnName + " IS NOT NULL THEN C." + CorrectionsDao.Properties.Vintage_year.columnName
                + " ELSE V." + VintageDao.Properties.Year.columnName
                + " END";

        // The corrected wine name replaces the catalog name only when it is non-NULL; an empty
        // correction still wins.
        String wineNameUniColumnFormat = "CASE "
                + " WHEN C." + CorrectionsDao.Properties.Wine_name.columnName + " IS NOT NULL THEN C." + CorrectionsDao.Properties.Wine_name.columnName
                + " ELSE W." + WineDao.Properties.Name.columnName
                + " END";

        // Precedence is correction, then light winery, then winery. Only NULL is skipped, so an
        // empty corrected name blanks the column, whereas the initial-letter section would skip
        // it.
        String wineryNameUniColumnFormat = "CASE "
                + " WHEN C." + CorrectionsDao.Properties.Winery_name.columnName + " IS NOT NULL THEN C." + CorrectionsDao.Properties.Winery_name.columnName
                + " WHEN LW." + LightWineryDao.Properties.Name.columnName + " IS NOT NULL THEN LW." + LightWineryDao.Properties.Name.columnName
                + " ELSE W2." + WineryDao.Properties.Name.columnName
                + " END";

        // The region name uses the same correction, then light winery, then catalog precedence,
        // with the catalog value coming through the wine's region.
        String regionNameUniColumnFormat = "CASE "
                + " WHEN C." + CorrectionsDao.Properties.Region_name.columnName + " IS NOT NULL THEN C." + CorrectionsDao.Properties.Region_name.columnName
                + " WHEN LW." + LightWineryDao.Properties.Region.columnName + " IS NOT NULL THEN LW." + LightWineryDao.Properties.Region.columnName
                + " ELSE R." + RegionDao.Properties.Name.columnName
                + " END";

        // The country follows the same precedence as the region name, falling back to the country
        // stored on the wine's region.
        String countryCodeFormat = "CASE "
                + " WHEN C." + CorrectionsDao.Properties.Country.columnName + " IS NOT NULL THEN C." + CorrectionsDao.Properties.Country.columnName
                + " WHEN LW." + LightWineryDao.Properties.Country.columnName + " IS NOT NULL THEN LW." + LightWineryDao.Properties.Country.columnName
                + " ELSE R." + RegionDao.Properties.Country.columnName
                + " END";

        // When the vintage statistics status equals the string form of BELOW_THRESHOLD, the
        // wine-level average is used instead. Otherwise the vintage average is used; with no VS
        // row both the status test and the average are NULL.
        String ratingsAverageUniColumnFormat = "CASE "
                + " WHEN VS." + VintageStatisticsDao.Properties.Status.columnName + " = '" + StatisticsStatus.BELOW_THRESHOLD + "' THEN WS." + WineStatisticsDao.Properties.Ratings_average.columnName
                + " ELSE VS." + VintageStatisticsDao.Properties.Ratings_average.columnName
                + " END";

        // The same column list feeds both the outer SELECT and the LATEST subquery. ACTION picks
        // the first event whose timestamp is at most 60000 after created_at, in the order scan,
        // review, wishlist, cellar. Example: a scan 30000 after creation gives WAS_SCANNED even if
        // the user also rated within that time. A negative difference also qualifies, and a NULL
        // timestamp skips its branch. IMAGE prefers the label scan image. PRICE_AMOUNT_UNI is the
        // price per bottle paid, otherwise the median.
        String columns = columnAlias("UV." + UserVintageDao.Properties.Local_id.columnName, CustomColumns._id)
                + columnAlias(sectionFormat, CustomColumns.SECTION)
                + columnAlias(vintageYearUniColumnFormat, CustomColumns.VINTAGE_YEAR_UNI)
                + columnAlias(wineNameUniColumnFormat, CustomColumns.WINE_NAME_UNI)
                + columnAlias(wineryNameUniColumnFormat, CustomColumns.WINERY_NAME_UNI)
                + columnAlias(regionNameUniColumnFormat, CustomColumns.REGION_NAME_UNI)
                + columnAlias(countryCodeFormat, CustomColumns.COUNTRY_CODE)
                + columnAlias("VS." + VintageStatisticsDao.Properties.Ratings_average.columnName, CustomColumns.VINTAGE_STATISTICS_AVG_RATING)
                + columnAlias(ratingsAverageUniColumnFormat, CustomColumns.STATISTICS_RATINGS_AVERAGE_UNI)
                + columnAlias("M." + MedianDao.Properties.Amount.columnName, CustomColumns.MEDIAN_AMOUNT)
                + columnAlias("M." + MedianDao.Properties.Type.columnName, CustomColumns.MEDIAN_TYPE)
                + columnAlias("MP." + MarketPriceDao.Properties.Id.columnName, CustomColumns.MARKET_PRICE_ID)
                + columnAlias("MP." + MarketPriceDao.Properties.Amount.columnName, CustomColumns.MARKET_PRICE_AMOUNT)
                + columnAlias("MP." + MarketPriceDao.Properties.Type.columnName, CustomColumns.MARKET_PRICE_TYPE)
                + columnAlias("PA." + PriceAvailabilityDao.Properties.Currency.columnName, CustomColumns.CURRENCY)
                + columnAlias("R2." + ReviewDao.Properties.Id.columnName, CustomColumns._REVIEW_ID)
                + columnAlias("R2." + ReviewDao.Properties.Local_id.columnName, CustomColumns.LOCAL_REVIEW_ID)
                + columnAlias("R2." + ReviewDao.Properties.Note.columnName, CustomColumns.REVIEW_NOTE)
                + columnAlias("R2." + ReviewDao.Properties.Created_at.columnName, CustomColumns.REVIEW_DATE)
                + columnAlias("R2." + ReviewDao.Properties.Rating.columnName, CustomColumns.REVIEW_RATING)
                + columnAlias("R2." + ReviewDao.Properties.ActivityId.columnName, CustomColumns.REVIEW_ACTIVITY_ID)
                + columnAlias("ACS." + ActivityStatisticsDao.Properties.Comments_count.columnName, CustomColumns.ACTIVITY_STATISTICS_COMMENTS_COUNT)
                + columnAlias("ACS." + ActivityStatisticsDao.Properties.Likes_count.columnName, CustomColumns.ACTIVITY_STATISTICS_LIKES_COUNT)
                + columnAlias("U." + UserDao.Properties.Image_id.columnName, CustomColumns.USER_IMAGE)
                + columnAlias("U." + UserDao.Properties.Is_featured.columnName, CustomColumns.FEATURED)
                + columnAlias("PL." + PlaceDao.Properties.Name.columnName, CustomColumns.PLACE_NAME)
                + columnAlias("P." + PriceDao.Properties.Amount.columnName, CustomColumns.PRICE_AMOUNT)
                + columnAlias("P." + PriceDao.Properties.Bottle_quantity.columnName, CustomColumns.PRICE_BOTTLE_QUANTITY)
                + columnAlias("P." + PriceDao.Properties.Currency.columnName, CustomColumns.PRICE_CURRENCY)
                + columnAlias("P2." + PlaceDao.Properties.Name.columnName, CustomColumns.PRICE_PLACE_NAME)
                + columnAlias("CASE "
                + " WHEN (UV." + UserVintageDao.Properties.Scanned_at.columnName + " - UV." + UserVintageDao.Properties.Created_at.columnName + ") <= " + 60 * 1000 + " THEN '" + ActionType.WAS_SCANNED + "'"
                + " WHEN (R2." + ReviewDao.Properties.Created_at.columnName + " - UV." + UserVintageDao.Properties.Created_at.columnName + ") <= " + 60 * 1000 + " THEN '" + ActionType.WAS_RATED + "'"
                + " WHEN (UV." + UserVintageDao.Properties.Wishlisted_at.columnName + " - UV." + UserVintageDao.Properties.Created_at.columnName + ") <= " + 60 * 1000 + " THEN '" + ActionType.WAS_WISHLISTED + "'"
                + " WHEN (UV." + UserVintageDao.Properties.Cellared_at.columnName + " - UV." + UserVintageDao.Properties.Created_at.columnName + ") <= " + 60 * 1000 + " THEN '" + ActionType.WAS_ADDED_CELLAR + "'"
                + " ELSE '" + ActionType.WAS_ADDED + "'"
                + " END", CustomColumns.ACTION)
                + columnAlias("CASE "
                + " WHEN LS." + LabelScanDao.Properties.Image_id.columnName + " IS NOT NULL THEN LS." + LabelScanDao.Properties.Image_id.columnName
                + " ELSE V." + VintageDao.Properties.Image_id.columnName
                + " END", CustomColumns.IMAGE)
                + columnAlias("D." + DrinkingWindowDao.Properties.Start_year.columnName, CustomColumns.DRINKING_WINDOW_START_YEAR)
                + columnAlias("D." + DrinkingWindowDao.Properties.End_year.columnName, CustomColumns.DRINKING_WINDOW_END_YEAR)
                + columnAlias("LS." + LabelScanDao.Properties.Match_status.columnName, CustomColumns.MATCH_STATUS)
                + columnAlias("LS." + LabelScanDao.Properties.Upload_status.columnName, CustomColumns.UPLOAD_STATUS)
                + columnAlias("CASE "
                + " WHEN P." + PriceDao.Properties.Amount.columnName + " IS NOT NULL THEN P." + PriceDao.Properties.Amount.columnName + " / P." + PriceDao.Properties.Bottle_quantity.columnName
                + " ELSE M." + MedianDao.Properties.Amount.columnName
                + " END", CustomColumns.PRICE_AMOUNT_UNI)
                + columnAlias("W." + WineDao.Properties.Vintage_type.columnName, CustomColumns.VINTAGE_TYPE)
                + " UV.*";

        // Each outer row joins to LATEST, which groups the user's rows by vintage id and carries
        // MAX review id and MAX user vintage id. Example: rows with ids 10 and 12 for vintage 3
        // both get latest_user_vintage 12, so callers can tell which row is newest. LATEST applies
        // userId and sortOrder but not filter. The final GROUP BY on the local id collapses join
        // fan-out to one row per user vintage.
        Locale locale = CoreApplication.locale;
        String sql = "SELECT" + columns
                + " FROM " + "USER_VINTAGE" + " UV"
                + joins

                // latest review and latest user vintage of each vintage
                + " LEFT JOIN (SELECT UV." + UserVintageDao.Properties.Vintage_id.columnName
                + " AS VINTAGE_ID, MAX(UV." + UserVintageDao.Properties.Review_id.columnName + ") as latest_review_id, MAX(UV." + UserVintageDao.Properties.Id.columnName + ") as latest_user_vintage, "
                + columns
                + " FROM  " + "USER_VINTAGE" + " AS UV"
                + joins
                + " WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = " + userId + (TextUtils.isEmpty(sortOrder) ? "" : " AND " + sortOrder)
                + " GROUP BY UV." + UserVintageDao.Properties.Vintage_id.columnName
                + ") as LATEST on UV." + UserVintageDao.Properties.Vintage_id.columnName + " = LATEST.VINTAGE_ID"
                + " WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = " + userId
                + (TextUtils.isEmpty(combinedFilter) ? "" : " AND ") + combinedFilter
                + " GROUP BY UV." + UserVintageDao.Properties.Local_id.columnName;
        return sql;
    }

    /**
     * Returns only the current user's rows that have a scan time, newest created first, capped at
     * 50 rows.
     */
    public static List<UserVintage> getRecentUserVintages() {
        return DaoProvider.getUserVintageDao().queryBuilder()
                .where(UserVintageDao.Properties.User_id.eq(CoreApplication.getCurrentUserId()), UserVintageDao.Properties.Scanned_at.isNotNull())
                .orderDesc(UserVintageDao.Properties.Created_at)
                .limit(50)
                .list();
    }

    /**
     * The clause is appended after the DAO's own select over USER_VINTAGE, which the T. references
     * rely on being aliased T. Because the WHERE tests R.rating >= 4, user vintages without a
     * review are dropped despite the LEFT JOIN. Rows with no vintage id are excluded. Results run
     * newest review first, with no limit.
     */
    public static List<UserVintage> getTopRatedUserVintages() {
        StringBuilder builder = new StringBuilder(" LEFT JOIN ");
        builder.append("REVIEW").append(" R ON R.").append(ReviewDao.Properties.Local_id.columnName).append(" = T.").append(UserVintageDao.Properties.Review_id.columnName);
        builder.append(" WHERE ").append("R.").append(ReviewDao.Properties.Rating.columnName).append(" >= 4");
        builder.append(" AND ").append("T.").append(UserVintageDao.Properties.Vintage_id.columnName).append(" IS NOT NULL ");
        builder.append(" AND ").append("T.").append(UserVintageDao.Properties.User_id.columnName).append(" = ").append(CoreApplication.getCurrentUserId());
        builder.append(" ORDER BY ").append("R.").append(ReviewDao.Properties.Created_at.columnName).append(" DESC ");

        return DaoProvider.getUserVintageDao().queryRaw(builder.toString());
    }
}

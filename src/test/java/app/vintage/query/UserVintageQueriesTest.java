/*
 * Robolectric tests that store UserVintage, Review, Wine, Vintage, GrapeToWine and DrinkingWindow
 * rows through DaoProvider, then check UserVintageQueries' counts and lists and the SQL that
 * buildUserVintageQuery produces. Before each test, the current user is set to id 7, which the
 * queries are expected to filter on. The userVintage helper inserts its row at once, so any setter
 * called afterwards needs update() to reach the database. rows() runs the built SQL through
 * DaoProvider.rawQuery and collects the _id column in cursor order.
 */
package app.vintage.query;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.DrinkingWindow;
import com.soltator.databasemanager.vivinomodels.GrapeToWine;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.restmanager.vivinomodels.UserBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.network.ApiClient;
import database.DaoProvider;
import section.SectionType;

@RunWith(RobolectricTestRunner.class)
public class UserVintageQueriesTest {

    /**
     * The signed-in user's id. Rows stored for user 8 check that other users' data is left out.
     */
    private static final long USER = 7;

    /**
     * Inserts the row straight away so that callers can read getLocal_id() afterwards, for example
     * to link a review to it.
     */
    private static UserVintage userVintage(long user, long vintage, int cellar, long created) {
        UserVintage uv = new UserVintage();
        uv.setUser_id(user);
        uv.setVintage_id(vintage);
        uv.setCellar_count(cellar);
        uv.setCreated_at(new Date(created));
        DaoProvider.getUserVintageDao().insert(uv);
        return uv;
    }

    /**
     * The review is inserted so that it has a local id, which a user's wine can then store as its
     * review_id.
     */
    private static Review review(float rating, long created) {
        Review review = new Review();
        review.setRating(rating);
        review.setCreated_at(new Date(created));
        DaoProvider.getReviewDao().insert(review);
        return review;
    }

    /**
     * Sets ApiClient's current user to USER before each test.
     */
    @Before
    public void signIn() {
        UserBackend user = new UserBackend();
        user.id = USER;
        ApiClient.setCurrentUser(user);
    }

    @Test
    public void countsOnlyTheCurrentUsersRows() {
        userVintage(USER, 1, 2, 1000);
        userVintage(USER, 3, 1, 2000);
        UserVintage wished = userVintage(USER, 4, 0, 3000);
        wished.setWishlisted_at(new Date(3000));
        wished.update();
        UserVintage wishedAgain = userVintage(USER, 4, 0, 4000);
        wishedAgain.setWishlisted_at(new Date(4000));
        wishedAgain.setReview_id(review(4.5f, 4000).getLocal_id());
        wishedAgain.update();
        userVintage(8, 5, 6, 5000).setReview_id(review(3f, 5000).getLocal_id());

        // The expected {2, 3} matches the user's two rows with bottles (vintages 1 and 3) and
        // their 2 + 1 bottles. User 8's 6 bottles are not counted.
        assertArrayEquals(new int[]{2, 3}, UserVintageQueries.getCellarCounts());
        // Both wishlisted rows are for vintage 4 and count as one, so the count is 1.
        assertEquals(1, UserVintageQueries.countWishlistedVintages());
        // Only the user's reviewed row counts. The review made for user 8's row is left out.
        assertEquals(1, UserVintageQueries.countUserReviews());
    }

    @Test
    public void listsRecentScansAndTopRatedWines() {
        UserVintage older = userVintage(USER, 1, 0, 1000);
        UserVintage newer = userVintage(USER, 2, 0, 2000);
        UserVintage rated = userVintage(USER, 3, 0, 3000);
        // Only older and newer get a scan time, so rated is not among the recent scans.
        for (UserVintage uv : new UserVintage[]{older, newer}) {
            uv.setScanned_at(uv.getCreated_at());
            uv.update();
        }
        rated.setReview_id(review(4f, 3000).getLocal_id());
        rated.update();
        newer.setReview_id(review(3.5f, 2000).getLocal_id());
        newer.update();

        List<UserVintage> recent = UserVintageQueries.getRecentUserVintages();
        assertEquals(2, recent.size());
        // The 2000 scan comes before the 1000 scan: the most recent comes first.
        assertEquals(newer.getLocal_id(), recent.get(0).getLocal_id());
        List<UserVintage> topRated = UserVintageQueries.getTopRatedUserVintages();
        // newer also has a 3.5 review, but only the row rated 4 is expected among the top rated.
        assertEquals(1, topRated.size());
        assertEquals(rated.getLocal_id(), topRated.get(0).getLocal_id());
    }

    /**
     * Stores wine wineId with vintage wineId * 10, a GrapeToWine link for each grape, and the
     * user's wine of that vintage. For example, wineWithGrapes(2, 2, 5) makes vintage 20 with two
     * grape links.
     */
    private static long wineWithGrapes(long wineId, long... grapes) {
        Wine wine = new Wine();
        wine.setId(wineId);
        DaoProvider.getDaoSession().getWineDao().insert(wine);
        Vintage vintage = new Vintage();
        vintage.setId(wineId * 10);
        vintage.setWine_id(wineId);
        DaoProvider.getVintageDao().insert(vintage);
        for (long grape : grapes) {
            DaoProvider.getDaoSession().getGrapeToWineDao().insert(new GrapeToWine(null, wineId, grape));
        }
        return userVintage(USER, wineId * 10, 0, wineId).getLocal_id();
    }

    private static List<Long> rows(boolean onlyWithOneVarietal) {
        // The two empty strings are passed as they stand for LATEST_WINES. The last argument
        // decides whether wines with more than one grape are filtered out.
        String sql = UserVintageQueries.buildUserVintageQuery(CoreApplication.instance.getResources(),
                SectionType.LATEST_WINES, "", "", USER, onlyWithOneVarietal);
        List<Long> ids = new ArrayList<>();
        // try-with-resources closes the cursor even if a read fails.
        try (Cursor cursor = DaoProvider.rawQuery(sql)) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
            }
        }
        return ids;
    }

    @Test
    public void onlyWithOneVarietalKeepsSingleGrapeWines() {
        long varietal = wineWithGrapes(1, 2);
        long blend = wineWithGrapes(2, 2, 5);

        // The varietal has one grape link and the blend has two, so the filter keeps only the
        // varietal. Without it, both come back, with the varietal first.
        assertEquals(List.of(varietal), rows(true));
        assertEquals(List.of(varietal, blend), rows(false));
    }

    /** A drinking window that started and ended in past years is too late, not drink now. */
    @Test
    public void aDrinkingWindowThatEndedLastYearIsTooLate() {
        // The window runs from three years ago to last year, counted from the current year, so the
        // expectation holds whenever the test runs.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        DrinkingWindow window = new DrinkingWindow(null, year - 3, year - 1);
        DaoProvider.getDaoSession().getDrinkingWindowDao().insert(window);
        UserVintage uv = userVintage(USER, 1, 0, 1000);
        uv.setDrinking_window_id(window.getId());
        uv.update();
        String sql = UserVintageQueries.buildUserVintageQuery(CoreApplication.instance.getResources(),
                SectionType.DRINKING_WINDOW, "", "", USER, false);
        try (Cursor cursor = DaoProvider.rawQuery(sql)) {
            cursor.moveToFirst();
            assertEquals(CoreApplication.instance.getString(soltator.web.app.R.string.too_late_section),
                    cursor.getString(cursor.getColumnIndexOrThrow("SECTION")));
        }
    }
}

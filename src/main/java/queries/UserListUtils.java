package queries;

import com.soltator.databasemanager.vivinomodels.FollowingReview;
import com.soltator.databasemanager.vivinomodels.FollowingReviewDao;
import com.soltator.databasemanager.vivinomodels.HelpfulReview;
import com.soltator.databasemanager.vivinomodels.HelpfulReviewDao;
import com.soltator.databasemanager.vivinomodels.LatestReview;
import com.soltator.databasemanager.vivinomodels.LatestReviewDao;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import cache.KeyedCache;
import database.DaoProvider;

/** The stored reviews of a wine by the users the signed-in user follows, and those users. */
public final class UserListUtils {
    public static final KeyedCache<Long, ReviewBackend> reviewCache = new KeyedCache<>(100);

    /** At most limit of the followed users who reviewed the wine, whose pictures its review tabs show. */
    public static List<User> loadTopUsers(long wineId, int limit) {
        return friendUsers(wineId, limit);
    }

    public static void saveHelpfulReviews(long wineId, List<ReviewBackend> reviews, Context context) {
        DaoProvider.getHelpfulReviewDao().queryBuilder().where(HelpfulReviewDao.Properties.WineId.eq(wineId)).buildDelete().executeDeleteWithoutDetachingEntities();
        for (Review review : store(wineId, reviews)) {
            DaoProvider.getHelpfulReviewDao().insert(new HelpfulReview(null, wineId, review.getLocal_id()));
        }
    }

    public static void saveLatestReviews(long wineId, List<ReviewBackend> reviews, Context context) {
        DaoProvider.getLatestReviewDao().queryBuilder().where(LatestReviewDao.Properties.WineId.eq(wineId)).buildDelete().executeDeleteWithoutDetachingEntities();
        for (Review review : store(wineId, reviews)) {
            DaoProvider.getLatestReviewDao().insert(new LatestReview(null, wineId, review.getLocal_id()));
        }
    }

    /**
     * Stores each review of the wine and its writer, and gives the stored reviews in the same order; a review whose
     * writer the signed-in user follows is also listed among the wine's followed reviews.
     */
    static List<Review> store(long wineId, List<ReviewBackend> reviews) {
        List<Review> stored = new ArrayList<>();
        if (reviews == null) return stored;
        for (ReviewBackend backend : reviews) {
            Long userId = backend.user != null ? location.LocationProvider.toUser(backend.user).getId() : null;
            Review known = DaoProvider.getReviewDao().queryBuilder().where(ReviewDao.Properties.Id.eq(backend.id)).unique();
            Review review = new Review(known != null ? known.getLocal_id() : null, backend.id, backend.note, backend.created_at, backend.rating, null, null, userId, null, null);
            DaoProvider.getReviewDao().insertOrReplace(review);
            stored.add(review);
            FollowingReviewDao following = DaoProvider.getDaoSession().getFollowingReviewDao();
            following.queryBuilder().where(FollowingReviewDao.Properties.ReviewId.eq(review.getLocal_id())).buildDelete().executeDeleteWithoutDetachingEntities();
            if (backend.user != null && backend.user.relationship != null && backend.user.relationship.getIs_followed_by_me()) {
                following.insert(new FollowingReview(null, review.getLocal_id(), wineId));
            }
        }
        return stored;
    }

    /** At most limit stored reviews of the wine that followed users wrote. */
    public static List<Review> friendReviews(long wineId, int limit) {
        List<Review> reviews = new ArrayList<>();
        for (FollowingReview following : DaoProvider.getDaoSession().getFollowingReviewDao().queryBuilder()
                .where(FollowingReviewDao.Properties.WineId.eq(wineId)).list()) {
            Review review = DaoProvider.getReviewDao().load(following.getReviewId());
            if (review != null && reviews.size() < limit) {
                reviews.add(review);
            }
        }
        return reviews;
    }

    /** At most limit of the followed users who reviewed the wine, each once. */
    public static List<User> friendUsers(long wineId, int limit) {
        Set<Long> ids = new LinkedHashSet<>();
        for (Review review : friendReviews(wineId, Integer.MAX_VALUE)) {
            ids.add(review.getUserId());
        }
        List<User> users = new ArrayList<>();
        for (Long id : ids) {
            User user = id == null ? null : DaoProvider.getUserDao().load(id);
            if (user != null && users.size() < limit) {
                users.add(user);
            }
        }
        return users;
    }

    /**
     * Keeps a review the backend sent for the wine: its writer is stored, the review is cached by
     * wine, and a followed user's review is also listed among the wine's followed reviews.
     */
    public static void setReview(ReviewBackend review, long userId, long wineId, boolean following) {
        if (review.user != null) {
            location.LocationProvider.toUser(review.user);
        }
        reviewCache.put(wineId, review);
        if (following) {
            Review stored = DaoProvider.getReviewDao().queryBuilder().where(ReviewDao.Properties.Id.eq(review.id)).unique();
            if (stored != null) {
                DaoProvider.getDaoSession().getFollowingReviewDao().insertOrReplace(new FollowingReview(null, stored.getLocal_id(), wineId));
            }
        }
    }
}

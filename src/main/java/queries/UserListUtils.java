package queries;

import com.soltator.databasemanager.vivinomodels.FollowingReview;
import com.soltator.databasemanager.vivinomodels.FollowingReviewDao;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cache.KeyedCache;
import database.DaoProvider;

/** The stored reviews of a wine by the users the signed-in user follows, and those users. */
public final class UserListUtils {
    public static final KeyedCache<Long, ReviewBackend> reviewCache = new KeyedCache<>(100);
    /** The wine's stored most helpful and latest reviews, by wine id, as the backend last sent them. */
    public static final Map<Long, List<Review>> helpfulReviews = new HashMap<>();
    public static final Map<Long, List<Review>> latestReviews = new HashMap<>();

    /** At most limit of the writers of the wine's most helpful reviews, each once. */
    public static List<User> loadTopUsers(long wineId, int limit) {
        List<User> users = new ArrayList<>();
        List<Review> reviews = helpfulReviews.get(wineId);
        if (reviews == null) return users;
        for (Review review : reviews) {
            User user = review.getUserId() == null ? null : DaoProvider.getUserDao().load(review.getUserId());
            if (user != null && !users.contains(user) && users.size() < limit) users.add(user);
        }
        return users;
    }

    public static void saveHelpfulReviews(long wineId, List<ReviewBackend> reviews, Context context) {
        helpfulReviews.put(wineId, store(reviews));
    }

    public static void saveLatestReviews(long wineId, List<ReviewBackend> reviews, Context context) {
        latestReviews.put(wineId, store(reviews));
    }

    /** Stores each review and its writer, and gives the stored reviews in the same order. */
    static List<Review> store(List<ReviewBackend> reviews) {
        List<Review> stored = new ArrayList<>();
        if (reviews == null) return stored;
        for (ReviewBackend backend : reviews) {
            Long userId = backend.user != null ? location.LocationProvider.toUser(backend.user).getId() : null;
            Review known = DaoProvider.getReviewDao().queryBuilder().where(ReviewDao.Properties.Id.eq(backend.id)).unique();
            Review review = new Review(known != null ? known.getLocal_id() : null, backend.id, backend.note, backend.created_at, backend.rating, null, null, userId, null, null);
            DaoProvider.getReviewDao().insertOrReplace(review);
            stored.add(review);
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
            DaoProvider.getDaoSession().getFollowingReviewDao().insertOrReplace(new FollowingReview(null, review.id, wineId));
        }
    }
}

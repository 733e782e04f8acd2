package queries;

import com.soltator.databasemanager.vivinomodels.FollowingReview;
import com.soltator.databasemanager.vivinomodels.FollowingReviewDao;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import cache.KeyedCache;
import database.DaoProvider;

/** The stored reviews of a wine by the users the signed-in user follows, and those users. */
public final class UserListUtils {
    public static final KeyedCache<Long, ReviewBackend> reviewCache = new KeyedCache<>(100);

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
}

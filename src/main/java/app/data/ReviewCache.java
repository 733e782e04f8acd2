package app.data;

import com.soltator.restmanager.vivinomodels.ReviewBackend;

import app.cache.MemoryCache;

/** The review shown for each vintage (by its id), kept while the app runs; signing out clears it. */
public class ReviewCache {
    public static final MemoryCache<Long, ReviewBackend> reviews = new MemoryCache<>();

    public void setReview(long vintageId, ReviewBackend review) {
        synchronized (reviews) {
            reviews.map.put(vintageId, review);
        }
    }

    public ReviewBackend getReview(long vintageId) {
        synchronized (reviews) {
            return reviews.map.get(vintageId);
        }
    }
}

package com.soltator.workers;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;

import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.jsonModels.SocialNetwork;

import app.network.ApiClient;

/**
 * Has the backend post a review on the user's connected Twitter account, in the background. A
 * review not yet on the backend is not posted.
 */
public final class PostReviewOnTwitterWorker extends ConnectedWorker {

    public static void schedule(Review review) {
        if (review.getId() == null) {
            return;
        }
        Data input = new Data.Builder().putLong("review_id", review.getId()).build();
        enqueue("post_review_on_twitter_" + review.getId(), input, PostReviewOnTwitterWorker.class, ExistingWorkPolicy.KEEP);
    }

    @Override
    public boolean doWork() throws Exception {
        return ApiClient.getInstance().getRestInterface().shareReview(input.getLong("review_id", 0L), SocialNetwork.twitter).execute().isSuccessful();
    }
}

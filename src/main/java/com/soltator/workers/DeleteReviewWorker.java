package com.soltator.workers;

import com.soltator.databasemanager.vivinomodels.Review;

import database.DaoProvider;

/** Deletes a review of the user's in the background. */
public final class DeleteReviewWorker {
    private DeleteReviewWorker() {
    }

    public static void schedule(Review review) {
        new Thread(() -> DaoProvider.getReviewDao().delete(review)).start();
    }
}

package com.soltator.workers;

import app.network.ApiClient;

/** Withdraws the user's like of a feed activity in the background; done, when given, runs once the backend answered. */
public final class ActivityUnlikeWorker {
    private ActivityUnlikeWorker() {
    }

    public static void enqueue(Long activityId, Runnable done) {
        ActivityLikeWorker.send(ApiClient.getInstance().getService().unlikeActivity(activityId), done);
    }
}

package com.soltator.workers;

import com.soltator.CoreApplication;

import app.network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Sends the user's like of a feed activity to the backend in the background; a failed send is logged and dropped. */
public final class ActivityLikeWorker {
    private ActivityLikeWorker() {
    }

    public static void enqueue(Long activityId) {
        send(ApiClient.getInstance().getService().likeActivity(activityId), null);
    }

    static void send(Call<Void> call, Runnable done) {
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (!response.isSuccessful()) {
                    CoreApplication.logMessage("Like refused: " + response.code());
                }
                if (done != null) done.run();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable error) {
                CoreApplication.logException(error);
            }
        });
    }
}

/*
 * Makes one asynchronous Retrofit call that tells the backend about an action on another user. It
 * never retries: a response outside the 2xx range is logged with its status code, a transport or
 * conversion failure is logged as an exception, and no local state changes either way.
 */
package com.soltator.workers;

import com.soltator.CoreApplication;

import java.util.Locale;

import app.network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Sends a follow action on another user to the backend in the background; a failed send is logged and dropped. */
public final class SendFriendActionWorker {
    /**
     * enqueue does not filter this set, so any constant, NONE included, is sent as its lower-cased
     * name.
     */
    public enum Action { NONE, FOLLOW, FOLLOWING, UNFOLLOW, REQUESTED, UNREQUEST, ALLOW }

    private SendFriendActionWorker() {
    }

    public static void enqueue(Long userId, Action action) {
        ApiClient.getInstance().getService().sendFriendAction(userId, action.name().toLowerCase(Locale.ROOT)).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (!response.isSuccessful()) {
                    CoreApplication.logMessage("Friend action " + action + " refused: " + response.code());
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable error) {
                CoreApplication.logException(error);
            }
        });
    }
}

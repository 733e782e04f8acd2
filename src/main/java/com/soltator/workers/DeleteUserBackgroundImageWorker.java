package com.soltator.workers;

import com.soltator.CoreApplication;

import app.network.ApiClient;

/** Removes the signed-in user's profile background picture on the backend. */
public final class DeleteUserBackgroundImageWorker extends ConnectedWorker {
    @Override
    public boolean doWork() throws Exception {
        return ApiClient.getInstance().getService().deleteBackgroundImage(CoreApplication.getCurrentUserId()).execute().isSuccessful();
    }
}

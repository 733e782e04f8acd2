package com.soltator.workers;

import com.soltator.CoreApplication;

import app.network.ApiClient;

/** Removes the signed-in user's profile photo at the backend. */
public final class DeleteUserPhotoWorker extends ConnectedWorker {
    @Override
    public boolean doWork() throws Exception {
        return ApiClient.getInstance().getRestInterface().deleteUserImage(CoreApplication.getCurrentUserId()).execute().isSuccessful();
    }
}

package com.soltator.settings;

import com.soltator.CoreApplication;

import app.auth.LogoutTask;
import app.network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import soltator.web.app.R;

/** The account deletion's answer: once deleted, the user is logged out (LogoutTask) and the app starts again; else the screen shows the error. */
public class DeleteAccountCallback implements Callback<Void> {
    public final DeleteAccountActivity activity;

    public DeleteAccountCallback(DeleteAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        if (!response.isSuccessful()) {
            onFailure(call, null);
            return;
        }
        // The server has no session left to end; the logout clears the device and starts the app again.
        new LogoutTask(ApiClient.getInstance().getService(), CoreApplication.instance.getPreferences(), null, true, true).execute();
        activity.finish();
    }

    @Override
    public void onFailure(Call<Void> call, Throwable error) {
        if (!activity.isFinishing()) {
            activity.setState(DeleteAccountActivity.State.SHOW_ERROR_MESSAGE, activity.getString(R.string.something_went_wrong_please_try_again_later));
        }
    }
}

package com.soltator.settings;

import android.content.Intent;

import com.soltator.activities.SplashActivity;

import app.network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import soltator.web.app.R;

/** The account deletion's answer: once deleted, the user is signed out and the app starts again; else the screen shows the error. */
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
        ApiClient.reset();
        activity.startActivity(new Intent(activity, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }

    @Override
    public void onFailure(Call<Void> call, Throwable error) {
        if (!activity.isFinishing()) {
            activity.setState(DeleteAccountActivity.State.SHOW_ERROR_MESSAGE, activity.getString(R.string.something_went_wrong_please_try_again_later));
        }
    }
}

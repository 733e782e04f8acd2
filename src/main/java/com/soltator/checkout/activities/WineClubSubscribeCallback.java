/*
 * Turns the answer to a wine club subscription request into the next screen. A successful HTTP
 * response opens the success screen with the club's id and the returned subscription as JSON. An
 * unsuccessful response or a failed call shows the error toast instead. Both paths first hide the
 * held screen's progress view.
 */
package com.soltator.checkout.activities;

import android.content.Intent;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.WineClubSubscriptionInfo;

import json.GsonProvider;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The answer to subscribing to the screen's wine club: the success screen, else the error. */
public class WineClubSubscribeCallback implements Callback<WineClubSubscriptionInfo> {
    public final WineClubOrderSummaryActivity.SetupIntentCallback holder;

    public WineClubSubscribeCallback(WineClubOrderSummaryActivity.SetupIntentCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(Call<WineClubSubscriptionInfo> call, Response<WineClubSubscriptionInfo> response) {
        WineClubOrderSummaryActivity activity = holder.activity;
        activity.dismissProgress();
        if (!response.isSuccessful()) {
            // An unsuccessful status goes through onFailure with a null error, so both kinds of
            // failure end in the same toast.
            onFailure(call, null);
            return;
        }
        activity.startActivityForResult(new Intent(activity, WineClubSubscriptionSuccessActivity.class)
                .putExtra("wine_club_id", activity.wineClub.id)
                .putExtra("subscription", GsonProvider.gson.toJson(response.body())), WineClubSubscriptionSuccessActivity.SUCCESS_REQUEST);
    }

    @Override
    public void onFailure(Call<WineClubSubscriptionInfo> call, Throwable error) {
        holder.activity.dismissProgress();
        CoreApplication.showToast(com.soltator.checkout.R.string.error);
    }
}

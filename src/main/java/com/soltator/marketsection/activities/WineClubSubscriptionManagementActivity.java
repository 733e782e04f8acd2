package com.soltator.marketsection.activities;

import android.content.Intent;
import android.os.Bundle;

import com.soltator.jsonModels.WineClubReason;
import com.soltator.jsonModels.WineClubSubscriptionInfo;

import app.auth.ToastHelper;
import app.checkout.SubscriptionLookupTask;
import app.ui2.UnskipBoxCallback;
import app.ui2.WineClubSubscriptionBaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import soltator.web.app.R;

/**
 * The user's subscription to one wine club (extra "wine_club_id"): it looks the subscription up
 * and keeps the club, the subscription and its country's address format on the screen.
 */
public class WineClubSubscriptionManagementActivity extends WineClubSubscriptionBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wine_club_subscription_management);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        progress = findViewById(R.id.progress_bar);
        progress.show();
        long clubId = getIntent().getLongExtra("wine_club_id", -1);
        new Thread(new SubscriptionLookupTask(clubId, new SubscriptionListener(this))).start();
    }

    /** Group CLUB2: the reason sheet's answer (request 9006) skips the next box or cancels the subscription, as reasonType says. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 9006 || resultCode != RESULT_OK || data == null) {
            return;
        }
        WineClubReason subReason = (WineClubReason) data.getSerializableExtra("WINE_CLUB_SUB_REASON");
        pendingReason = String.valueOf(((WineClubReason) data.getSerializableExtra("WINE_CLUB_REASON")).id);
        pendingSubReason = subReason != null ? String.valueOf(subReason.id) : null;
        progress.show();
        if (ReasonActivityWithBottomSheetBehaviour.ReasonType.SKIP.equals(reasonType)) {
            api.skipBox(subscriptionInfo.boxNext.id, pendingReason, pendingSubReason, pendingNote).enqueue(new UnskipBoxCallback(this));
        } else {
            api.cancelWineClubSubscription(wineClub.id, subscriptionInfo.id, pendingReason, pendingSubReason, pendingNote).enqueue(new CancelCallback(this));
        }
    }

    /** The cancelled subscription: shown as the backend now has it. */
    public static class CancelCallback implements Callback<WineClubSubscriptionInfo> {
        public final BaseMarketActivity activity;

        public CancelCallback(BaseMarketActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(Call<WineClubSubscriptionInfo> call, Response<WineClubSubscriptionInfo> response) {
            activity.progress.hide();
            if (response.isSuccessful() && response.body() != null) {
                activity.subscriptionInfo = response.body();
                activity.refreshSubscription();
            } else {
                ToastHelper.show(activity, R.string.something_went_wrong_please_try_again_later);
            }
        }

        @Override
        public void onFailure(Call<WineClubSubscriptionInfo> call, Throwable error) {
            activity.progress.hide();
            ToastHelper.show(activity, R.string.something_went_wrong_please_try_again_later);
        }
    }
}

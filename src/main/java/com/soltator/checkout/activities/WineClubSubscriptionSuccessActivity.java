package com.soltator.checkout.activities;

import android.os.Bundle;

import com.soltator.activities.BaseActivity;
import com.soltator.jsonModels.WineClubSubscriptionInfo;

import app.dispatch.EffectRunnable;
import json.GsonProvider;
import subscriptions.SubscriptionPayload;

import soltator.web.app.R;

/**
 * Shown once the user has subscribed to a wine club (extras "wine_club_id" and "subscription",
 * the subscription as JSON); its button leads on to the subscription's management.
 */
public class WineClubSubscriptionSuccessActivity extends BaseActivity {
    public static final int SUCCESS_REQUEST = 1004;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wine_club_subscription_success);
        SubscriptionPayload payload = new SubscriptionPayload(GsonProvider.gson.fromJson(
                getIntent().getStringExtra("subscription"), WineClubSubscriptionInfo.class));
        findViewById(R.id.subscription_manage).setOnClickListener(v -> new EffectRunnable(this, payload, 6).run());
    }
}

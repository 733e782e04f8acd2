package com.soltator.checkout.activities;

import android.os.Bundle;

import com.soltator.activities.BaseActivity;

import soltator.web.app.R;

/** Shown once the user has subscribed to a wine club (extra "wine_club_id"). */
public class WineClubSubscriptionSuccessActivity extends BaseActivity {
    public static final int SUCCESS_REQUEST = 1004;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wine_club_subscription_success);
    }
}

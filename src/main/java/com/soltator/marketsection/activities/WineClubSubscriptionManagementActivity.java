package com.soltator.marketsection.activities;

import android.os.Bundle;

import app.checkout.SubscriptionLookupTask;
import app.ui2.WineClubSubscriptionBaseActivity;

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
}

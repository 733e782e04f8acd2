package com.soltator.marketsection.activities;

import android.content.Intent;
import android.os.Bundle;

import com.soltator.jsonModels.WineClubReason;

import java.util.HashMap;

import app.checkout.SubscriptionLookupTask;
import app.ui2.WineClubPostSuccessCallback;
import app.ui2.WineClubRequestCallback;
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
        // The market screens' loading indicator (the wine club requests' callbacks show and hide it) is its progress bar.
        progress = loadingIndicator = findViewById(R.id.progress_bar);
        progress.show();
        long clubId = getIntent().getLongExtra("wine_club_id", -1);
        new Thread(new SubscriptionLookupTask(clubId, new SubscriptionListener(this))).start();
    }

    /**
     * The address finder's answer (REQUEST_CODE) is the subscription's shipping address. The reason sheet's answer
     * (request 9006) skips the next box (the subscription is then looked up again) or cancels the subscription (the
     * screen then closes), as reasonType says.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            subscriptionInfo.shippingAddress = (HashMap<String, String>) data.getSerializableExtra("address");
            refreshSubscription();
        }
        if (requestCode != 9006 || resultCode != RESULT_OK || data == null) {
            return;
        }
        WineClubReason subReason = (WineClubReason) data.getSerializableExtra("WINE_CLUB_SUB_REASON");
        pendingReason = String.valueOf(((WineClubReason) data.getSerializableExtra("WINE_CLUB_REASON")).id);
        pendingSubReason = subReason != null ? String.valueOf(subReason.id) : null;
        loadingIndicator.show();
        if (ReasonActivityWithBottomSheetBehaviour.ReasonType.SKIP.equals(reasonType)) {
            api.skipBox(subscriptionInfo.boxNext.id, pendingReason, pendingSubReason, pendingNote).enqueue(new WineClubPostSuccessCallback(this));
        } else {
            api.cancelWineClubSubscription(wineClub.id, subscriptionInfo.id, pendingReason, pendingSubReason, pendingNote).enqueue(new WineClubRequestCallback(this));
        }
    }
}

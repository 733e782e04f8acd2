package com.soltator.marketsection.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.listeners.ClickHandler;
import soltator.web.app.R;

/**
 * The user's subscription to a wine club (extra "wine_club_id") with a button to contact us about it
 * (ClickHandler kind 27), shown once they are loaded, which tracks the subscription's and its boxes' states.
 */
public class WineClubManagementPreviewActivity extends WineClubSubscriptionManagementActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button contact = new Button(this);
        contact.setText(R.string.contact_soltator);
        contact.setOnClickListener(new ClickHandler(this, 27));
        // Shown once the club and the subscription, which the button's tracking reads, are loaded.
        contact.setVisibility(View.GONE);
        subscriptionInfoData.observe(this, info -> contact.setVisibility(info != null && wineClub != null ? View.VISIBLE : View.GONE));
        ((ViewGroup) findViewById(R.id.toolbar).getParent()).addView(contact);
    }
}

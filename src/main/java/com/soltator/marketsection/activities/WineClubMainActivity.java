package com.soltator.marketsection.activities;

import com.soltator.activities.BaseActivity;

/** A wine club's main page (extra "wine_club_id"); joining opens the club's preview. */
public class WineClubMainActivity extends BaseActivity {
    public long wineClubId;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wineClubId = getIntent().getLongExtra("wine_club_id", 0L);
    }
}

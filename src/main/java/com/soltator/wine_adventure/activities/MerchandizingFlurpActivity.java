/*
 * Reads the campaign from the intent before the parent's onCreate builds the screen, so the
 * campaign is already set by the time the screen exists.
 */
package com.soltator.wine_adventure.activities;

import android.os.Bundle;

import com.soltator.restmanager.jsonModels.MerchandizingCampaign;

/** The card screen of a merchandizing campaign (extra "merchandizing campaign"). */
public class MerchandizingFlurpActivity extends FlurpActivity {
    public MerchandizingCampaign campaign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The cast yields null when the intent carries no such extra.
        campaign = (MerchandizingCampaign) getIntent().getSerializableExtra("merchandizing campaign");
        super.onCreate(savedInstanceState);
    }
}

package com.soltator.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.soltator.restmanager.jsonModels.MerchandizingCampaign;

/** An editorial article of the market (the "merchandizing campaign" extra): its headline. */
public class EditorialArticleActivity extends TrackedActivity {
    public static final int REQUEST_CODE = 9107;
    public MerchandizingCampaign campaign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        campaign = (MerchandizingCampaign) getIntent().getSerializableExtra("merchandizing campaign");
        TextView headline = new TextView(this);
        if (campaign != null) {
            setTitle(campaign.headline);
            headline.setText(campaign.headline);
        }
        setContentView(headline);
    }
}

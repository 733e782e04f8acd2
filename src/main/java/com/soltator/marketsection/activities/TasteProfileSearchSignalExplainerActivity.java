package com.soltator.marketsection.activities;

import android.os.Bundle;

import com.soltator.activities.BaseActivity;
import com.soltator.marketsection.R;

import app.ui2.ActionClickListener3;

/** Explains what liking or disliking a taste object does; its button tracks the explainer's event and closes it. */
public class TasteProfileSearchSignalExplainerActivity extends BaseActivity {
    public static final int REQUEST_CODE = 9005;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taste_profile_search_signal_explainer);
        findViewById(R.id.button).setOnClickListener(new ActionClickListener3(this, getIntent().getSerializableExtra("event"),
                getIntent().getStringExtra("type"), getIntent().getSerializableExtra("taste profile search type"), 0));
    }
}

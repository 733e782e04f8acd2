package com.soltator.activities;

import android.os.Bundle;
import android.widget.TextView;

import soltator.web.app.R;

/** A wine style's ranking (style_id), among the user's friends or country ("from"): its name and how many ratings it has. */
public class WineStyleRankActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.translation_activity);
        setTitle(getIntent().getStringExtra("name"));
        int count = getIntent().getIntExtra("rating_count", 0);
        ((TextView) findViewById(R.id.text)).setText(getResources().getQuantityString(R.plurals.ratings_count, count, count));
    }
}

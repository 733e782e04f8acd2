package com.soltator.marketsection.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.soltator.activities.BaseActivity;
import com.soltator.marketsection.R;

/** The page of one stored taste object (the id in "object_id"): its name and what is known of it. */
public abstract class ObjectPageActivity extends BaseActivity {
    /** The object's name and text, or null when it is not stored. */
    public abstract String[] load(long id);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] page = load(getIntent().getLongExtra("object_id", -1));
        if (page == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_object_detail);
        ((Toolbar) findViewById(R.id.toolbar)).setTitle(page[0]);
        ((TextView) findViewById(R.id.description)).setText(page[1]);
    }
}

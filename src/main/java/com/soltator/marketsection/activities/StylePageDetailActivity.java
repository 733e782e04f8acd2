package com.soltator.marketsection.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.marketsection.R;

import database.DaoProvider;

/** A wine style's page: its name and description, for the style id in "object_id". */
public class StylePageDetailActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WineStyle style = DaoProvider.getWineStyleDao().load(getIntent().getLongExtra("object_id", -1));
        if (style == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_object_detail);
        ((Toolbar) findViewById(R.id.toolbar)).setTitle(style.getName());
        ((TextView) findViewById(R.id.description)).setText(style.getDescription() != null ? style.getDescription() : style.getBlurb());
    }
}

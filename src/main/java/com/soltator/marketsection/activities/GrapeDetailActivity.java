package com.soltator.marketsection.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.marketsection.R;

import database.DaoProvider;

/** A grape's page, for the grape id in "object_id". */
public class GrapeDetailActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Grape grape = DaoProvider.getGrapeDao().load(getIntent().getLongExtra("object_id", -1));
        if (grape == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_object_detail);
        ((Toolbar) findViewById(R.id.toolbar)).setTitle(grape.getName());
    }
}

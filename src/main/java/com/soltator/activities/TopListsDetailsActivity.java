package com.soltator.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.soltator.databasemanager.vivinomodels.TopList;

import app.callbacks.TopListsToolbarFadeListener;
import app.listeners.ClickHandler;
import database.DaoProvider;
import soltator.web.app.R;
import toplists.TopListHeaderBinding;

/**
 * One stored top list, chosen by the "TopListId" extra that the top lists page puts in: its name
 * is the toolbar title, which fades in as the app bar collapses; a tap on the description opens it in full.
 */
public class TopListsDetailsActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    public Binding binding;

    /** The views of R.layout.top_lists_details_activity. */
    public static final class Binding {
        public final AppBarLayout appBar;
        public final Toolbar toolbar;
        public final TopListHeaderBinding header;

        Binding(AppCompatActivity activity) {
            appBar = activity.findViewById(R.id.app_bar);
            toolbar = activity.findViewById(R.id.toolbar);
            header = new TopListHeaderBinding(appBar);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.top_lists_details_activity);
        binding = new Binding(this);
        TopList topList = DaoProvider.getTopListDao().load(getIntent().getLongExtra("TopListId", 0));
        if (topList != null) {
            binding.toolbar.setTitle(topList.getName());
        }
        binding.appBar.addOnOffsetChangedListener(new TopListsToolbarFadeListener(this));
        binding.header.description.setOnClickListener(new ClickHandler(this, 8));
    }
}

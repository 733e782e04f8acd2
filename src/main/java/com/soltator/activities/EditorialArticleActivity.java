package com.soltator.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;

import adapters.ExploreController;
import adapters.ExploreFragment;
import app.callbacks.AppBarAlphaListener;

import soltator.web.app.R;

/** An editorial article of the market (the "merchandizing campaign" extra): its headline under a header that collapses. */
public class EditorialArticleActivity extends TrackedActivity {
    public static final int REQUEST_CODE = 9107;
    public static final int DEFAULT_VALUE = 0;
    public MerchandizingCampaign campaign;

    /** The article's views. */
    public static final class Binding {
        public final Toolbar toolbar;
        public final ImageView headerImage;
        public final TextView headline;
        /** The article's items, under the headline. */
        public final RecyclerView recyclerView;

        Binding(EditorialArticleActivity activity) {
            toolbar = activity.findViewById(R.id.toolbar);
            headerImage = activity.findViewById(R.id.header_image);
            headline = activity.findViewById(R.id.editorial_article_headline);
            recyclerView = activity.findViewById(R.id.recycler_view);
        }
    }

    public Binding binding;
    /** The article's items, when it has any (EditorialScrollTarget scrolls to them). */
    public ExploreController adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editorial_article);
        binding = new Binding(this);
        // The article's list under the headline: its explore searches and the wines they find.
        adapter = new ExploreFragment();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // The header's picture fades into the toolbar's title as the app bar collapses.
        ((AppBarLayout) findViewById(R.id.app_bar)).addOnOffsetChangedListener(new AppBarAlphaListener(this, 0));
        campaign = (MerchandizingCampaign) getIntent().getSerializableExtra("merchandizing campaign");
        if (campaign != null) {
            setTitle(campaign.headline);
            binding.toolbar.setTitle(campaign.headline);
            binding.headline.setText(campaign.headline);
        }
    }
}

/*
 * Builds an ImageDetailsPagerAdapter from the intent's image extras, shows it in a ViewPager2,
 * then moves to the page for "image_type" when that extra is given.
 */
package com.soltator.activities;

import android.net.Uri;
import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import com.soltator.restmanager.jsonModels.WinerySponsorshipBackend;

import soltator.web.app.R;
import ui.ImageDetailsPagerAdapter;

/** A wine's pictures, one page each: the user's label photo, the bottle shot, the region, the winery; it opens on "image_type". */
public class MoodImageDetailsActivity extends BaseActivity {
    /**
     * "image_type" must hold one of these constant names exactly, since it is turned back into a
     * constant with valueOf.
     */
    public enum ImageType { PERFECT_BOTTLE, USER_SCAN, REGION, WINERY_IMAGE }

    public ImageDetailsPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mood_image_details_activity);
        adapter = new ImageDetailsPagerAdapter(this, (Uri) getIntent().getParcelableExtra("bottle_shot_image"),
                (Uri) getIntent().getParcelableExtra("user_label_uri"), (ShowImageActivity.ImageModel) getIntent().getSerializableExtra("model"),
                getIntent().hasExtra("region_id") ? getIntent().getLongExtra("region_id", 0) : null,
                getIntent().hasExtra("winery_id") ? getIntent().getLongExtra("winery_id", 0) : null,
                (WinerySponsorshipBackend) getIntent().getSerializableExtra("sponsorship"));
        ViewPager2 pager = findViewById(R.id.pager);
        pager.setAdapter(adapter);
        String type = getIntent().getStringExtra("image_type");
        // valueOf throws IllegalArgumentException for a name that is not a constant; passing false
        // to setCurrentItem moves to the page without a scroll animation.
        if (type != null) pager.setCurrentItem(adapter.countOfType(ImageType.valueOf(type)), false);
    }
}

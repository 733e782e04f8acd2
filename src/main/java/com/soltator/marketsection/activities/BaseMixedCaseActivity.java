package com.soltator.marketsection.activities;

import android.os.Bundle;

import androidx.core.widget.ContentLoadingProgressBar;

import com.soltator.activities.BaseActivity;
import com.soltator.marketsection.R;
import com.soltator.views.ParallaxImageView;

/** The mixed case screens' base: the header picture and the progress bar shown while the case goes to the cart. */
public class BaseMixedCaseActivity extends BaseActivity {
    public ContentLoadingProgressBar progressBar;
    public ParallaxImageView parallaxView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mixed_case);
        progressBar = findViewById(R.id.progress_bar);
        parallaxView = findViewById(R.id.parallax_image);
    }
}

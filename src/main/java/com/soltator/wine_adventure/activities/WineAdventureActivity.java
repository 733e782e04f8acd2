package com.soltator.wine_adventure.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltator.activities.BaseActivity;

import app.ui2.OnClickDispatcher;
import soltator.web.app.R;

/**
 * A wine adventure ("adventure_id"): its header, picture and footer with the continue button. The
 * button (OnClickDispatcher kind 12) starts the adventure, blurs the picture, puts the header and
 * footer away and shows the step the user was at ("step"), else the first.
 */
public class WineAdventureActivity extends BaseActivity {
    public long adventureId;
    public Integer pendingStep;
    public View headerView;
    public View footerView;
    public ImageView imageView;
    public View continueButton;
    public TextView stepView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wine_adventure);
        adventureId = getIntent().getLongExtra("adventure_id", 0);
        pendingStep = getIntent().hasExtra("step") ? getIntent().getIntExtra("step", 0) : null;
        headerView = findViewById(R.id.adventure_header);
        footerView = findViewById(R.id.adventure_footer);
        imageView = findViewById(R.id.adventure_image);
        stepView = findViewById(R.id.adventure_step);
        continueButton = findViewById(R.id.adventure_continue);
        continueButton.setOnClickListener(new OnClickDispatcher(this, 12));
    }

    public void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    /** Shows the adventure's step (counted from 0). */
    public void showStep(int step) {
        stepView.setText(getString(R.string.adventure_step, step + 1));
        stepView.setVisibility(View.VISIBLE);
    }
}

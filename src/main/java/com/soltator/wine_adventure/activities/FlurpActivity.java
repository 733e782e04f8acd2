/*
 * Builds its screen in code: a full-width header of wrapped height above a container that fills
 * the remaining space, and on first creation adds a FlurpFragment to that container with the
 * intent's extras as its arguments.
 */
package com.soltator.wine_adventure.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.soltator.activities.BaseActivity;
import com.soltator.wine_adventure.fragments.FlurpFragment;

/** A wine adventure's card screen: a header above the card (FlurpFragment, given the intent's extras). */
public class FlurpActivity extends BaseActivity {
    public View headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        headerView = new View(this);
        // The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        root.addView(headerView, new LinearLayout.LayoutParams(-1, -2));
        FrameLayout container = new FrameLayout(this);
        // The container needs an id so the fragment transaction has somewhere to place the
        // fragment.
        container.setId(View.generateViewId());
        root.addView(container, new LinearLayout.LayoutParams(-1, -1));
        setContentView(root);
        // After recreation the fragment manager restores the fragment itself, and adding it again
        // would stack a second card.
        if (savedInstanceState == null) {
            FlurpFragment fragment = new FlurpFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
        }
    }
}

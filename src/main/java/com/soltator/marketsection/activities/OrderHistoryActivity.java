/*
 * Shows OrderHistoryOverviewFragment in a container built in code, with no layout file.
 */
package com.soltator.marketsection.activities;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.soltator.activities.BaseActivity;
import com.soltator.marketsection.OrderHistoryOverviewFragment;
import com.soltator.marketsection.R;

/** The user's order history, from the carts overview. */
public class OrderHistoryActivity extends BaseActivity {
    /** The screen holds the orders' list (OrderHistoryOverviewFragment). */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The id lets the transaction below find the container, and setContentView attaches it
        // first.
        container.setId(R.id.fragment_container);
        setContentView(container);
        // On recreation the fragment manager restores the fragment itself, so adding it here again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new OrderHistoryOverviewFragment()).commitNow();
        }
    }
}

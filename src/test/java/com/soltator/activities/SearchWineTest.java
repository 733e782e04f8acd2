/*
 * Follows the feed header's rate-a-wine tap from a bare host activity into the search screen. The
 * header adapter builds its view holder in a plain frame, and the intent the click starts is
 * captured and used to build the search activity. The search view and pager must exist, and the
 * merchant field stays null.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adapters.AdapterHost;
import app.activityfeed.HeaderAdapter;

/** The feed header's "rate a wine" opens the wine search, over all wines. */
@RunWith(RobolectricTestRunner.class)
public class SearchWineTest {
    @Test
    public void theFeedHeaderOpensTheWineSearch() {
        FragmentActivity feed = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The header needs only an adapter host and a context, so a plain fragment activity is
        // enough for its view holder.
        HeaderAdapter header = new HeaderAdapter(new AdapterHost(), feed);
        header.onCreateItemViewHolder(new FrameLayout(feed)).rateWineView.performClick();
        Intent opened = shadowOf(feed).getNextStartedActivity();

        // Building the screen from the captured intent opens it exactly as the header asked.
        SearchWineActivity search = Robolectric.buildActivity(SearchWineActivity.class, opened).setup().get();

        assertEquals(SearchWineActivity.class.getName(), opened.getComponent().getClassName());
        assertNotNull(search.searchView);
        assertNotNull(search.viewPager);
        assertNull(search.merchant);
    }
}

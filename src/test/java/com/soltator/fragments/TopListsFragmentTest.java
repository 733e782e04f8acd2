package com.soltator.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.soltator.activities.MainActivity;
import com.soltator.activities.TopListsDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import soltator.web.app.R;
import ui.HomePagerAdapter;

/** The start's page on a fresh install: the top lists of the user's country, which the page fetches and stores. */
@RunWith(RobolectricTestRunner.class)
public class TopListsFragmentTest {

    @Test
    public void theStartsPageListsTheCountrysTopListsAndARowOpensItsList() throws Exception {
        BackendServer.start();
        // The home screen as the start opens it, without "show_tab".
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TopListsFragment page = (TopListsFragment) ((HomePagerAdapter) main.viewPager.getAdapter()).getCachedFragment(0);
        for (int i = 0; i < 250 && page.recyclerView.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The stand-in's lists for every country and for "us", not the one for "fr".
        assertEquals(4, page.recyclerView.getAdapter().getItemCount());
        page.recyclerView.measure(1080, 1920);
        page.recyclerView.layout(0, 0, 1080, 1920);
        TextView third = page.recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.name);
        assertEquals("Wines of the year", third.getText().toString());

        third.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(TopListsDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(3L, opened.getLongExtra("TopListId", 0));
    }
}

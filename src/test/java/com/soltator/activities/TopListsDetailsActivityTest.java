package com.soltator.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;


import com.soltator.databasemanager.vivinomodels.TopList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import database.DaoProvider;

@RunWith(RobolectricTestRunner.class)
public class TopListsDetailsActivityTest {
    @Test
    public void showsTheTopListItsExtraSelectsAndFadesItsTitleIn() {
        DaoProvider.getTopListDao().insert(new TopList(1L, "Best reds of the year"));
        DaoProvider.getTopListDao().insert(new TopList(2L, "Bubbles under 20"));
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.soltator.activities.TopListsDetailsActivity");
        intent.putExtra("TopListId", Long.valueOf(2L));
        TopListsDetailsActivity activity = Robolectric.buildActivity(TopListsDetailsActivity.class, intent).setup().visible().get();
        assertEquals("Bubbles under 20", activity.binding.toolbar.getTitle().toString());
        // Laying the app bar out reports its offset; with nothing to collapse the title is fully shown.
        TextView title = null;
        for (int i = 0; i < activity.binding.toolbar.getChildCount(); i++) {
            if (activity.binding.toolbar.getChildAt(i) instanceof TextView) title = (TextView) activity.binding.toolbar.getChildAt(i);
        }
        assertEquals(Color.WHITE, title.getCurrentTextColor());
    }

    @Test
    public void aTapOnTheDescriptionOpensItInFull() {
        TopListsDetailsActivity activity = Robolectric.buildActivity(TopListsDetailsActivity.class).setup().get();
        assertEquals(3, activity.binding.header.description.getMaxLines());
        activity.binding.header.description.performClick();
        assertEquals(Integer.MAX_VALUE, activity.binding.header.description.getMaxLines());
    }
}

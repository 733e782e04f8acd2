package com.soltator.fragments;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.vivinomodels.TopList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import database.DaoProvider;
import soltator.web.app.R;

@RunWith(RobolectricTestRunner.class)
public class TopListsFragmentTest {

    @Test
    public void showsTheStoredTopLists() {
        DaoProvider.getTopListDao().insert(new TopList(1L, "Best reds of the year"));
        DaoProvider.getTopListDao().insert(new TopList(2L, "Bubbles under 20"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TopListsFragment fragment = new TopListsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View list = fragment.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, fragment.recyclerView.getAdapter().getItemCount());
        assertEquals("Bubbles under 20", ((TextView) fragment.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.name)).getText().toString());
    }
}

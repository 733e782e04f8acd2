package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

/** The wine club's presentation: its selling points, each page reported once, the next button gone at the last page. */
@RunWith(RobolectricTestRunner.class)
public class WineClubPresentationTest {
    @Test
    public void scrollingToTheEndReportsEachPageOnceAndHidesTheNextButton() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WineClubPresentationActivity.class).putExtra("wine_club_id", 7L);
        WineClubPresentationActivity presentation = Robolectric.buildActivity(WineClubPresentationActivity.class, intent).setup().visible().get();
        RecyclerView list = presentation.binding.recyclerView;
        assertEquals(7L, presentation.clubId);
        assertEquals(3, presentation.adapter.getItemCount());

        list.scrollBy(0, 1);
        assertEquals(new HashSet<>(Arrays.asList(0)), presentation.shownPositions);
        assertEquals(View.VISIBLE, presentation.binding.kenBurnsButton.getVisibility());

        for (int i = 0; i < 10; i++) {
            list.scrollBy(0, 200);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(presentation.shownPositions.containsAll(Arrays.asList(1, 2)));
        assertEquals(View.GONE, presentation.binding.kenBurnsButton.getVisibility());
    }
}

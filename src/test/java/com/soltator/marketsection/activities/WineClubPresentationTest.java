/*
 * Checks WineClubPresentationActivity opened for club 7: its list of three section cards, the set
 * of positions already shown, and the next button that scrolls through them. After two presses
 * every position is recorded once, the button is gone, and the last card's button ends the screen
 * with RESULT_OK.
 */
package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import soltator.web.app.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

/** The wine club's presentation: the club's sections a page each, each reported once; the last page goes on to the preview. */
@RunWith(RobolectricTestRunner.class)
public class WineClubPresentationTest {
    @Test
    public void theNextButtonPagesThroughTheClubsSectionsAndTheLastOneGoesOnToThePreview() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WineClubPresentationActivity.class).putExtra("wine_club_id", 7L);
        WineClubPresentationActivity presentation = Robolectric.buildActivity(WineClubPresentationActivity.class, intent).setup().visible().get();
        RecyclerView list = presentation.binding.recyclerView;
        // Idling lets the first card bind, so only position 0 is recorded before any press.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, presentation.adapter.getItemCount());
        assertEquals(new HashSet<>(Arrays.asList(0)), presentation.shownPositions);

        for (int page = 1; page <= 2; page++) {
            presentation.binding.kenBurnsButton.performClick();
            // Two seconds per press lets the scroll to the next card finish and record its
            // position; two presses reach positions 1 and 2, the last of three cards.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        assertEquals(new HashSet<>(Arrays.asList(0, 1, 2)), presentation.shownPositions);
        assertEquals(View.GONE, presentation.binding.kenBurnsButton.getVisibility());
        View control = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(presentation.getString(R.string.wine_club_control), ((TextView) control.findViewById(R.id.club_card_title)).getText().toString());
        control.findViewById(R.id.club_card_button).performClick();
        // The control card's button finishes the screen with RESULT_OK for whatever opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(presentation).getResultCode());
        assertTrue(presentation.isFinishing());
    }
}

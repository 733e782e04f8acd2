/*
 * Checks WineClubPreviewActivity opened for club 3: its rotating slide text and its two help
 * buttons. slideText idles the main looper for the given time before reading the text, so that a
 * slide change posted by ClubPreviewAdvanceTask has shown. The advance task is run by hand with a
 * current position instead of waiting for a timer.
 */
package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.soltator.marketsection.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.ui2.ClubPreviewAdvanceTask;

/** The wine club's preview: its slides follow one another and start again after the last; its help pages. */
@RunWith(RobolectricTestRunner.class)
public class WineClubPreviewTest {
    private static String slideText(WineClubPreviewActivity preview, long millis) {
        // Each read waits 300 ms so the text has changed before it is compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return preview.binding.slideText.getText().toString();
    }

    /** The preview of club 3, as the club's pages open it. */
    private static WineClubPreviewActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WineClubPreviewActivity.class).putExtra("wine_club_id", 3L);
        return Robolectric.buildActivity(WineClubPreviewActivity.class, intent).setup().visible().get();
    }

    @Test
    public void eachSlideLeadsToTheNextAndTheLastBackToTheFirst() {
        WineClubPreviewActivity preview = open();
        assertEquals(3L, preview.wineClubId);
        assertEquals(preview.getString(R.string.wine_club_slide_1), slideText(preview, 300));
        // Advancing from position 0 shows the second slide.
        new ClubPreviewAdvanceTask(preview, 0).run();
        assertEquals(preview.getString(R.string.wine_club_slide_2), slideText(preview, 300));
        // Advancing from position 2 wraps back to the first slide, so the test treats position 2
        // as the last.
        new ClubPreviewAdvanceTask(preview, 2).run();
        assertEquals(preview.getString(R.string.wine_club_slide_1), slideText(preview, 300));
    }

    @Test
    public void theBillingHelpAndTheHelpCentreOpenTheirPages() {
        WineClubPreviewActivity preview = open();
        preview.findViewById(R.id.billing_support_button).performClick();
        // Each button starts a view of a help page; only the end of the link is checked, leaving
        // the host open.
        assertTrue(shadowOf(preview).getNextStartedActivity().getDataString().endsWith("/help/billing"));
        preview.findViewById(R.id.help_center_button).performClick();
        assertTrue(shadowOf(preview).getNextStartedActivity().getDataString().endsWith("/help/wine-club"));
    }
}

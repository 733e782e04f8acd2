package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;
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

/** The wine club's preview: its slides follow one another and start again after the last. */
@RunWith(RobolectricTestRunner.class)
public class WineClubPreviewTest {
    private static String slideText(WineClubPreviewActivity preview, long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return preview.binding.slideText.getText().toString();
    }

    @Test
    public void eachSlideLeadsToTheNextAndTheLastBackToTheFirst() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WineClubPreviewActivity.class).putExtra("wine_club_id", 3L);
        WineClubPreviewActivity preview = Robolectric.buildActivity(WineClubPreviewActivity.class, intent).setup().visible().get();
        assertEquals(3L, preview.wineClubId);
        assertEquals(preview.getString(R.string.wine_club_slide_1), slideText(preview, 300));
        new ClubPreviewAdvanceTask(preview, 0).run();
        assertEquals(preview.getString(R.string.wine_club_slide_2), slideText(preview, 300));
        new ClubPreviewAdvanceTask(preview, 2).run();
        assertEquals(preview.getString(R.string.wine_club_slide_1), slideText(preview, 300));
    }
}

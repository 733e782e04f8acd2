/*
 * Moves a club preview activity from the slide at index to the following one, going back to the
 * first slide after the last entry of the static SLIDES list.
 */
package app.ui2;

import com.soltator.marketsection.activities.WineClubPreviewBaseActivity;

public final class ClubPreviewAdvanceTask implements Runnable {
    public final WineClubPreviewBaseActivity activity;
    public final int index;

    public ClubPreviewAdvanceTask(WineClubPreviewBaseActivity wineClubPreviewBaseActivity, int i) {
        this.activity = wineClubPreviewBaseActivity;
        this.index = i;
    }

    public final void run() {
        WineClubPreviewBaseActivity wineClubPreviewBaseActivity = this.activity;
        int i = this.index;
        // wrap around to the first slide after the last one
        if (i < WineClubPreviewBaseActivity.SLIDES.size() - 1) {
            i++;
        } else {
            i = 0;
        }
        // With three SLIDES, index 0 shows slide 1 and index 2 shows slide 0.
        wineClubPreviewBaseActivity.showSlide(i);
    }
}

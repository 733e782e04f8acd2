/*
 * Deferred call asking a club preview activity to load the slide at position, passing a count one
 * higher than the one it was built with.
 */
package app.ui2;

import com.soltator.marketsection.activities.WineClubPreviewBaseActivity;

public final class ClubPreviewDelayedTask implements Runnable {
    public final WineClubPreviewBaseActivity activity;
    public final int count;
    public final int position;

    public ClubPreviewDelayedTask(WineClubPreviewBaseActivity wineClubPreviewBaseActivity, int i, int i2) {
        this.activity = wineClubPreviewBaseActivity;
        this.position = i;
        this.count = i2;
    }

    public final void run() {
        WineClubPreviewBaseActivity wineClubPreviewBaseActivity = this.activity;
        int i = this.position;
        int i2 = this.count;
        // The count is incremented here, so a task built with position 4 and count 2 calls
        // loadSlide(4, 3).
        wineClubPreviewBaseActivity.loadSlide(i, i2 + 1);
    }
}

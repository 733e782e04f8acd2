package app.callbacks;

import com.soltator.activities.WineListResultActivity;

/** Once a friend's review of the picked wine is filled in, opens the header out so that it shows. */
public class ReviewScrollTask implements Runnable {
    public final WineListResultActivity activity;
    public final long vintageId;

    public ReviewScrollTask(WineListResultActivity activity, long vintageId) {
        this.activity = activity;
        this.vintageId = vintageId;
    }

    @Override
    public void run() {
        // Only while the same wine is still picked.
        if (activity.selectedMatch != null && activity.selectedMatch.getVintage() != null
                && activity.selectedMatch.getVintage().getId() == vintageId) {
            activity.appBarLayout.setExpanded(true, true);
        }
    }
}

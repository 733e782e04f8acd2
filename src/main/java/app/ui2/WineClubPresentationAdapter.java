/*
 * RecyclerView smooth scroller that aligns the target item's top with the list's top. The activity
 * argument is not stored.
 */
package app.ui2;

import android.content.Context;

import com.soltator.marketsection.activities.WineClubPresentationActivity;

public class WineClubPresentationAdapter extends androidx.recyclerview.widget.LinearSmoothScroller {
    public WineClubPresentationAdapter(WineClubPresentationActivity baseActivity, Context context) {
        super(context);
    }

    @Override
    public int getVerticalSnapPreference() {
        // -1 is LinearSmoothScroller.SNAP_TO_START.
        return -1;
    }
}

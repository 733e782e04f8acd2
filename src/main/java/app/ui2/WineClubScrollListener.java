/*
 * On every scroll, hides the activity's KenBurns button once the last adapter item is visible. It
 * also reports each newly visible position to the activity once, recording it in the activity's
 * shownPositions set. Visibility is read through two layout managers: the one given at
 * construction for the button check, and the one currently attached to the activity's recycler
 * view for the loop.
 */
package app.ui2;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.activities.WineClubPresentationActivity;
import com.soltator.views.KenBurnsButton;

public class WineClubScrollListener extends RecyclerView.OnScrollListener {

    public final WineClubPresentationActivity activity;
    public final LinearLayoutManager layoutManager;

    public WineClubScrollListener(WineClubPresentationActivity activity, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int visibleItemPos = this.layoutManager.findLastVisibleItemPosition();
        // The button is only hidden here. Nothing in this listener shows it again when the user
        // scrolls back up.
        if (visibleItemPos == this.activity.adapter.getItemCount() - 1 && this.activity.isItemVisible(visibleItemPos)) {
            this.activity.binding.kenBurnsButton.setVisibility(View.GONE);
        }
        WineClubPresentationActivity activity = this.activity;
        LinearLayoutManager layoutManager2 = (LinearLayoutManager) activity.binding.recyclerView.getLayoutManager();
        int firstVisibleItem = layoutManager2.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager2.findLastVisibleItemPosition();
        // No laid-out items gives -1. Otherwise every visible position is checked below, even when
        // the last visible position is already recorded.
        if (firstVisibleItem < 0) {
            return;
        }
        while (firstVisibleItem <= lastVisibleItem) {
            // Checking contains before add limits onItemShown to one call per position. A position
            // that is laid out but fails isItemVisible is retried on later scrolls.
            if (!activity.shownPositions.contains(Integer.valueOf(firstVisibleItem)) && activity.isItemVisible(firstVisibleItem)) {
                activity.onItemShown(firstVisibleItem);
                activity.shownPositions.add(Integer.valueOf(firstVisibleItem));
            }
            firstVisibleItem++;
        }
    }
}

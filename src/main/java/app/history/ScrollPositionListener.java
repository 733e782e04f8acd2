/*
 * Reports the first and last visible row positions to its owner once a scroll comes to rest. It
 * does this only for lists laid out by a LinearLayoutManager, and any exception is logged instead
 * of being thrown.
 */
package app.history;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;

public class ScrollPositionListener extends RecyclerView.OnScrollListener {

    public final ScrollOwner owner;

    public ScrollPositionListener(final ScrollOwner owner)
    {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
        // Only report changes after the scrolling has finished.
        if (recyclerView.getAdapter() == null || newState != RecyclerView.SCROLL_STATE_IDLE)
        {
            return;
        }

        try
        {
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager)
            {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // With no visible rows, both positions come back as RecyclerView.NO_POSITION (-1)
                // and are passed on unchanged.
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                this.owner.onVisibleRangeChanged(firstPosition, lastPosition);
            }
        }
        catch (Exception ex)
        {
            // Logging here keeps a failure in the owner's callback from breaking the scroll
            // handling.
            CoreApplication.logException(ex);
        }
    }
}

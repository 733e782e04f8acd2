package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.WineDetailActivity;

import l3.l_2;

/**
 * Listens to the wine page's list once its taste section is added: each scroll runs the check of
 * l_2 task 5 (is the taste summary far enough into view), which removes this listener once it is.
 */
public final class DetailScrollListener extends RecyclerView.OnScrollListener {
    public final WineDetailActivity activity;

    public DetailScrollListener(WineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        new l_2(activity, this, 5).run();
    }
}

package app.auth;

import android.view.View;
import android.widget.ImageView;

import soltator.web.app.R;

/** Shared display rules. */
public class Constants {
    /** An arrow for a rank that moved since the previous ranking; nothing for a new or unmoved rank. */
    public static void showRankChange(ImageView view, Integer rank, Integer previousRank) {
        if (rank == null || previousRank == null || rank.equals(previousRank)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setImageResource(rank < previousRank ? R.drawable.rank_up : R.drawable.rank_down);
    }
}

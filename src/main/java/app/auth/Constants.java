package app.auth;

import android.view.View;
import android.widget.ImageView;

import soltator.web.app.R;

/** Shared display rules. */
public class Constants {
    public static final String TAG = "Constants";

    public static void hideKeyboard(android.content.Context context, View view) {
        ((android.view.inputmethod.InputMethodManager) context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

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

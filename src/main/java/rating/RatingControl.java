package rating;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.soltator.views.TextUtils;

/**
 * The review editor's rating control: the decimal ratings from 1.0 to 5.0, a tenth apart, the one
 * given so far checked; the one picked goes to the listener.
 */
public final class RatingControl {
    private RatingControl() {
    }

    /** Hears the rating control of a review editor. */
    public interface Listener {
        void onRatingChanged(float rating);
    }

    public static void show(Context context, Float rating, Listener listener) {
        String[] ratings = new String[41];
        for (int i = 0; i < ratings.length; i++) {
            ratings[i] = TextUtils.getRatingString(1f + i / 10f);
        }
        int checked = rating == null ? -1 : Math.round((rating - 1f) * 10f);
        new AlertDialog.Builder(context).setSingleChoiceItems(ratings, checked, (dialog, which) -> {
            listener.onRatingChanged(1f + which / 10f);
            dialog.dismiss();
        }).show();
    }
}
